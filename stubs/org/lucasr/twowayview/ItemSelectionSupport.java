// Stand-in for lucasr/twowayview's ItemSelectionSupport, written from this project's callers: keeps
// the choice mode and the checked position; the adapter draws the checked state itself.
package org.lucasr.twowayview;

import android.support.v7.widget.RecyclerView;

public class ItemSelectionSupport {

    public enum ChoiceMode {
        NONE,
        SINGLE
    }

    private ChoiceMode mChoiceMode = ChoiceMode.NONE;
    private int mCheckedPosition = RecyclerView.NO_POSITION;

    /**
     * The recyclerView argument is ignored and no child view is ever marked checked, while
     * twowayview's version attaches to the RecyclerView and sets the checked state on its visible
     * children.
     */
    public static ItemSelectionSupport addTo(RecyclerView recyclerView) {
        return new ItemSelectionSupport();
    }

    public ChoiceMode getChoiceMode() {
        return mChoiceMode;
    }

    /**
     * A new mode clears the checked position.
     */
    public void setChoiceMode(ChoiceMode choiceMode) {
        if (mChoiceMode != choiceMode) {
            mChoiceMode = choiceMode;
            mCheckedPosition = RecyclerView.NO_POSITION;
        }
    }

    /**
     * Ignored with ChoiceMode.NONE.
     */
    public void setItemChecked(int position, boolean checked) {
        if (mChoiceMode == ChoiceMode.NONE)
            return;
        if (checked)
            mCheckedPosition = position;
        else if (mCheckedPosition == position)
            mCheckedPosition = RecyclerView.NO_POSITION;
    }

    /**
     * @return the checked position in ChoiceMode.SINGLE, otherwise NO_POSITION.
     */
    public int getCheckedItemPosition() {
        return mChoiceMode == ChoiceMode.SINGLE ? mCheckedPosition : RecyclerView.NO_POSITION;
    }
}
