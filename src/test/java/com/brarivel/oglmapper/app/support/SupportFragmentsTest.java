/*
 * Hosts the support-library ContentItemGridFragment and a ContentItemDetailFragment subclass, each
 * in its own new Host activity, and checks that both reach their data. host() starts the activity,
 * sets the arguments and commits the fragment at once into the detail container. AppHost then
 * idles until the grid holds three items and until the detail fragment has set the title. stop()
 * runs in finally, so it runs even when a wait or an assertion fails.
 */
package com.brarivel.oglmapper.app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brarivel.automotoepoca.AppHost;
import com.brarivel.automotoepoca.R;
import com.brarivel.automotoepoca.ogl.POI;
import com.brarivel.oglmapper.app.OnContentItemSelectedListener;
import com.brarivel.oglmapper.content.data.ContentItem;
import com.brarivel.oglmapper.content.support.OrchardServiceDataConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The support-library twins of the grid and detail fragments, hosted by an AppCompatActivity. */
@RunWith(RobolectricTestRunner.class)
public class SupportFragmentsTest {

    public static class Host extends AppCompatActivity implements OnContentItemSelectedListener {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that AppCompat already sees it when it
            // builds the window.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_content_item_detail);
        }

        @Override
        public void onShowContentItemDetails(Object sender, ContentItem item) {
        }

        @Override
        public void onContentItemInEvidence(Object sender, ContentItem item) {
        }
    }

    /**
     * Concrete detail fragment for the test. Load failures are ignored, so a failed load shows
     * only as the title wait never being met.
     */
    public static class Detail extends ContentItemDetailFragment {
        @Override
        public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_content_item_detail, container, false);
        }

        @Override
        public void onDefaultDataLoadFailed(String orchardError, int errorCode) {
        }
    }

    /**
     * Arguments are set before the add because the fragment manager rejects them once the fragment
     * is active. commitNow runs the transaction synchronously, so the fragment's views exist when
     * this returns.
     */
    private static Host host(Fragment fragment, Bundle arguments) {
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.content_item_detail_container, fragment).commitNow();
        return activity;
    }

    @Test
    public void gridLoadsTheSectionThenDetailShowsOneOfItsItems() throws Exception {
        AppHost app = AppHost.start();
        try {
            ContentItemGridFragment grid = new ContentItemGridFragment();
            host(grid, OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(POI.class, "poi"));
            app.idleUntil(() -> grid.getList().getAdapter().getItemCount() == 3);

            Host detailHost = host(new Detail(), OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(POI.class, 31L));
            app.idleUntil(() -> "Autodromo di Monza".equals(detailHost.getTitle()));
            // the host takes no media selections, so a tap on the header image is ignored
            View header = detailHost.findViewById(R.id.content_item_header_image_view);
            header.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            // Only the result of the up event is asserted. True means the header still consumes a
            // completed tap even though nothing acts on it.
            assertTrue(header.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0)));
        } finally {
            app.stop();
        }
    }
}
