/*
 * A base fragment that shows one content item in detail: a header image, a gallery of further
 * media, a title, an HTML description, and share actions. Subclasses supply the body view through
 * createContentView. onCreateView then adds a collapsing or a pinned app bar to the activity's
 * coordinator and looks up whichever widgets that layout provides. When the data connection
 * delivers data, onDefaultDataLoaded keeps the first item in mContentItem and passes it to
 * loadDataInUI. Share menu items stay hidden until mContentItem is set. A background download of
 * the first photo fills mSocialImageUri, and the menu is refreshed so the share intent includes
 * the image.
 */
package com.brarivel.oglmapper.app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brarivel.commons.app.AnalyticsApplication;
import com.brarivel.commons.widget.RecycleViewSnapScrollListener;
import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.data.ContentItem;
import com.brarivel.oglmapper.content.data.ContentItemWithDescription;
import com.brarivel.oglmapper.content.data.ContentItemWithGallery;
import com.brarivel.oglmapper.content.data.MediaPart;
import com.brarivel.oglmapper.medias.ImageOptions;
import com.brarivel.oglmapper.medias.MediaLoader;
import com.brarivel.oglmapper.medias.MediaPartAdapter;
import com.brarivel.oglmapper.medias.MediaSelectionListener;
import com.brarivel.oglmapper.view.DescriptionWebViewClient;

import de.greenrobot.dao.query.LazyList;

import java.io.File;
import java.util.List;

import org.lucasr.twowayview.ItemClickSupport;
import org.lucasr.twowayview.widget.TwoWayView;

public abstract class ContentItemDetailFragment extends OrchardDataFragment {

    /**
     * Argument key that overrides the enable_social_sharing_on_details resource.
     */
    public static final String ARG_ENABLE_SOCIAL_SHARING = "EnableSocial";
    /**
     * Argument key, read with a default of true, that can force the pinned app bar for gallery
     * items that have no photo.
     */
    public static final String ARG_ITEM_HAVE_AT_LEAST_A_PHOTO = "AtLeastOnePhoto";
    private ContentItem mContentItem;

    private MediaSelectionListener mMediaSelectionListener;

    private AppBarLayout mAppBarLayout;
    private Toolbar mToolbar;
    private TextView mTitleTextView;
    private ImageView mDetailHeaderImageView;
    private WebView mDescriptionWebView;

    private TwoWayView mMediasGridView;
    private NestedScrollView mContentScrollView;

    protected CoordinatorLayout mCoordinator;
    protected ViewGroup mContentContainer;

    private MediaPartAdapter mediaPartAdapter;

    private ShareActionProvider mShareActionProvider;
    /**
     * Local file of the first photo once downloaded. While it is null, shares are sent as plain
     * text.
     */
    private Uri mSocialImageUri;
    private boolean mEnableSocialSharing;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = createContentView(inflater, container, savedInstanceState);

        mEnableSocialSharing = getResources().getBoolean(R.bool.enable_social_sharing_on_details);
        Bundle args = getArguments();
        // A value passed in the arguments takes precedence over the resource default.
        if (args != null && args.containsKey(ARG_ENABLE_SOCIAL_SHARING)) {
            mEnableSocialSharing = getArguments().getBoolean(ARG_ENABLE_SOCIAL_SHARING);
        }

        mDescriptionWebView = (WebView) view.findViewById(R.id.content_description_web_view);
        mDescriptionWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        setHasOptionsMenu(true);

        mCoordinator = (CoordinatorLayout) getActivity().findViewById(R.id.activity_layout_coordinator);

        int appbarToInflate;

        // The collapsing app bar with a header image is used only when the data class is a gallery
        // type and the arguments do not say there is no photo. A missing argument counts as having
        // a photo.
        if (ContentItemWithGallery.class.isAssignableFrom(getOrchardConnection(getActivity()).getDataClass()) &&
                (args == null || args.getBoolean(ARG_ITEM_HAVE_AT_LEAST_A_PHOTO, true))) {
            appbarToInflate = R.layout.partial_collapsing_appbar;
        } else {
            appbarToInflate = R.layout.partial_top_pinned_appbar_layout;
        }

