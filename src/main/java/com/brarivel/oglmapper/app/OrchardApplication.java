package com.brarivel.oglmapper.app;

import android.app.Application;

import de.greenrobot.dao.AbstractDaoSession;

/**
 * Placeholder so the data layer compiles; the full application class replaces it.
 */
public abstract class OrchardApplication extends Application {

    public abstract AbstractDaoSession getDaoSession();

}
