/*
 * Shows quiz games in a grid, one cell per game, with its abstract text, a colored status
 * background and a status line. The adapter is made by createNewAdapter and binds each game by its
 * state: valid games count down to their end date, games not yet enabled count down to their start
 * date, and any other state is shown as expired with no duration. The duration formatter is built
 * in onAttach, so binding relies on the fragment having been attached first.
 */
package brarivel.com.gamequiz;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brarivel.oglmapper.app.ContentItemGridFragment;
import com.brarivel.oglmapper.widget.ImageTextCellHolder;

import java.util.Date;

import brarivel.com.gamequiz.data.QuizGame;

public class GamesFragment extends ContentItemGridFragment {

    /**
     * Built from the attaching context; it stays null until one of the onAttach overloads runs.
     */
    private GameDurationFormat mFormat;

    public GamesFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mFormat = new GameDurationFormat(context);
    }

    /**
     * Older platform versions call this overload instead of the Context one, so it builds the same
     * formatter and binding always has one.
     */
    @Deprecated
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mFormat = new GameDurationFormat(activity);
    }

    @Override
    public ContentItemAdapter createNewAdapter() {
        return new GameAdapter(getActivity(), recycleViewLayoutIdentifier,
                GameHolder.class);
    }

    class GameAdapter extends ContentItemAdapter {

        public GameAdapter(Context context, int recycleViewLayoutIdentifier, Class holderClass) {
            super(context, recycleViewLayoutIdentifier, holderClass);
        }

        @Override
        public void onBindViewHolder(ImageTextCellHolder holder, int position) {
            super.onBindViewHolder(holder, position);

            // This cast holds because createNewAdapter passes GameHolder.class as the holder
            // class.
            GameHolder gameHolder = (GameHolder) holder;

            QuizGame game = (QuizGame) getItem(position);
            // A null item keeps whatever the base class bound and skips the status fields.
            if (game != null) {

                String statusFormat = null;
                int backgroundDrawableResId;
                Date date = null;

                // 1: game currently valid, 2: game not enabled yet
                switch (game.getState().intValue()) {
                    case 1:
                        backgroundDrawableResId = R.drawable.game_valid_background;
                        statusFormat = getString(R.string.games_valid_status_format);
                        date = game.getEndDate();
                        break;
                    case 2:
                        backgroundDrawableResId = R.drawable.game_no_yet_enabled_background;
                        statusFormat = getString(R.string.games_no_yet_enabled_status_format);
                        date = game.getStartDate();
                        break;
                    default:
                        backgroundDrawableResId = R.drawable.game_expired_background;
                        statusFormat = getString(R.string.game_expired_status_format);
                        break;
                }
                gameHolder.statusDrawableContainer.setBackgroundResource(backgroundDrawableResId);
                gameHolder.mAbstractTextView.setText(game.getAbstractText());

                // Only the valid and not-yet-enabled states set a date; for expired games the
                // format string is shown as it is, with no duration filled in.
                if (date != null) {
                    // The absolute difference gives a positive span whether the date is ahead or
                    // behind, e.g. an end date 90000 ms from now yields 90000.
                    long expireIn = Math.abs(date.getTime() - (new Date()).getTime());
                    // The status format string is expected to hold one placeholder, which takes
                    // the formatted duration.
                    gameHolder.statusTextView.setText(String.format(
                            statusFormat, mFormat.format(expireIn)
                    ));
                } else gameHolder.statusTextView.setText(statusFormat);
            }
        }
    }

    public static class GameHolder extends ImageTextCellHolder {

        private TextView mAbstractTextView;
        private View statusDrawableContainer;
        private TextView statusTextView;

        public GameHolder(View view) {
            super(view);
            mAbstractTextView = (TextView) view.findViewById(R.id.gameAbstractTextView);
            statusDrawableContainer = view.findViewById(R.id.gameStatusBackgroundContainer);
            statusTextView = (TextView) view.findViewById(R.id.gameStatusTextView);
        }

    }
}
