/*
 * Shows a list of content items in a TwoWayView, loaded through a GreenDaoLoader sorted by a named
 * DAO property, and reports taps to the host activity through OnContentItemSelectedListener.
 * Layout, cell, placeholder, empty message and sort column come from XML attributes in onInflate
 * or from arguments in onCreate. onCreateView builds the adapter and selection support from those
 * values, so they must be set before the view exists. Loader callbacks swap the adapter list,
 * switch the progress bar and empty message, and move the connection's page counter. Path,
 * extra-parameter and sort changes restart loading through the shared Orchard connection.
 */
package com.brarivel.oglmapper.app;

import android.app.Activity;
import android.content.Context;
import android.content.Loader;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarivel.commons.widget.ListRecyclerViewAdapter;
import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.GreenDaoLoader;
import com.brarivel.oglmapper.content.UpdatebleOrchardDataLoader;
import com.brarivel.oglmapper.content.data.ContentItem;
import com.brarivel.oglmapper.content.data.ContentItemWithGallery;
import com.brarivel.oglmapper.content.data.MediaPart;
import com.brarivel.oglmapper.content.data.RequestsCache;
import com.brarivel.oglmapper.medias.MediaLoader;
import com.brarivel.oglmapper.view.ListViewPagerSupport;
import com.brarivel.oglmapper.widget.ImageTextCellHolder;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.WhereCondition;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.lucasr.twowayview.ItemClickSupport;
import org.lucasr.twowayview.ItemSelectionSupport;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * Fragment that managed a recycleView to display list of {@link com.brarivel.oglmapper.content.data.ContentItem}.
 */
public class ContentItemGridFragment extends OrchardDataFragment implements ItemClickSupport.OnItemClickListener, UpdatebleOrchardDataLoader {

    /**
     * These keys are the same strings that ContentItemFilterableActivity.createStartIntent uses
     * for its "viewLayout" and "layout" extras.
     */
    public static final String ARG_RECYCLE_VIEW_CELL_LAYOUT_IDENTIFIER = "viewLayout";
    public static final String ARG_FRAGMENT_LAYOUT_IDENTIFIER = "layout";
    /**
     * The value must be a DAO property name or ORIGINAL_SORT_ORDER; any other name finds no
     * property, so the loader gets a null sort column.
     */
    public static final String ARG_ITEMS_SORT_ORDER = "itemsSortOrderColumn";
    public static final String ARG_NO_ELEMENTS_MESSAGE = "noElementsMessage";
    /**
     * If this value is used as sort column, ContentItems are sorted in the same order as the IDs
     * returned by the current API request.
     */
    public static final String ORIGINAL_SORT_ORDER = "OriginalSortOrder_";

/**
 * used to insert Drawable resources in arguments
 */
    public static final String ARG_DRAWABLE_PLACEHOLDER = "drawable";

    /* ************************************************************************
    Attributes
     */
    protected int drawableIdentifier =  R.drawable.default_placeholder;
    /**
     * Defaults used when neither arguments nor XML attributes supply a value.
     */
    protected int recycleViewLayoutIdentifier =  R.layout.content_item_image_cell;
    private int layoutIdentifier =  R.layout.fragment_contentitems_grid;
    private String mNoElementsMessage;
    /**
     * Set by setContentItems and never cleared, so after a caller supplies its own list, loader
     * results no longer replace it.
     */
    private boolean mContentItemsForcedFromUser;

    // ****************** Field for ContentItemsSelectionSupport
    private ItemSelectionSupport.ChoiceMode mChoiceMode = ItemSelectionSupport.ChoiceMode.NONE;
      private ItemSelectionSupport mSelectionSupport;
    /**
     * -1 means no row has been tapped yet, so there is no previous row to redraw.
     */
    private int mCheckedItemIndex = -1;

    //******************* Adapter and items comparators **********************
    private ContentItemAdapter mAdapter;
    /**
     * Matched case-sensitively against DAO property names in onCreateDefaultDataLoader, but
     * compared with ORIGINAL_SORT_ORDER and in setSortColumnName ignoring case.
     */
    private String mSortColumnName = "titlePartTitle";

    // *********************** VIEWs ************************************
    private TwoWayView mList;
    private TextView mNoElementsTextView;
    private ProgressBar mProgress;
    // ********************* Owner Notification's Interface *********************
    private OnContentItemSelectedListener mListener;

    /* ************************************************************************
    Methods
     */
    public TwoWayView getList() {
        // Null until onCreateView has run.
        return mList;
    }

