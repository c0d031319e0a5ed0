/*
 * An ArrayAdapter that shows MediaPart items as images. The shorter constructors fall back to no
 * placeholder (0) and ImageOptions.getDefault. getView reuses rows by caching each row's ImageView
 * in its tag. It then passes every item to MediaLoader with the stored placeholder and options.
 */
package com.brarivel.oglmapper.medias;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.brarivel.oglmapper.content.data.MediaPart;

import java.util.List;

public class MediaPartArrayAdapter extends ArrayAdapter<MediaPart> {


	private final int mImagePlaceHolder;
	private final ImageOptions mOptions;

	private int mImageViewId;

	private int mLayoutResource;


	private LayoutInflater mInflater;


	public MediaPartArrayAdapter(Context context, int resource, int imageViewResourceId, List<MediaPart> objects) {
		this(context, resource, imageViewResourceId, objects, 0, ImageOptions.getDefault(context));
	}

	public MediaPartArrayAdapter(Context context, int resource, int imageViewResourceId, List<MediaPart> objects,
								 int placeHolder) {
		this(context, resource, imageViewResourceId, objects, placeHolder, ImageOptions.getDefault(context));
	}

	public MediaPartArrayAdapter(Context context, int resource, int imageViewResourceId, List<MediaPart> objects,
								 int placeHolder, ImageOptions options) {
		// The list is handed to ArrayAdapter, so item storage, getItem, getCount and the add/clear
		// methods come from the base class.
		super(context, resource, imageViewResourceId, objects);

		mImagePlaceHolder = placeHolder;

		mOptions = options;

		mImageViewId = imageViewResourceId;

		mLayoutResource = resource;

		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ImageView imageView;
		// A recycled row already carries its ImageView as its tag, so findViewById runs only once
		// per inflated row and never on reuse.
		if (null != convertView) {
			imageView = (ImageView) convertView.getTag();
		} else {
			convertView = mInflater.inflate(mLayoutResource, parent, false);

			imageView = (ImageView) convertView.findViewById(mImageViewId);
			convertView.setTag(imageView);
		}

		Builders.IV.F<? extends Builders.IV.F<?>> builder = Ion.with(imageView);
		if (mImagePlaceHolder > 0) {
			builder.placeholder(mImagePlaceHolder);
		}
		// The ImageView's own context is used for loading, and a placeholder of 0 (the
		// four-argument constructor's default) is passed through unchanged.
		MediaLoader.with(imageView.getContext(), imageView, getItem(position), mImagePlaceHolder, mOptions);

		return convertView;
	}


}
