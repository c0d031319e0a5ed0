package com.brarivel.commons.widget;

import android.support.design.widget.TextInputLayout;
import android.view.ViewParent;
import android.widget.EditText;

/**
 * Routes the error or hint to an enclosing TextInputLayout when there is one, so the layout shows
 * it instead of the EditText itself.
 */
public class EditTextInputCompact {
    /**
     * Set an error in an edit text that may be a {@link TextInputLayout} or a
     * common {@link EditText}.
     *
     * @param editText The edit text to set the error.
     * @param text The error text to assign.
     */
    public static void setError(EditText editText, String text) {
        ViewParent editTextParent = editText.getParent();
        // Only the direct parent is checked; an EditText nested deeper is treated as a plain
        // EditText.
        if(editTextParent!=null && editTextParent instanceof TextInputLayout) {
            ((TextInputLayout)editTextParent).setError(text);
        } else {
            editText.setError(text);
        }
    }

    /**
     * Set/Change the hint in an edit text that may be a {@link TextInputLayout} or a
     * common {@link EditText}.
     *
     * @param editText The edit text to set or change the hint.
     * @param newHint The new hint to assign.
     */
    public static void setHint(EditText editText, String newHint) {
        ViewParent editTextParent = editText.getParent();
        // Same direct-parent rule as setError.
        if(editTextParent!=null && editTextParent instanceof TextInputLayout) {
            ((TextInputLayout)editTextParent).setHint(newHint);
        } else {
            editText.setHint(newHint);
        }
    }
}