    public ItemSelectionSupport getSelectionSupport() {
        return mSelectionSupport;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Only keys that are present override a value, so a missing key keeps the default or
            // the value read from XML attributes.
            if (getArguments().containsKey(ARG_FRAGMENT_LAYOUT_IDENTIFIER))
                layoutIdentifier = getArguments().getInt(ARG_FRAGMENT_LAYOUT_IDENTIFIER);
            if (getArguments().containsKey(ARG_RECYCLE_VIEW_CELL_LAYOUT_IDENTIFIER))
                recycleViewLayoutIdentifier = getArguments().getInt(ARG_RECYCLE_VIEW_CELL_LAYOUT_IDENTIFIER);
            if (getArguments().containsKey(ARG_DRAWABLE_PLACEHOLDER))
                drawableIdentifier = getArguments().getInt(ARG_DRAWABLE_PLACEHOLDER);
            if (getArguments().containsKey(ARG_NO_ELEMENTS_MESSAGE))
                mNoElementsMessage = getArguments().getString(ARG_NO_ELEMENTS_MESSAGE);
            if (getArguments().containsKey(ARG_ITEMS_SORT_ORDER))
                mSortColumnName = getArguments().getString(ARG_ITEMS_SORT_ORDER);
        }
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        // Both platform onInflate overloads are kept so that the XML attributes are read on every
        // API level.
        onInflateCompact(context, attrs);
    }

    @Override
    @Deprecated
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        onInflateCompact(activity, attrs);
    }

    /**
     * Code shared by both onInflate variants
     */
    private void onInflateCompact(Context context, AttributeSet attrs) {
        // Each attribute gets its own TypedArray, recycled before the next one; a resource id of 0
        // means the attribute is absent, and the current value is kept.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.content_layout}, 0, 0);
        int layout = a.getResourceId(0, 0);
        if (layout != 0)
            layoutIdentifier = layout;
        a.recycle();
        a = context.obtainStyledAttributes(attrs, new int[]{R.attr.item_image_placeholder}, 0, 0);
        layout = a.getResourceId(0, 0);
        if (layout != 0)
            drawableIdentifier = layout;
        a.recycle();
        a = context.obtainStyledAttributes(attrs, new int[]{R.attr.grid_cell_layout}, 0, 0);
        int resId = a.getResourceId(0, 0);
        if (resId != 0)
            recycleViewLayoutIdentifier = resId;
        a.recycle();
        a = context.obtainStyledAttributes(attrs, new int[]{R.attr.orchard_no_elements_message}, 0, 0);
        String message = a.getString(0);
        a.recycle();
        // An empty or missing string leaves any message set by arguments untouched.
        if (!TextUtils.isEmpty(message))
            mNoElementsMessage = message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must contain a TwoWayView with android.R.id.list; the text1 and progress
        // views are optional and are null-checked everywhere.
        final View view = inflater.inflate(layoutIdentifier, container, false);
        mList = (TwoWayView) view.findViewById(android.R.id.list);
        mNoElementsTextView = (TextView) view.findViewById(android.R.id.text1);
        mAdapter = createNewAdapter();
        mList.setAdapter(mAdapter);
        // Registered after the adapter is created, because the listener receives the same adapter
        // instance that the list shows.
        mList.addOnScrollListener(new ListViewPagerSupport(getOrchardConnection(getActivity()), mAdapter));
        mSelectionSupport = ItemSelectionSupport.addTo(mList);
        // Applies any mode stored by an earlier setChoiceMode call, since selection support only
        // exists from this point.
        mSelectionSupport.setChoiceMode(mChoiceMode);
        ItemClickSupport.addTo(mList).setOnItemClickListener(this);

        mProgress = (ProgressBar) view.findViewById(android.R.id.progress);
        // The progress bar stays visible until non-empty data arrives, or until a valid cache
        // reports no elements.
        if (mProgress != null)
            mProgress.setVisibility(View.VISIBLE);
        if (mNoElementsTextView != null) {
            mNoElementsTextView.setVisibility(View.GONE);
            mNoElementsTextView.setText(mNoElementsMessage);
        }
        return view;
    }

    /**
     * To change selectionMode for fragment call this method after view is inflated (for example in activity onCreate after setContentView.
     * Selection support is not available before view creation.
     */
    public void setChoiceMode(ItemSelectionSupport.ChoiceMode choiceMode) {
        mChoiceMode = choiceMode;
        // Before onCreateView, the mode is only stored and is applied when the view is created.
        if (mSelectionSupport != null)
            mSelectionSupport.setChoiceMode(choiceMode);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnContentItemSelectedListener; otherwise attaching
            // fails with a ClassCastException that names the activity.
            mListener = (OnContentItemSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnContentItemSelectedListener");
        }
    }

    @Override
    @Deprecated
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnContentItemSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnContentItemSelectedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that taps arriving after detach are not forwarded; onItemClick checks for
        // null.
        mListener = null;
    }

    @Override
    public void onDefaultDataLoaded(List data, boolean isCacheValid) {
        // Reorders the loaded items to match the ID order of the current request before they reach
        // the adapter.
        if (ORIGINAL_SORT_ORDER.equalsIgnoreCase(mSortColumnName)) {
            data = sortElementsByOriginalOrder(data);
        }
        // Progress, empty message and page are still updated below even when the adapter keeps the
        // list the user supplied.
        if (!mContentItemsForcedFromUser)//do not update if list is provided by user
            mAdapter.swapList(data, true);
        if (data.size() > 0) {
            if (mProgress != null)
                mProgress.setVisibility(View.GONE);
            if (mNoElementsTextView != null)
                mNoElementsTextView.setVisibility(View.GONE);
            // we have data received let's update properties to request next page
            double pageNumber = ((1.0 * data.size()) / getOrchardConnection(getActivity()).getPageSize().intValue());
            getOrchardConnection(getActivity()).setPage((int) Math.ceil(pageNumber));
        } else if (isCacheValid) { // no elements and no pending request, show no element message and hide progressbar
            if (mNoElementsTextView != null && !TextUtils.isEmpty(mNoElementsMessage))
                mNoElementsTextView.setVisibility(View.VISIBLE);
            if (mProgress != null)
                mProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDefaultDataLoadFailed(String errorMessage, int httpErrorCode) {
    }

    @Override
    public void onDefaultDataReset() {
        // Clears the list and shows progress while new data loads; any exception, such as mAdapter
        // being null before the view exists, is swallowed.
        try {
            mAdapter.swapList(null, true);
            if (mProgress != null)
                mProgress.setVisibility(View.VISIBLE);
            if (mNoElementsTextView != null)
                mNoElementsTextView.setVisibility(View.GONE);
        } catch (Exception e) {// we do not care of error, better do not update fragment
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {

        // With choice mode NONE, every tap asks for details. Otherwise, tapping row 3 first puts
        // it in evidence, tapping row 3 again shows its details, and tapping row 5 next puts row 5
        // in evidence.
        boolean notifyDetails = true;
        if (mSelectionSupport.getChoiceMode() != ItemSelectionSupport.ChoiceMode.NONE) {
            if (mCheckedItemIndex != -1 && mCheckedItemIndex == position) { //user tapped on already selected item, details requested
                notifyDetails = true;
            } else {
                notifyDetails = false;
            }
            if (mCheckedItemIndex != -1) {// first selection no update needed
                // Redraws the previously checked row so that its activated state is cleared in
                // onBindViewHolder.
                mAdapter.notifyItemChanged(mCheckedItemIndex);
            }
            mCheckedItemIndex = position;
            mSelectionSupport.setItemChecked(position, true);
            mAdapter.notifyItemChanged(mCheckedItemIndex);
        }
        ContentItem contentItem = mAdapter.getItem(position);
        if (mListener != null && contentItem != null) {
            if (notifyDetails)
                mListener.onShowContentItemDetails(this, contentItem);
            else {
                mListener.onContentItemInEvidence(this, contentItem);
                // Scrolls only in the evidence case, keeping the newly selected row on screen.
                mList.scrollToPosition(position);
            }
        }
    }

    @Override
    public Loader<LazyList> onCreateDefaultDataLoader(WhereCondition where, AbstractDao daoToUse, Bundle extraArgs) {
        // Find Property that correspond to string in mSortColumnName
        Property sortColumn = null;
        // Linear search by exact name; if nothing matches, sortColumn stays null.
        for (Property property : daoToUse.getProperties()) {
            if (property.name.equals(mSortColumnName)) {
                sortColumn = property;
                break;
            }
        }
        return new GreenDaoLoader(getActivity(), daoToUse, where, sortColumn, true, extraArgs);
    }

    /**
     * set property used to sort elements in list.
     * Restart Loading if neede
     */
    public void setSortColumnName(String name) {
        // Restarts loading only when the name actually changes, ignoring case; a null current name
        // always counts as a change.
        if (mSortColumnName == null || !mSortColumnName.equalsIgnoreCase(name)) {
            mSortColumnName = name;
            getOrchardConnection(getActivity()).restartDataLoading();
        }
    }

    @Override
    public void updateDisplayPath(String path) {
        // The path is stored before any restart so that the restarted load uses it; while a
        // service login is pending, the new path waits for that load instead.
        getOrchardConnection(getActivity()).setOrchardDisplayPath(path);
        // if we are waiting for a response we don't want to restart query. Some activity wo access to service with authentication that
        // require to wait. In such case avoid useless reload
        if (!getOrchardConnection(getActivity()).isWaitingServiceLogin())
            getOrchardConnection(getActivity()).restartDataLoading();
    }

    @Override
    public void setExtraParameter(String key, String parameter, boolean reload) {
        // With reload false, the parameter is only stored and takes effect on the next load.
        getOrchardConnection(getActivity()).setExtraParameter(key, parameter);
        // if we are waiting for a response we don't want to restart query. Some activity wo access to service with authentication that
        // require to wait. In such case avoid useless reload
        if (reload && !getOrchardConnection(getActivity()).isWaitingServiceLogin())
            getOrchardConnection(getActivity()).restartDataLoading();
    }

    public void setContentItems(@NonNull List<ContentItem> items) {
        // Set even when the adapter does not exist yet, which also blocks later loader results
        // from replacing the adapter list.
        mContentItemsForcedFromUser = true;
        if (mAdapter != null)
            mAdapter.swapList(items, true);
        if (mProgress != null) {
            // An empty list keeps the progress bar visible rather than hiding it.
            if (items.size() > 0)
                mProgress.setVisibility(View.GONE);
            else
                mProgress.setVisibility(View.VISIBLE);
        }
    }

    protected List sortElementsByOriginalOrder(List data) {
        // copy elements in new Linked list (to modify order of elements
        RequestsCache requestsCache = getOrchardConnection(getActivity()).getCurrentRequestCache();
        // Without a request cache, the data is returned in the loader's order.
        if (requestsCache != null) {
            // Items whose ID is missing from the list get index -1 and sort first. For IDs [7, 3,
            // 9], items 3, 9, 7 become 7, 3, 9.
            final List<Long> identifiers = Arrays.asList(requestsCache.getIDs());
            // Sorting a LinkedList copy leaves the list passed by the loader unchanged.
            data = new LinkedList<>(data);
            Collections.sort(data, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    ContentItem item1 = (ContentItem) lhs;
                    ContentItem item2 = (ContentItem) rhs;
                    Integer index1 = identifiers.indexOf(item1.getId());
                    Integer index2 = identifiers.indexOf(item2.getId());
                    return index1.compareTo(index2);
                }
            });
        }
        return data;
    }

    public void scrollAndSelectContentItem(@NonNull ContentItem contentItem) {
        // Checks the row and redraws it so its activated state updates, then scrolls to it; the
        // view must already exist.
        int index = mAdapter.indexOf(contentItem);
        mSelectionSupport.setItemChecked(index, true);
        mAdapter.notifyItemChanged(index);
        mList.scrollToPosition(index);
    }

    public class ContentItemAdapter extends ListRecyclerViewAdapter<ContentItem, ImageTextCellHolder> {

        public ContentItemAdapter(Context context, int labelLayoutResId, Class holderClass) {
            super(context, labelLayoutResId, null, holderClass);
        }

        @Override
        public void onBindViewHolder(final ImageTextCellHolder holder, final int position) {
            // Rows past the current item count are left unbound.
            if (position < getItemCount()) {
                final ContentItem prodotto = getItem(position);
                if (prodotto != null) {
                    holder.getTitleTextView().setText(prodotto.getTitlePartTitle());
                    MediaPart media = null;
                    // Only ContentItemWithGallery items can supply a photo; all others show the
                    // placeholder drawable.
                    if (prodotto instanceof ContentItemWithGallery)
                        media = ((ContentItemWithGallery) prodotto).getFirstPhoto();
                    if (media != null) {
                        MediaLoader.with(ContentItemGridFragment.this, holder.getImageView(), media, drawableIdentifier);
                    } else {
                        holder.getImageView().setImageResource(drawableIdentifier);
                    }
                    int selectedPosition = mSelectionSupport.getCheckedItemPosition();
                    // Marks only the row checked in selection support as activated; this is why
                    // onItemClick calls notifyItemChanged for both the old and the new row.
                    holder.itemView.setActivated(position == selectedPosition);
                }

            }
        }

    }

    /* ************************************************************************
    Child Interface
     */

    @NonNull
    public ContentItemAdapter createNewAdapter() {
        // Called once per onCreateView and public, so a subclass can return its own adapter for a
        // different cell holder.
        return new ContentItemAdapter(getActivity(), recycleViewLayoutIdentifier, ImageTextCellHolder.class);
    }

    public boolean isContentItemsForcedFromUser() {
        return mContentItemsForcedFromUser;
    }
}
