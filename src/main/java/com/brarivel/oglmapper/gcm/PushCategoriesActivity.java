package com.brarivel.oglmapper.gcm;

import android.os.Bundle;

import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.app.LoginAndPrivacyActivity;

/**
 * This activity shows the categories of push available
 */
public class PushCategoriesActivity extends LoginAndPrivacyActivity {
    private PushCategoriesFragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState, int layout) {
        // The FragmentManager may already hold the fragment, e.g. after recreation. Looking it up
        // here keeps showPushFragment from adding a second copy.
        super.onCreate(savedInstanceState, layout);

        mFragment = (PushCategoriesFragment) getFragmentManager()
                .findFragmentById(R.id.activity_content_container);
    }

    /**
     * Callback that informs the consumer of this activity that the content is visible
     * (so he/she can act opportunely).
     */
    @Override
    public void changeContentVisibility(boolean visible) {
        if (visible) {
            showPushFragment();
        }
    }

    /**
     * Adds the fragment used to view the notification categories list, if not already present
     */
    private void showPushFragment() {
        // The fragment is added only when none was found or added yet, so repeated visibility
        // callbacks add at most one.
        if (mFragment == null) {
            PushCategoriesFragment newFragment = new PushCategoriesFragment();
            getFragmentManager().beginTransaction()
                    .add(R.id.activity_content_container, newFragment)
                    .commit();
            mFragment = newFragment;
        }
    }
}
