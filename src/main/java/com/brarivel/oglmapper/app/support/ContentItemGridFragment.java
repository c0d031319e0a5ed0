/*
 * Shows content items loaded from the local database in a TwoWayView grid, each cell with a title
 * and an image, and reports clicks to the hosting activity. Layout, cell layout, placeholder,
 * empty message and sort column come from XML attributes in onInflate and then from arguments in
 * onCreate, so arguments win when both are set. The base class's data connection asks
 * onCreateDefaultDataLoader for a loader and calls back onDefaultDataLoaded and
 * onDefaultDataReset, which swap the adapter's list and toggle the progress and empty-message
 * views. A list pushed with setContentItems takes precedence over later loaded data.
 */
package com.brarivel.oglmapper.app.support;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.Loader;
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
import com.brarivel.oglmapper.app.OnContentItemSelectedListener;
import com.brarivel.oglmapper.content.UpdatebleOrchardDataLoader;
import com.brarivel.oglmapper.content.data.ContentItem;
import com.brarivel.oglmapper.content.data.ContentItemWithGallery;
import com.brarivel.oglmapper.content.data.MediaPart;
import com.brarivel.oglmapper.content.data.RequestsCache;
import com.brarivel.oglmapper.content.support.GreenDaoLoader;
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
import org.lucasr.twowayview.ItemSelectionSupport.ChoiceMode;
import org.lucasr.twowayview.widget.TwoWayView;

public class ContentItemGridFragment extends OrchardDataFragment implements ItemClickSupport.OnItemClickListener, UpdatebleOrchardDataLoader {
    public static final String ARG_FRAGMENT_LAYOUT_IDENTIFIER = "layout";
    public static final String ARG_RECYCLE_VIEW_CELL_LAYOUT_IDENTIFIER = "viewLayout";
    public static final String ARG_DRAWABLE_PLACEHOLDER = "drawable";
    public static final String ARG_NO_ELEMENTS_MESSAGE = "noElementsMessage";
    public static final String ARG_ITEMS_SORT_ORDER = "itemsSortOrderColumn";
    /**
     * When the sort column name equals this value, ignoring case, loaded items are reordered to
     * follow the ID order of the current request cache; the loader still looks for a DAO property
     * with exactly this name and otherwise gets no sort column.
     */
    public static final String ORIGINAL_SORT_ORDER = "OriginalSortOrder_";
    /**
     * These three identifiers are defaults, replaced by XML attributes in onInflateCompact and by
     * arguments in onCreate.
     */
    protected int drawableIdentifier = R.drawable.default_placeholder;
    protected int recycleViewLayoutIdentifier = R.layout.content_item_image_cell;
    private int layoutIdentifier = R.layout.fragment_contentitems_grid;

    private OnContentItemSelectedListener mListener;
    private TwoWayView mList;
    private ContentItemAdapter mAdapter;
    private ProgressBar mProgress;
    private TextView mNoElementsTextView;
    private String mNoElementsMessage;
    private ChoiceMode mChoiceMode = ChoiceMode.NONE;
    private ItemSelectionSupport mSelectionSupport;
    /**
     * Matched case-sensitively against DAO property names in onCreateDefaultDataLoader, but
     * compared ignoring case in setSortColumnName and onDefaultDataLoaded.
     */
    private String mSortColumnName = "titlePartTitle";

    /**
     * Set by setContentItems and never cleared in this class; while true, loaded data no longer
     * replaces the adapter's list.
     */
    private boolean mContentItemsForcedFromUser;
    /**
     * Position of the last click made in a choice mode, -1 until the first one; a click on this
     * same position opens the details instead of only highlighting.
     */
    private int mCheckedItemIndex=-1;

    public TwoWayView getList() {
        return mList;
    }



