/*
 * Shows a list of medias fullscreen in a ViewPager. newStartIntent reduces the medias to their ids
 * plus the class name of their type. onCreate loads each id back through the application's DAO
 * session for that class. It then builds a pager whose pages are ImageViews filled by MediaLoader,
 * opened at the selected index.
 */
package com.brarivel.oglmapper.medias;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.data.MediaPart;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages fullscreen through a list of medias, starting at the selected one. The medias travel as
 * identifiers and are read back from the store.
 */
public class MediaPartFullscreenActivity extends Activity {
    private static final String EXTRA_MEDIA_CLASS = "mediaPartClass";
    private static final String EXTRA_MEDIA_IDENTIFIERS = "mediaIdentifiers";
    private static final String EXTRA_SELECTED_INDEX = "selectedIndex";

    private List<MediaPart> mMedias = new ArrayList<>();

    public static Intent newStartIntent(Context context, Class mediaPartClass, List<MediaPart> medias, MediaPart selected) {
        // The selected position is found by id, not by reference. For example, ids 4, 7 and 9 with
        // selected id 7 give index 1; a null or absent selection gives 0.
        long[] identifiers = new long[medias.size()];
        int selectedIndex = 0;
        for (int i = 0; i < identifiers.length; i++) {
            identifiers[i] = medias.get(i).getId();
            if (selected != null && identifiers[i] == selected.getId()) {
                selectedIndex = i;
            }
        }
        Intent intent = new Intent(context, MediaPartFullscreenActivity.class);
        // The class travels as its name because onCreate needs it to choose the DAO when the ids
        // are read back.
        intent.putExtra(EXTRA_MEDIA_CLASS, mediaPartClass.getName());
        intent.putExtra(EXTRA_MEDIA_IDENTIFIERS, identifiers);
        intent.putExtra(EXTRA_SELECTED_INDEX, selectedIndex);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_part_fullscreen);

        // If the class cannot be found, the error is printed and the list stays empty, so the
        // pager has no pages.
        try {
            Class mediaClass = Class.forName(getIntent().getStringExtra(EXTRA_MEDIA_CLASS));
            for (long identifier : getIntent().getLongArrayExtra(EXTRA_MEDIA_IDENTIFIERS)) {
                mMedias.add((MediaPart) ((OrchardApplication) getApplication()).getDaoSession().getDao(mediaClass).load(identifier));
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The two-argument options use CROP, so each image is decoded at screen size and
        // center-cropped before the ImageView fits it.
        final ImageOptions options = new ImageOptions(metrics.widthPixels, metrics.heightPixels);
        ViewPager pager = (ViewPager) findViewById(R.id.media_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mMedias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison matches the view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(MediaPartFullscreenActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                MediaLoader.with(MediaPartFullscreenActivity.this, imageView, mMedias.get(position), R.drawable.default_placeholder, options);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This is set after the adapter so that the pager has pages to move to.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_SELECTED_INDEX, 0));
    }
}
