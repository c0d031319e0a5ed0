/*
 * An autocomplete field that remembers which ContactInfo the user chose and shows an add-person
 * icon at its right edge. A pick from the dropdown is stored through onItemClick, or set directly
 * with setInfos, which also replaces the text with the contact's string form. A tap on the icon
 * asks the registered listener to pick a contact for this view. While a contact is held, most keys
 * are swallowed and delete clears both the contact and the text. Gaining focus re-runs filtering
 * on the current text.
 */
package com.brarivel.oglmapper.cards;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

public class CardsAutoCompleteTextView extends AppCompatAutoCompleteTextView implements AdapterView.OnItemClickListener {

    private Drawable pickContactDrawable;
    private ContactInfo infos;
    private CardsTextViewPickListener listener;

    public CardsAutoCompleteTextView(Context context) {
        super(context);
        init(context);
    }

    public CardsAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CardsAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Keeps the adapter's row object, so getInfos returns the picked contact itself rather
        // than anything derived from the text.
        infos = (ContactInfo) getAdapter().getItem(position);
    }

    public ContactInfo getInfos() {
        return infos;
    }

    public void setInfos(ContactInfo infos) {
        this.infos = infos;
        // Clearing and then appending reuses the same Editable; infos must not be null, since
        // toString is called on it.
        getText().clear();
        getText().append(infos.toString());
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        // Always registers this view and ignores the argument, so onItemClick keeps recording
        // picks and a caller's listener is never called.
        super.setOnItemClickListener(this);
    }

    @Override
    public boolean enoughToFilter() {
        return super.enoughToFilter();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect
            previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The second argument is the key code; 0 means no key, so suggestions can appear on focus
        // before anything is typed.
        if (focused)
            performFiltering(getText(), 0);
    }

    private void init(Context context) {
        setOnItemClickListener(this);
        // Set the drawable.
        pickContactDrawable = ContextCompat.getDrawable(context, R.drawable.ic_action_add_person);
        pickContactDrawable.setBounds(0, 0, pickContactDrawable.getIntrinsicWidth(),
                pickContactDrawable.getIntrinsicHeight());
        // Keeps the existing left, top and bottom drawables and puts the icon in the right slot,
        // index 2, which onTouch checks.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], pickContactDrawable, getCompoundDrawables()[3]);

        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CardsAutoCompleteTextView et = CardsAutoCompleteTextView.this;
                if (et.getCompoundDrawables()[2] == null) {
                    // Returning false leaves the touch to the normal text handling.
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Hit test on the icon's area: with width 500, right padding 20 and icon width 48,
                // any x above 432 counts as a tap on the icon.
                if (event.getX() > et.getWidth() - et.getPaddingRight()
                        - pickContactDrawable.getIntrinsicWidth()) {
                    if (listener != null)
                        listener.pickContact(et);
                }
                // False even after a pick so the base class still moves the cursor and takes
                // focus.
                return false;
            }
        });
    }

    public void setListener(CardsTextViewPickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a picked contact only delete edits the field (it clears the pick); back, enter and
        // tab keep their usual handling.
        if (infos == null || keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_TAB)
            return super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            infos = null;
            getText().clear();
        }
        return true;
    }

    /**
     * Implemented by whoever supplies a contact; it receives the view so the result can be given
     * back, for example through setInfos.
     */
    protected interface CardsTextViewPickListener {
        void pickContact(CardsAutoCompleteTextView view);
    }
}
