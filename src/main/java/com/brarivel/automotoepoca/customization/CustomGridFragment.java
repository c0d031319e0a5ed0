/*
 * Grid fragment that, when its loaded list holds Immagine items, gathers the gallery medias of
 * every item into one list. It hands that list to the host activity through GridImageDataListener.
 * Either onAttach overload sets the listener, and only when the host is a CustomListMapActivity.
 */
package com.brarivel.automotoepoca.customization;

import android.app.Activity;
import android.content.Context;

import com.brarivel.automotoepoca.ogl.Immagine;
import com.brarivel.oglmapper.app.ContentItemGridFragment;
import com.brarivel.oglmapper.content.data.MediaPart;

import java.util.ArrayList;
import java.util.List;

public class CustomGridFragment extends ContentItemGridFragment {
    /**
     * Stays null when the host is not a CustomListMapActivity.
     */
    GridImageDataListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CustomListMapActivity) {
            try {
                listener = (GridImageDataListener) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.toString() + " must implement GridDataListener");
            }
        }
    }

    /**
     * Older platform levels call only this overload, so the same host check is repeated here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CustomListMapActivity) {
            try {
                listener = (GridImageDataListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement GridDataListener");
            }
        }
    }

    @Override
    public void onDefaultDataLoaded(List lazyList, boolean cacheValid) {
        super.onDefaultDataLoaded(lazyList, cacheValid);
        // Only the first element's type is tested, but each element is cast below, so a list that
        // mixes Immagine with other types would throw ClassCastException. An empty list skips the
        // callback, and the host keeps its earlier medias.
        if (lazyList.size() > 0 && lazyList.get(0) instanceof Immagine) {
            //need to get media parts from all Immagine parts
            List<MediaPart> medias = new ArrayList<>();
            for (Object contentItem : lazyList) {
                Immagine part = (Immagine) contentItem;
                // Example: two images with 3 and 2 gallery medias give one list of 5, in list
                // order.
                medias.addAll(part.getGalleryMedias());
            }
            listener.onFragmentDataLoaded(medias);
        }
    }
}