    public ItemSelectionSupport getSelectionSupport() {
        return mSelectionSupport;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only keys actually present override the current values, so a missing key keeps the XML
        // or default value.
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_FRAGMENT_LAYOUT_IDENTIFIER)) {
                layoutIdentifier = getArguments().getInt(ARG_FRAGMENT_LAYOUT_IDENTIFIER);
            }
            if (getArguments().containsKey(ARG_RECYCLE_VIEW_CELL_LAYOUT_IDENTIFIER)) {
                recycleViewLayoutIdentifier = getArguments().getInt(ARG_RECYCLE_VIEW_CELL_LAYOUT_IDENTIFIER);
            }
            if (getArguments().containsKey(ARG_DRAWABLE_PLACEHOLDER)) {
                drawableIdentifier = getArguments().getInt(ARG_DRAWABLE_PLACEHOLDER);
            }
            if (getArguments().containsKey(ARG_NO_ELEMENTS_MESSAGE)) {
                mNoElementsMessage = getArguments().getString(ARG_NO_ELEMENTS_MESSAGE);
            }
            if (getArguments().containsKey(ARG_ITEMS_SORT_ORDER)) {
                mSortColumnName = getArguments().getString(ARG_ITEMS_SORT_ORDER);
            }
        }
    }

    @Override
    public void onInflate(Context activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        onInflateCompact(activity, attrs);
    }

    @Override
    @Deprecated
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        onInflateCompact(activity, attrs);
    }

    /**
     * Reads each attribute through its own single-entry TypedArray, recycled before the next is
     * obtained; a resource id of 0 or an empty message counts as not set and keeps the current
     * value.
     */
    private void onInflateCompact(Context activity, AttributeSet attrs) {
        int[] contentLayoutStyleable = {R.attr.content_layout};
        TypedArray a = activity.obtainStyledAttributes(attrs, contentLayoutStyleable, 0, 0);
        int layout = a.getResourceId(0, 0);
        if (layout != 0) {
            layoutIdentifier = layout;
        }
        a.recycle();
        int[] placeholderStyleable = {R.attr.item_image_placeholder};
        a = activity.obtainStyledAttributes(attrs, placeholderStyleable, 0, 0);
        int placeholder = a.getResourceId(0, 0);
        if (placeholder != 0) {
            drawableIdentifier = placeholder;
        }
        a.recycle();
        int[] gridItemLayoutStyleable = {R.attr.grid_cell_layout};
        a = activity.obtainStyledAttributes(attrs, gridItemLayoutStyleable, 0, 0);
        int gridItemLayout = a.getResourceId(0, 0);
        if (gridItemLayout != 0) {
            recycleViewLayoutIdentifier = gridItemLayout;
        }
        a.recycle();
        int[] noElementsMessageStyleable = {R.attr.orchard_no_elements_message};
        a = activity.obtainStyledAttributes(attrs, noElementsMessageStyleable, 0, 0);
        String message = a.getString(0);
        a.recycle();
        if (!TextUtils.isEmpty(message)) {
            mNoElementsMessage = message;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must hold a TwoWayView with id android.R.id.list; the empty-message
        // text view and the progress bar are optional and null-checked below.
        View view = inflater.inflate(layoutIdentifier, container, false);
        mList = (TwoWayView) view.findViewById(android.R.id.list);
        mNoElementsTextView = (TextView) view.findViewById(android.R.id.text1);
        mAdapter = createNewAdapter();
        mList.setAdapter(mAdapter);
        mList.addOnScrollListener(new ListViewPagerSupport(getOrchardConnection(getActivity()), mAdapter));
        // Selection support exists only from here on, so a mode stored earlier by setChoiceMode is
        // applied now.
        mSelectionSupport = ItemSelectionSupport.addTo(mList);
        mSelectionSupport.setChoiceMode(mChoiceMode);
        ItemClickSupport.addTo(mList).setOnItemClickListener(this);
        mProgress = (ProgressBar) view.findViewById(android.R.id.progress);
        // The progress bar stays visible until a non-empty load arrives, or an empty one with a
        // valid cache.
        if (mProgress != null) {
            mProgress.setVisibility(View.VISIBLE);
        }
        if (mNoElementsTextView != null) {
            mNoElementsTextView.setVisibility(View.GONE);
            mNoElementsTextView.setText(mNoElementsMessage);
        }
        return view;
    }

    /**
     * Safe to call before the view exists: the mode is stored and applied in onCreateView.
     */
    public void setChoiceMode(ChoiceMode mode) {
        mChoiceMode = mode;
        if (mSelectionSupport != null) {
            mSelectionSupport.setChoiceMode(mode);
        }
    }

    /**
     * The host must implement OnContentItemSelectedListener; otherwise the cast failure is
     * rethrown with a message naming the host.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            mListener = (OnContentItemSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnContentItemSelectedListener");
        }
    }

    @Override
    @Deprecated
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnContentItemSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnContentItemSelectedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    @Override
    public void onDefaultDataLoaded(List lazyList, boolean cacheValid) {
        if (ORIGINAL_SORT_ORDER.equalsIgnoreCase(mSortColumnName)) {
            lazyList = sortElementsByOriginalOrder(lazyList);
        }
        if (!mContentItemsForcedFromUser) {
            mAdapter.swapList(lazyList, true);
        }
        if (lazyList.size() > 0) {
            if (mProgress != null) {
                mProgress.setVisibility(View.GONE);
            }
            if (mNoElementsTextView != null) {
                mNoElementsTextView.setVisibility(View.GONE);
            }
            double page = (1.0 * lazyList.size()) / getOrchardConnection(getActivity()).getPageSize();

            getOrchardConnection(getActivity()).setPage((int) Math.ceil(page));
        } else if (cacheValid) {
            if (mNoElementsTextView != null && !TextUtils.isEmpty(mNoElementsMessage)) {
                mNoElementsTextView.setVisibility(View.VISIBLE);
            }
            if (mProgress != null) {
                mProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDefaultDataLoadFailed(String exceptionMessage, int statusCode) {
    }

    @Override
    public void onDefaultDataReset() {
        // Clears the adapter and shows the progress again; any exception thrown here is ignored.
        try {
            mAdapter.swapList(null, true);
            if (mProgress != null) {
                mProgress.setVisibility(View.VISIBLE);
            }
            if (mNoElementsTextView != null) {
                mNoElementsTextView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onItemClick(RecyclerView parent, View child, int position, long id) {
        // In a choice mode the first click on an item only highlights it: with nothing checked,
        // clicking position 3 checks it, calls onContentItemInEvidence and scrolls there; clicking
        // position 3 again opens the details. The previously checked cell is rebound so its
        // activated state is cleared.
        boolean openDetails=true;
        if (mSelectionSupport.getChoiceMode()!=ChoiceMode.NONE){
            openDetails=mCheckedItemIndex==position; //Click sull'elemento già selezionato, lo apro, altrimenti non apro
            if (mCheckedItemIndex!=-1){
                mAdapter.notifyItemChanged(mCheckedItemIndex);
            }
            mCheckedItemIndex=position;
            mSelectionSupport.setItemChecked(mCheckedItemIndex, true);
            mAdapter.notifyItemChanged(mCheckedItemIndex);
        }

        ContentItem item = mAdapter.getItem(position);
        if (mListener!=null&&item!=null){
            if (openDetails){
                mListener.onShowContentItemDetails(this,item);
            }else{
                mListener.onContentItemInEvidence(this,item);
                mList.scrollToPosition(position);
            }
        }
    }

    @Override
    public Loader<LazyList> onCreateDefaultDataLoader(WhereCondition where, AbstractDao dao, Bundle extraBundle) {
        // If no property name equals mSortColumnName exactly, the loader gets a null sort column.
        Property sortColumn=null;
        for (Property property : dao.getProperties()) {
            if (property.name.equals(mSortColumnName)){
                sortColumn=property;
                break;
            }
        }
        return new GreenDaoLoader(getActivity(), dao, where, sortColumn,true, extraBundle);
    }

    public void setSortColumnName(String sortColumnName) {
        // Loading restarts only when the name actually changes ignoring case, so switching from
        // "Title" to "title" reloads nothing; a null current name always takes the new value.
        if (mSortColumnName == null || !mSortColumnName.equalsIgnoreCase(sortColumnName)) {
            mSortColumnName = sortColumnName;
            getOrchardConnection(getActivity()).restartDataLoading();
        }
    }

    @Override
    public void updateDisplayPath(String displayPath) {
        // The path is stored in every case, but no reload starts while the connection is waiting
        // for the service login.
        getOrchardConnection(getActivity()).setOrchardDisplayPath(displayPath);
        if (!getOrchardConnection(getActivity()).isWaitingServiceLogin()) {
            getOrchardConnection(getActivity()).restartDataLoading();
        }
    }

    @Override
    public void setExtraParameter(String elementName, String elementValue, boolean updateData) {
        getOrchardConnection(getActivity()).setExtraParameter(elementName, elementValue);
        if (updateData && !getOrchardConnection(getActivity()).isWaitingServiceLogin()) {
            getOrchardConnection(getActivity()).restartDataLoading();
        }
    }

    public void setContentItems(@NonNull List<ContentItem> contentItems) {
        // The flag is set even if the adapter doesn't exist yet, in which case the list is not
        // kept but loaded data is still blocked. An empty list leaves the progress bar visible.
        mContentItemsForcedFromUser=true;
        if (mAdapter!=null){
            mAdapter.swapList(contentItems,true);
        }
        if (mProgress!=null){
            if (contentItems.size()>0){
                mProgress.setVisibility(View.GONE);
            }else{
                mProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Ordina la lista secondo l'ordine degli ID nella cache della richiesta corrente, se presente.
     */
    protected List sortElementsByOriginalOrder(List lazyList) {
        // Items are ordered by the index of their ID in the cache: with cached IDs [7, 3, 9],
        // items with IDs 3, 9, 7 become 7, 3, 9. IDs missing from the cache get index -1 and come
        // first, and the stable sort keeps their relative order. The input is copied into a new
        // list, and is returned unchanged when there is no request cache.
        RequestsCache currentRequestCache = getOrchardConnection(getActivity()).getCurrentRequestCache();
        if (currentRequestCache!=null){
            final List<Long> identifiers = Arrays.asList(currentRequestCache.getIDs());
            lazyList=new LinkedList<ContentItem>(lazyList);
            Collections.sort(lazyList,new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    ContentItem lci=(ContentItem)lhs;
                    ContentItem rci=(ContentItem)rhs;
                    Integer lIndex = identifiers.indexOf(lci.getId());
                    Integer rIndex = identifiers.indexOf(rci.getId());
                    return lIndex.compareTo(rIndex);
                }
            });
        }
        return lazyList;
    }

    public void scrollAndSelectContentItem(@NonNull ContentItem contentItem) {
        // mCheckedItemIndex is not updated here, so in a choice mode a later click on this item
        // only highlights it unless it was already the last clicked position.
        int index = mAdapter.indexOf(contentItem);
        mSelectionSupport.setItemChecked(index, true);
        mAdapter.notifyItemChanged(index);
        mList.scrollToPosition(index);
    }

    /**
     * Starts with no list (the null passed to the superclass) and binds each cell's title, its
     * first gallery photo or the placeholder, and its activated state.
     */
    public class ContentItemAdapter extends ListRecyclerViewAdapter<ContentItem,ImageTextCellHolder> {
        public ContentItemAdapter(Context context, int layoutId, final Class viewHolderClass) {
            super(context, layoutId, null,viewHolderClass);
        }

        @Override
        public void onBindViewHolder(ImageTextCellHolder holder, int position) {
            if (position<getItemCount()){
                ContentItem prodotto = getItem(position);
                if (prodotto!=null){
                    holder.getTitleTextView().setText(prodotto.getTitlePartTitle());
                    MediaPart photo = null;
                    if (prodotto instanceof ContentItemWithGallery) {
                        photo = ((ContentItemWithGallery) prodotto).getFirstPhoto();
                    }
                    if (photo!=null){
                        MediaLoader.with(ContentItemGridFragment.this,holder.getImageView(),photo,drawableIdentifier);
                    }else{
                        holder.getImageView().setImageResource(drawableIdentifier);
                    }
                    int checkedItemPosition = mSelectionSupport.getCheckedItemPosition();
                    // The activated state marks the checked cell; notifyItemChanged calls
                    // elsewhere rebind cells so this is refreshed.
                    holder.itemView.setActivated(position==checkedItemPosition);
                }
            }
        }
    }

    @NonNull
	public ContentItemAdapter createNewAdapter() {
        // Called on every onCreateView, so a recreated view always gets a fresh, empty adapter.
        return new ContentItemAdapter(getActivity(),recycleViewLayoutIdentifier, ImageTextCellHolder.class);
	}



    public boolean isContentItemsForcedFromUser() {
        return mContentItemsForcedFromUser;
    }



}
