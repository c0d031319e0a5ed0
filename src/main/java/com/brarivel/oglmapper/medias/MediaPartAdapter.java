/*
 * A RecyclerView adapter that shows a list of MediaPart items as images. Each public constructor
 * records the Fragment, support Fragment or Activity that created it as the caller. Binding then
 * passes each item to the MediaLoader overload for that caller type, with a placeholder and size
 * options taken from the media grid dimensions. The list can be changed in place through clear,
 * add and swapMedias.
 */
package com.brarivel.oglmapper.medias;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.data.MediaPart;

import java.util.LinkedList;
import java.util.List;

import org.lucasr.twowayview.widget.TwoWayView;

public class MediaPartAdapter extends RecyclerView.Adapter<ImageViewHolder> {

	private final List<MediaPart> objects;

	private int mImagePlaceHolder;
	private ImageOptions mOptions;

	private int mImageViewId;

	private int mLayoutResource;

	private Object mCaller;


	private LayoutInflater mInflater;


	/**
	 * The fragment must already be attached, because its activity supplies the resources and
	 * inflater in the shared constructor, which runs before mCaller is set.
	 */
	public MediaPartAdapter(Fragment fragment, int resource, int imageViewResourceId, List<MediaPart> objects,
							int placeHolder) {
		this(fragment.getActivity(), resource, imageViewResourceId, objects, placeHolder);
		mCaller = fragment;
	}

	public MediaPartAdapter(android.support.v4.app.Fragment fragment, int resource, int imageViewResourceId,
							List<MediaPart> objects, int placeHolder) {
		this(fragment.getActivity(), resource, imageViewResourceId, objects, placeHolder);
		mCaller = fragment;
	}

	public MediaPartAdapter(Activity context, int resource, int imageViewResourceId, List<MediaPart> objects,
							int placeHolder) {
		this((Context) context, resource, imageViewResourceId, objects, placeHolder);
		mCaller = context;
	}


	private MediaPartAdapter(Context context, int resource, int imageViewResourceId, List<MediaPart> objects, int placeHolder) {
		super();

		// A null list becomes an empty LinkedList so getItemCount and the mutators still work. A
		// non-null list is kept by reference, so changes made through this adapter also change the
		// caller's list.
		if (objects != null) {
			this.objects = objects;
		} else {
			this.objects = new LinkedList<>();
		}

		mImagePlaceHolder = placeHolder;

		mOptions = new ImageOptions(context.getResources().getDimensionPixelSize(R.dimen.media_grid_width),
				context.getResources().getDimensionPixelSize(R.dimen.media_grid_height));

		mImageViewId = imageViewResourceId;

		mLayoutResource = resource;

		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		final View view = mInflater.inflate(mLayoutResource, viewGroup, false);
		// The parent is cast to TwoWayView, so this adapter only works inside a TwoWayView; any
		// other RecyclerView throws ClassCastException here.
		return new ImageViewHolder(view, (TwoWayView) viewGroup, mImageViewId);
	}

	@Override
	public void onBindViewHolder(ImageViewHolder imageViewHolder, int position) {

		// Chooses the loader overload matching the caller saved by the constructor; each public
		// constructor sets one of these three types.
		if (mCaller instanceof Fragment) {
			MediaLoader.with((Fragment) mCaller, imageViewHolder.getImageView(), getItem(position), mImagePlaceHolder, mOptions);
		} else if (mCaller instanceof android.support.v4.app.Fragment) {
			MediaLoader.with((android.support.v4.app.Fragment) mCaller, imageViewHolder.getImageView(), getItem(position), mImagePlaceHolder, mOptions);
		} else if (mCaller instanceof Activity) {
			MediaLoader.with((Activity) mCaller, imageViewHolder.getImageView(), getItem(position), mImagePlaceHolder, mOptions);
		}
	}

	@Override
	public int getItemCount() {
		return objects.size();
	}


	public MediaPart getItem(int position) {
		return objects.get(position);
	}

	public void clear() {

		objects.clear();
	}

	public void add(MediaPart mediaPart) {
		objects.add(mediaPart);
	}

	/**
	 * Clears first and then copies, so a null argument leaves the adapter empty. None of the
	 * mutators notify the RecyclerView, so the caller has to trigger a refresh afterwards.
	 */
	public void swapMedias(List<MediaPart> mediaParts) {
		objects.clear();
		if (mediaParts != null)
			objects.addAll(mediaParts);
	}

	public void setOptions(ImageOptions options) {
		mOptions = options;
	}
}
