/*
 * Reacts to the end of an API call by marking the cached user-reports request as stale. It acts
 * only when the call succeeded and the request bundle named the citizen user-reports content type;
 * it then loads the matching cache row from the application's DAO session and rewrites its
 * execution date.
 */
package brarivel.com.usercontent;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.brarivel.oglmapper.OrchardApiEndListener;
import com.brarivel.oglmapper.OrchardError;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.data.RequestsCache;

import de.greenrobot.dao.AbstractDaoSession;

import java.util.Date;

import brarivel.com.contentcreation.R;

public class InvalidateUserCacheAPIListener implements OrchardApiEndListener {

    @Override
    public void onApiInvoked(Context context, JsonElement correctResult, OrchardError e, Bundle bundle) {
        // All three must hold: no error, a bundle present, and the bundle's new-content-type entry
        // equal to the user-reports type string.
        if(e == null &&
            bundle != null &&
            context.getString(R.string.orchard_citizen_user_reports_content_type)
                  .equals(bundle.getString(context.getString(R.string.orchard_new_content_type_parameter)))) {
            AbstractDaoSession session = ((OrchardApplication) context.getApplicationContext()).getDaoSession();
            // Finds the single cache row whose display name matches the user-reports alias;
            // unique() yields null when no row matches.
            RequestsCache cache = (RequestsCache) RequestsCache.getCacheDao(context, session).queryBuilder().where(RequestsCache.createDisplayNameFilterCondition(context, session, context.getString(R.string.orchard_user_reports_display_alias))).build().unique();
            if(cache != null) {
                // Time 0 is the epoch, the earliest date possible, so any age check on this row
                // treats it as the oldest entry; update writes the change back.
                cache.setDateExecuted(new Date(0));
                session.update(cache);
            }
        }
    }
}
