/*
 * Lists the logged user's contents and starts the creation of new ones. createStartIntent packs
 * the list's data connection arguments and the ContentCreationActivity extras into one intent. The
 * button's click passes that nested bundle on unchanged. The grid fragment is added once, when the
 * base activity makes content visible, and onRestart reloads its data when the user comes back to
 * this screen.
 */
package brarivel.com.usercontent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.brarivel.oglmapper.app.ContentItemDetailActivity;
import com.brarivel.oglmapper.app.ContentItemGridFragment;
import com.brarivel.oglmapper.app.LoginAndPrivacyActivity;
import com.brarivel.oglmapper.app.OnContentItemSelectedListener;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.brarivel.oglmapper.content.data.ContentItem;

import brarivel.com.contentcreation.ContentCreationActivity;
import brarivel.com.contentcreation.ContentDefinition;
import brarivel.com.contentcreation.R;

/**
 * The logged user's contents: a UserCreatedContentGridFragment over the user reports display alias,
 * shown once the user is logged, and the detail_fab button that opens the creation of a new content
 * with the extras of the "NewContentBundle" extra.
 */
public class UserCreatedContentActivity extends LoginAndPrivacyActivity implements OnContentItemSelectedListener, View.OnClickListener {

    /**
     * Holds the nested Bundle from ContentCreationActivity.newInstanceExtras, so the definition is
     * turned into JSON once, when the intent is built.
     */
    public static final String EXTRA_NEW_CONTENT_BUNDLE = "NewContentBundle";

    private UserCreatedContentGridFragment mFragment;

    /**
     * Intent of activityClass (this class or a subclass) listing the dataClass items of the user
     * reports alias, with login required; newContent is what its button creates.
     */
    public static Intent createStartIntent(Context context, Class activityClass, Class dataClass, ContentDefinition newContent) {
        Intent intent = new Intent(context, activityClass);
        // The data connection arguments pair the data class with the user reports display alias.
        intent.putExtras(OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(dataClass, context.getString(R.string.orchard_user_reports_display_alias)));
        intent.putExtra(OrchardServiceDataConnection.ARG_ORCHARD_LOGIN_REQUIRED, true);
        intent.putExtra(EXTRA_NEW_CONTENT_BUNDLE, ContentCreationActivity.newInstanceExtras(newContent));
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, int layout) {
        super.onCreate(savedInstanceState, layout);
        // Finds the fragment restored after recreation, so changeContentVisibility does not add a
        // second one.
        mFragment = (UserCreatedContentGridFragment) getFragmentManager().findFragmentById(R.id.activity_content_container);
        // The button layout goes into the coordinator, and its detail_fab view is looked up right
        // after.
        getLayoutInflater().inflate(R.layout.partial_detail_fab, (ViewGroup) findViewById(R.id.activity_layout_coordinator));
        findViewById(R.id.detail_fab).setOnClickListener(this);
    }

    @Override
    public void changeContentVisibility(boolean visible) {
        if (visible && mFragment == null) {
            Bundle arguments = new Bundle(getIntent().getExtras());
            // The fragment gets the start extras, its cell layout and the text shown when the user
            // has no contents.
            arguments.putInt(ContentItemGridFragment.ARG_RECYCLE_VIEW_CELL_LAYOUT_IDENTIFIER, R.layout.user_content_cell);
            arguments.putString(ContentItemGridFragment.ARG_NO_ELEMENTS_MESSAGE, getString(R.string.no_user_contents));
            mFragment = new UserCreatedContentGridFragment();
            mFragment.setArguments(arguments);
            getFragmentManager().beginTransaction()
                    .add(R.id.activity_content_container, mFragment)
                    .commit();
        }
    }

    /**
     * Back from the creation: a content created meanwhile made the cached list stale, so it is
     * read again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs whenever the user comes back from another activity, the detail screen
        // included, so the list is read again each time. Nothing is reloaded if content was never
        // shown.
        if (mFragment != null)
            mFragment.getOrchardConnection(this).restartDataLoading();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.detail_fab) {
            Intent intent = new Intent(this, ContentCreationActivity.class);
            // These extras are the definition JSON and the login flag, as stored by
            // createStartIntent.
            intent.putExtras(getIntent().getBundleExtra(EXTRA_NEW_CONTENT_BUNDLE));
            startActivity(intent);
        }
    }

    @Override
    public void onShowContentItemDetails(Object sender, ContentItem item) {
        Intent intent = new Intent(this, ContentItemDetailActivity.class);
        intent.putExtras(OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(item.getClass(), item.getId()));
        startActivity(intent);
    }

    @Override
    public void onContentItemInEvidence(Object sender, ContentItem item) {
    }
}
