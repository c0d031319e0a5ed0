/*
 * Edits the fields of one tab of the content form, while ContentCreationActivity keeps the values.
 * onCreateView gets the tab's info and data from the activity, creates default data if there is
 * none, and stores it back. It then builds one EditText per field, tagged with the field key,
 * whose watcher writes every change into that shared FieldsData. The activity later passes the
 * same data to validateDataAndSaveError and insertDataToUpload, and the saved string to
 * deserializeSavedInstanceState. The fragment itself keeps only the container, which it uses to
 * show errors.
 */
package brarivel.com.contentcreation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Tab of a ContentFieldsInfos: one EditText per field, typed after its FieldType. The values and
 * errors are kept by the activity as a FieldsData.
 */
public class ContentFieldsFragment extends Fragment implements ContentCreationFragment {

    /**
     * Set from onAttach to onDetach. The cast requires the host to be a ContentCreationActivity,
     * and onCreateView depends on it.
     */
    private ContentCreationActivity mActivity;

    /**
     * Null until onCreateView. Validation checks it because it can run before this tab's view
     * exists.
     */
    private LinearLayout mFieldsContainer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (ContentCreationActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ContentCreationTabInfo.ContentFieldsInfos infos = (ContentCreationTabInfo.ContentFieldsInfos) mActivity.getFragmentCreationInfo(this);
        // Storing the object back makes the activity hold the same FieldsData the watchers change,
        // so typed text reaches it without another update call.
        final FieldsData data = dataOrDefaults(infos, mActivity.getFragmentData(this));
        mActivity.updateFragmentData(this, data);
        View view = inflater.inflate(R.layout.fragment_content_fields, container, false);
        mFieldsContainer = (LinearLayout) view.findViewById(R.id.content_fields_container);
        for (final ContentCreationTabInfo.FieldInfo field : infos.getFields()) {
            EditText editText = new EditText(getActivity());
            // The field key as tag lets validation reach this EditText through findViewWithTag.
            editText.setTag(field.getKey());
            editText.setHint(field.getName());
            editText.setInputType(inputType(field.getType()));
            editText.setText(data.values.get(field.getKey()));
            // Brings back the errors of the last validation, for example after recreation.
            editText.setError(data.errors.get(field.getKey()));
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each change puts the whole text into values, so the map always matches the
                    // field.
                    data.values.put(field.getKey(), s.toString());
                }
            });
            mFieldsContainer.addView(editText);
        }
        return view;
    }

    /**
     * Only three field types change the keyboard, and every other type is plain text.
     * NUMERIC_FLOAT allows a sign and a decimal point.
     */
    private static int inputType(ContentCreationTabInfo.FieldType type) {
        switch (type) {
            case TEXT_MULTILINE:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            case TEXT_MAIL:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case NUMERIC_FLOAT:
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    /**
     * The saved data, or new data holding the fields' default values.
     */
    private static FieldsData dataOrDefaults(ContentCreationTabInfo.ContentFieldsInfos infos, Object savedData) {
        // The saved object is returned as is, not copied, so changes made through it reach the
        // activity's slot.
        if (savedData != null)
            return (FieldsData) savedData;
        FieldsData data = new FieldsData();
        for (ContentCreationTabInfo.FieldInfo field : infos.getFields()) {
            // Fields without a default get no entry, and validation treats the missing value as
            // blank.
            if (field.getDefaultValue() != null)
                data.values.put(field.getKey(), field.getDefaultValue());
        }
        return data;
    }

    private static Double number(String value) {
        try {
            // Double.valueOf parses Java number syntax: "1.5", "-2" and "1e3" pass, while "1,5"
            // gives null and fails validation.
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public boolean validateDataAndSaveError(ContentCreationActivity activity, ContentCreationTabInfo.ContentCreationInfo info, Object newContent) {
        ContentCreationTabInfo.ContentFieldsInfos infos = (ContentCreationTabInfo.ContentFieldsInfos) info;
        FieldsData data = dataOrDefaults(infos, newContent);
        // Old errors are cleared first, so a field the user has corrected loses its message.
        data.errors.clear();
        for (ContentCreationTabInfo.FieldInfo field : infos.getFields()) {
            String value = data.values.get(field.getKey());
            String error = null;
            // A blank value, null or only spaces, is an error only if the field is required, and
            // it skips the format checks. For example, an optional TEXT_MAIL field left empty
            // passes, but "abc" fails.
            if (value == null || value.trim().isEmpty()) {
                if (field.isRequired())
                    error = activity.getString(R.string.error_required_field);
            } else if (field.getType() == ContentCreationTabInfo.FieldType.TEXT_MAIL && !Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                error = activity.getString(R.string.error_invalid_mail);
            } else if (field.getType() == ContentCreationTabInfo.FieldType.NUMERIC_FLOAT && number(value) == null) {
                error = activity.getString(R.string.error_invalid_number);
            }
            if (error != null)
                data.errors.put(field.getKey(), error);
            // Errors are only set on views that exist. The errors map keeps them for when
            // onCreateView builds the fields.
            if (mFieldsContainer != null)
                ((EditText) mFieldsContainer.findViewWithTag(field.getKey())).setError(error);
        }
        // This stores new data in the empty slot when dataOrDefaults had to create it.
        activity.updateFragmentData(this, data);
        return data.errors.isEmpty();
    }

    @Override
    public boolean insertDataToUpload(ContentCreationActivity activity, ContentCreationTabInfo.ContentCreationInfo info, Object newContent, JsonObject jsonObject) {
        boolean hasChanged = false;
        // No defaults are applied here: sendContent validates every tab first, and validation has
        // already stored data for this one.
        FieldsData data = (FieldsData) newContent;
        for (ContentCreationTabInfo.FieldInfo field : ((ContentCreationTabInfo.ContentFieldsInfos) info).getFields()) {
            String value = data.values.get(field.getKey());
            if (value != null && !value.trim().isEmpty()) {
                // Numeric values go into the JSON as numbers, for example "2.50" becomes 2.5.
                // Blank fields are left out of the JSON entirely.
                if (field.getType() == ContentCreationTabInfo.FieldType.NUMERIC_FLOAT)
                    jsonObject.addProperty(field.getKey(), number(value));
                else
                    jsonObject.addProperty(field.getKey(), value);
                hasChanged = true;
            }
        }
        return hasChanged;
    }

    @Override
    public Object deserializeSavedInstanceState(ContentCreationActivity activity, ContentCreationTabInfo.ContentCreationInfo info, String serialized) {
        // A saved "null" parses to null, and onCreateView then replaces it with defaults.
        return ContentCreationActivity.SAVED_DATA_GSON.fromJson(serialized, FieldsData.class);
    }

    /**
     * Values and errors by field key.
     */
    static class FieldsData {
        Map<String, String> values = new HashMap<>();
        Map<String, String> errors = new HashMap<>();
    }
}
