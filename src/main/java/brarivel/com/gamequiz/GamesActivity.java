/*
 * Shows a GamesFragment in the content container once the login and privacy base makes content
 * visible, and opens a ContentItemDetailActivity for a chosen item. onCreate finds a fragment the
 * framework restored, so changeContentVisibility adds one only on a first start. The fragment's
 * arguments are the start intent's extras plus the game cell layout.
 */
package brarivel.com.gamequiz;

import android.content.Intent;
import android.os.Bundle;

import com.brarivel.oglmapper.app.ContentItemDetailActivity;
import com.brarivel.oglmapper.app.ContentItemGridFragment;
import com.brarivel.oglmapper.app.LoginAndPrivacyActivity;
import com.brarivel.oglmapper.app.OnContentItemSelectedListener;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.brarivel.oglmapper.content.data.ContentItem;

/**
 * Games section: a GamesFragment over the data class and display alias of the start intent's
 * extras ("dataClass", "command"), shown in activity_content_container.
 */
public class GamesActivity extends LoginAndPrivacyActivity implements OnContentItemSelectedListener {
    private GamesFragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState, int layout) {
        super.onCreate(savedInstanceState, layout);
        // After recreation the framework has re-added the fragment, so it is found here. On a
        // first start this is null until content becomes visible.
        mFragment = (GamesFragment) getFragmentManager().findFragmentById(R.id.activity_content_container);
    }

    @Override
    public void changeContentVisibility(boolean visible) {
        // Only the first visible call adds the fragment. A call with false removes nothing.
        if (visible && mFragment == null) {
            Bundle arguments = new Bundle(getIntent().getExtras());
            arguments.putInt(ContentItemGridFragment.ARG_RECYCLE_VIEW_CELL_LAYOUT_IDENTIFIER, R.layout.game_cell);
            mFragment = new GamesFragment();
            mFragment.setArguments(arguments);
            getFragmentManager().beginTransaction()
                    .add(R.id.activity_content_container, mFragment)
                    .commit();
        }
    }

    @Override
    public void onShowContentItemDetails(Object sender, ContentItem item) {
        Intent intent = new Intent(this, ContentItemDetailActivity.class);
        // The detail screen gets its arguments from the item's class and Id.
        intent.putExtras(OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(item.getClass(), item.getId()));
        startActivity(intent);
    }

    @Override
    public void onContentItemInEvidence(Object sender, ContentItem item) {
    }
}
