/*
 * Shows user created content items in a grid by giving the base content grid fragment its own
 * adapter. The base binds each cell first; the adapter then fills in a subtitle and a status label
 * whose look depends on whether the connection needs login. When an item has no first photo but
 * its first media is a video, the cell gets a video placeholder image. The holder finds the two
 * extra text views once, when it is built.
 */
package brarivel.com.usercontent;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarivel.oglmapper.app.ContentItemGridFragment;
import com.brarivel.oglmapper.content.data.MediaPart;
import com.brarivel.oglmapper.content.data.MediaPartUtils;
import com.brarivel.oglmapper.widget.ImageTextCellHolder;

import java.util.List;

import brarivel.com.contentcreation.R;

/**
 * Fragment that shows a grid of user created contents
 */
public class UserCreatedContentGridFragment extends ContentItemGridFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public ContentItemAdapter createNewAdapter() {
        // The base fragment calls this to get its adapter, which is built with the activity as
        // context.
        return new ReportGridAdapter(getActivity());
    }

    class ReportGridAdapter extends ContentItemAdapter {

        public ReportGridAdapter(Context context) {
            // Passing ReportHolder.class makes the base build holders of that type, which the cast
            // in onBindViewHolder relies on. The inherited layout must contain both text views
            // that ReportHolder looks up.
            super(context, recycleViewLayoutIdentifier, ReportHolder.class);
        }

        @Override
        public void onBindViewHolder(ImageTextCellHolder holder, int position) {

            // The base binds first, so the placeholder set below replaces whatever image the base
            // put there.
            super.onBindViewHolder(holder, position);

            ReportHolder reportHolder = (ReportHolder) holder;
            UserCreatedContent item = (UserCreatedContent) getItem(position);

            if (item != null){
                reportHolder.mSubtitleTextView.setText(item.getSottotitoloValue());

                StatusLabelUtils.setStatusLabel(reportHolder.mStatusTextView, getOrchardConnection(getActivity()).isLoginRequired(), item.getPublishExtensionPartPublishExtensionStatus());

                // Only the first media of the unfiltered list is checked. If it is not a video, or
                // the list is empty, the image stays as the base set it.
                if (item.getFirstPhoto() == null){

                    List<MediaPart> medias = item.getFilteredMedias(null);

                    if (medias.size()>0){
                        MediaPart video = medias.get(0);

                        if (MediaPartUtils.isMediaAVideo(video)){
                            reportHolder.getImageView().setImageResource(R.drawable.video_placeholder);
                        }
                    }
                }
            }
        }
    }

    public static class ReportHolder extends ImageTextCellHolder {

        TextView mSubtitleTextView;
        TextView mStatusTextView;

        public ReportHolder(View itemView) {
            super(itemView);

            // The views are found once per holder rather than on every bind.
            mSubtitleTextView = (TextView) itemView.findViewById(R.id.cellSubtitleTextView);
            mStatusTextView = (TextView) itemView.findViewById(R.id.statusTextView);
        }

    }
}