        // The app bar is inflated without attaching it, then inserted as the first child of the
        // coordinator. The header image and toolbar are looked up only after this, because they
        // are searched for inside the coordinator.
        mAppBarLayout = (AppBarLayout) inflater.inflate(appbarToInflate, mCoordinator, false);
        mCoordinator.addView(mAppBarLayout, 0);


        // Making sure we recover proper widgets according to the layout we want.
        mDetailHeaderImageView = (ImageView) mCoordinator.findViewById(R.id.content_item_header_image_view);

        // The gallery and the title come from the subclass view and may be absent, so each later
        // use checks for null.
        mMediasGridView = (TwoWayView) view.findViewById(R.id.content_item_details_non_header_gallery);
        mTitleTextView = (TextView) view.findViewById(R.id.content_item_details_non_header_title);

        mContentScrollView = (NestedScrollView) getActivity().findViewById(R.id.scroll_view);
        mContentContainer = (ViewGroup) mContentScrollView.findViewById(R.id.content_item_detail_container);

        mToolbar = (Toolbar)mCoordinator.findViewById(R.id.toolbar_actionbar);

        ((AppCompatActivity)getActivity()).setSupportActionBar(mToolbar);

        // The header image is null when the inflated app bar has no such view.
        if (mDetailHeaderImageView != null) {
            mDetailHeaderImageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // While an item is loaded, every event is consumed, so the view keeps getting
                    // the gesture and its release opens the gallery at the first photo. Before
                    // loading, events pass through.
                    boolean consumed = true;

                    if (ContentItemDetailFragment.this.mContentItem != null) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            ContentItemWithGallery galleryItem = (ContentItemWithGallery)mContentItem;
                            if (galleryItem.getFirstPhoto() != null && mMediaSelectionListener != null) {
                                mMediaSelectionListener.onMediaPartSelected(galleryItem.getGalleryMedias(),
                                        galleryItem.getFirstPhoto());
                            }
                        }
                    } else {
                        consumed = false;
                    }

                    return consumed;
                }
            });
        }

        // The adapter starts with no media. loadDataInUI fills it through swapMedias.
        mediaPartAdapter = new MediaPartAdapter(this, R.layout.media_part_cell, R.id.cellImageView, null, R.drawable.default_placeholder);

        if (mMediasGridView != null) {

            // Nested scrolling is turned off on Lollipop and later, where the method exists, so
            // the horizontal gallery does not take part in the outer scroll view's scrolling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mMediasGridView.setNestedScrollingEnabled(false);
            }
            mMediasGridView.setAdapter(mediaPartAdapter);

            mMediasGridView.addOnScrollListener(new RecycleViewSnapScrollListener());

            ItemClickSupport.addTo(mMediasGridView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position, long id) {
                    if (mMediaSelectionListener != null) {
                        mMediaSelectionListener.onMediaPartSelected(((ContentItemWithGallery) mContentItem).getGalleryMedias(), mediaPartAdapter.getItem(position));
                    }
                }
            });
        }


        return view;
    }

    /**
     * If the host does not implement MediaSelectionListener, the listener stays null and media
     * taps are ignored.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            mMediaSelectionListener = (MediaSelectionListener)activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Older platforms call this overload instead of the Context one, so the listener is taken here
     * too.
     */
    @Override
    @Deprecated
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mMediaSelectionListener = (MediaSelectionListener)activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    public abstract View createContentView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState);


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // When sharing is disabled, no share items are inflated, so onPrepareOptionsMenu finds
        // none and mShareActionProvider stays null.
        if (mEnableSocialSharing) {
            inflater.inflate(R.menu.menu_content_item_detail, menu);

            MenuItem shareItem = menu.findItem(R.id.action_sharing_provider);
            if (shareItem != null) {
                mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);
                mShareActionProvider.setOnShareTargetSelectedListener(new ShareActionProvider.OnShareTargetSelectedListener() {
                    @Override
                    public boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
                        if (getActivity().getApplication() instanceof AnalyticsApplication) {
                            AnalyticsApplication application = (AnalyticsApplication) getActivity().getApplication();
                            application.sendSocial("Condivisione", intent.getComponent().getPackageName(),
                                    mContentItem.getClass().getSimpleName());
                        }
                        // Returning false lets the provider start the chosen target itself. The
                        // analytics event is only a side effect.
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // This item starts the share intent directly, without the provider's target list.
        if  (item.getItemId() == R.id.action_share_intent) {
            startActivity(createSharingIntent(mContentItem, mSocialImageUri));
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Screen tracking runs only when the application is an AnalyticsApplication with a
        // tracker. The screen name is built from the data class's simple name, and custom
        // dimension 1 is sent only for a non-empty display path.
        if (getActivity().getApplication() instanceof AnalyticsApplication) {
            AnalyticsApplication analyticsApplication = (AnalyticsApplication) getActivity().getApplication();
            Tracker tracker = analyticsApplication.getDefaultTracker();
            if (tracker != null) {
                tracker.setScreenName("Dettaglio - " + getOrchardConnection(getActivity()).getDataClass().getSimpleName());
                HitBuilders.ScreenViewBuilder viewBuilder = new HitBuilders.ScreenViewBuilder();
                String path = getOrchardConnection(getActivity()).getOrchardDisplayPath();
                if (!TextUtils.isEmpty(path)) {
                    viewBuilder.setCustomDimension(1, path);
                }
                tracker.send(viewBuilder.build());
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem menuItem = menu.findItem(R.id.action_sharing_provider);

        // Share items are shown only once an item is loaded. The provider's intent is rebuilt each
        // time the menu is prepared, so it picks up mSocialImageUri after the download finishes.
        if (menuItem != null) {
            menuItem.setVisible(mContentItem != null);
            if (mContentItem != null) {
                mShareActionProvider.setShareIntent(createSharingIntent(mContentItem, mSocialImageUri));
            }
        }

        menuItem = menu.findItem(R.id.action_share_intent);

        if (menuItem != null) {
            menuItem.setVisible(mContentItem != null);
        }
    }

    @NonNull
    protected Intent createSharingIntent(@NonNull ContentItem contentItem, @Nullable Uri imageUri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        if (imageUri != null) {

            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        } else {
            shareIntent.setType("text/plain");
        }

        shareIntent.putExtra(Intent.EXTRA_TEXT, contentItem.getTitlePartTitle());

        return shareIntent;
    }

    @Override
    public void onDefaultDataReset() {
    }

    @Override
    public void onDefaultDataLoaded(List lazyList, boolean dataRepresentTheCompleteSet) {

        // Only the first element is shown. After it is loaded, the options menu is invalidated so
        // the share items become visible.
        if (lazyList.size() > 0) {

            mContentItem = (ContentItem)lazyList.get(0);
            loadDataInUI(mContentItem, dataRepresentTheCompleteSet);
            getActivity().invalidateOptionsMenu();
        }

        // A greenDAO LazyList is closed after reading, which releases its database cursor.
        if (lazyList instanceof LazyList) {
            ((LazyList)lazyList).close();
        }
    }

    @CallSuper
    public void loadDataInUI(@NonNull ContentItem contentItem, boolean dataRepresentTheCompleteSet) {

        List<MediaPart> medias = null;

        if (contentItem instanceof ContentItemWithGallery) {
            medias = ((ContentItemWithGallery)contentItem).getGalleryMedias();
        }

        // The first media becomes the header photo, and the remaining media go to the gallery. For
        // example, with a header view present, 3 media give 1 in the header and 2 in the grid,
        // while 1 media hides the grid. Without a header view, nothing is removed and the grid
        // shows all of them.
        if (medias != null && medias.size() > 0) {
            MediaPart firstPhoto = medias.get(0);

            if (mDetailHeaderImageView != null) {
                MediaLoader.with(this, mDetailHeaderImageView, firstPhoto, 0);
                medias.remove(0); // On la retire afin de configurer correctement le Swipe
            }

            if (mMediasGridView != null) {

                if (medias.size() > 0) {
                    mediaPartAdapter.swapMedias(medias);
                    mediaPartAdapter.notifyDataSetChanged();

                    mMediasGridView.setVisibility(View.VISIBLE);
                } else {
                    mMediasGridView.setVisibility(View.GONE);
                }
            }

            // The first photo is also requested as a file of square size instance_image_size,
            // using MAX mode. It serves as the image attached to shares.
            int pixelSize = getResources().getDimensionPixelSize(R.dimen.instagram_image_size);

            // Creation d'une requete image.
            DrawableTypeRequest<String> request = MediaLoader.requestWith(Glide.with(this), getActivity(), firstPhoto, 0,
                    new ImageOptions(pixelSize, pixelSize, ImageOptions.Mode.MAX));

            // La requete est modifiée pour changer la cible
            request.downloadOnly(new SimpleTarget<File>(pixelSize, pixelSize) {
                @Override
                public void onResourceReady(File resource, GlideAnimation glideAnimation) {
                    // The activity may be gone by the time the download finishes, so the menu is
                    // refreshed only while the fragment is still attached.
                    mSocialImageUri = Uri.fromFile(resource);
                    if (getActivity() != null) {
                        getActivity().invalidateOptionsMenu(); // Force a refresh
                    }
                }
            });

        } else {
            if (mMediasGridView != null) {
                mMediasGridView.setVisibility(View.GONE);
            }

            if (mDetailHeaderImageView != null) {
                // If the placeholder cannot be set, the header is hidden rather than left empty.
                try {
                    mDetailHeaderImageView.setImageResource(R.drawable.content_item_detail_banner_placeholder);
                } catch (Exception e) {
                    mDetailHeaderImageView.setVisibility(View.GONE);
                }
            }
        }

        if (mTitleTextView != null) {
            mTitleTextView.setText(contentItem.getTitlePartTitle());
        }

        // The description stays hidden unless the item has non-empty body text.
        mDescriptionWebView.setVisibility(View.GONE);

        if (contentItem instanceof ContentItemWithDescription) {
            if (!TextUtils.isEmpty(((ContentItemWithDescription)contentItem).getBodyPartText())) {
                // The item's display alias, added to the service base URL, serves as the base URL,
                // so relative links and images in the body resolve against the site.
                String baseUrl = getString(R.string.orchard_base_service_url) + contentItem.getAutoroutePartDisplayAlias();
                // Strips a leading "#ff" alpha byte, so a string such as "#ff112233" becomes
                // "#112233", a form CSS accepts.
                String backgroundColor= getString(R.color.details_background_color).replaceFirst("#ff", "#");
                String textAlignment = getString(R.string.content_item_detail_text_alignement_css);
                String data = "<body style=\"background-color:" + backgroundColor + "; text-align:" + textAlignment + "\">" + ((ContentItemWithDescription)contentItem).getBodyPartText() + "</body>";
                mDescriptionWebView.loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8", null);
                // The description client is set after loading starts, replacing the one set in
                // onCreateView.
                mDescriptionWebView.setWebViewClient(new DescriptionWebViewClient(getActivity()));
            }
        }

        setAppBarTitle(mContentItem.getTitlePartTitle());
    }

    public void setAppBarTitle(String title) {
        getActivity().setTitle(title);

        // Possibilita di fare overwrite solo se il toolbar è interno all'appbar.
        if (mToolbar != null && mToolbar.getParent() instanceof CollapsingToolbarLayout) {
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) mToolbar.getParent();
            collapsingToolbarLayout.setTitle(title);
        }
    }

    public void setAppBarTitle(@StringRes int titleResource) {
        setAppBarTitle(getString(titleResource));
    }


    protected FrameLayout getContentScrollView() {
        return mContentScrollView;
    }
}
