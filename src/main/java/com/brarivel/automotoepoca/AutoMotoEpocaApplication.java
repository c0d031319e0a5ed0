/*
 * Sets up the app's shared services when the process starts: the database session, the cache,
 * marker creation, listeners for API and upload replies, and detail screens for data classes.
 * Application.onCreate runs before any activity, so the listeners keyed by API path or upload code
 * are in place before the first send.
 */
package com.brarivel.automotoepoca;

import android.database.sqlite.SQLiteDatabase;

import com.brarivel.automotoepoca.customization.CustomDetailFragment;
import com.brarivel.automotoepoca.customization.CustomLocationDetailFragment;
import com.brarivel.automotoepoca.ogl.BlogPost;
import com.brarivel.automotoepoca.ogl.DaoMaster;
import com.brarivel.automotoepoca.ogl.InfoPage;
import com.brarivel.automotoepoca.ogl.POI;
import com.brarivel.automotoepoca.ogl.Parcheggio;
import com.brarivel.automotoepoca.ogl.UserReport;
import com.brarivel.automotoepoca.utilities.AutoMotoMarkerCreator;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.DefaultCacheManager;
import com.brarivel.oglmapper.gcm.MessagingTokenManager;

import brarivel.com.contentcreation.ContentCreationActivity;
import brarivel.com.contentcreation.CreateContentUploadMediaEndListener;
import brarivel.com.usercontent.InvalidateUserCacheAPIListener;

/**
 * Opens the database and registers the app's listeners and data classes with the framework.
 */
public class AutoMotoEpocaApplication extends OrchardApplication {

    private static final String DATABASE_NAME = "automotoepoca-db";

    @Override
    public void onCreate() {
        super.onCreate();
        // getWritableDatabase opens the named database, creating it if needed, before the DAO
        // session is built on it.
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(this, DATABASE_NAME, null).getWritableDatabase();
        setDaoSession(new DaoMaster(db).newSession());
        setCacheManager(new DefaultCacheManager(this));
        setMarkerOptionsManager(new AutoMotoMarkerCreator());

        // A created user report makes the cached reports list stale.
        registerApiEndListener(getString(R.string.orchard_api_path_new_content), InvalidateUserCacheAPIListener.class);
        // A push token call that fails is stored and retried by the next MessagingTokenManager.
        registerApiEndListener(getString(R.string.orchard_push_api), MessagingTokenManager.class);
        // The uploaded media of a new content is attached to it, and the content created.
        registerUploadCompletedListener(ContentCreationActivity.UPLOAD_CODE_CONTENT_MEDIA, CreateContentUploadMediaEndListener.class);

        setDetailFragmentClasses(CustomDetailFragment.class, CustomLocationDetailFragment.class);
        // Of the data classes the drawer lists, Immagine and Game are not registered for details
        // here.
        registerDataClassForDetails(POI.class);
        registerDataClassForDetails(InfoPage.class);
        registerDataClassForDetails(Parcheggio.class);
        registerDataClassForDetails(BlogPost.class);
        registerDataClassForDetails(UserReport.class);
    }
}
