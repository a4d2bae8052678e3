/*
 * Maps string names of input types to Android InputType flag combinations and applies them to
 * EditText fields. The map lives in a lazily created single instance, which getInstance creates
 * and fills on its first call. setType looks a name up, falls back to plain text for unknown
 * names, and then hides the soft keyboard for that field.
 */
package net.peltetor.liw3.controls;

import android.app.Activity;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import net.peltetor.liw3.fields.FieldBase;

public class InputTypes {

    /**
     * Pairs a name with an input-type value and starts with an empty map from fields to fragments.
     */
    class InputTypeItem {
        private String name;
        private int value;
        HashMap<? extends FieldBase, ? extends Fragment> fieldFragments;

        InputTypeItem(String name, int value) {
            this.fieldFragments = new HashMap<>();
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Keyed by the names setType accepts; each value is the bit combination passed to
     * setInputType.
     */
    private HashMap<String, Integer> inputTypes;
    private static InputTypes instance;

    /**
     * The first call creates the instance and fills its map; every later call returns that same
     * instance.
     */
    public static InputTypes getInstance() {
        if (instance == null) {
            instance = new InputTypes();
            instance.initArray();
        }
        return instance;
    }

    /**
     * Despite its name, fieldFragment is the EditText whose input type is changed.
     */
    public static void setType(EditText fieldFragment, String name) {

        Integer iv = InputTypes.getInstance().inputTypes.get(name);
        // A null or unknown name finds no entry, so the field falls back to TYPE_CLASS_TEXT.
        if (iv == null)
            fieldFragment.setInputType(InputType.TYPE_CLASS_TEXT);
        else
            fieldFragment.setInputType(iv);
        // The keyboard is hidden after the type changes, using the field's window token with no
        // flags.
        InputMethodManager imm  = (InputMethodManager) fieldFragment.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fieldFragment.getWindowToken(), 0);
    }

    private void initArray() {
        // The map is created only if missing, and put overwrites entries with the same key, so
        // filling it again does not duplicate entries.
        if (inputTypes == null)
            inputTypes = new HashMap<>();

        // Date and time entries combine the datetime class with a variation, while "datetime" uses
        // the class alone.
        inputTypes.put("date", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        inputTypes.put("datetime", InputType.TYPE_CLASS_DATETIME);
        // "none" maps to TYPE_NULL, which sets no input class at all.
        inputTypes.put("none", InputType.TYPE_NULL);
        inputTypes.put("number", InputType.TYPE_CLASS_NUMBER);
        // Number entries combine the number class with a decimal or signed flag or with the
        // password variation.
        inputTypes.put("numberDecimal", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        inputTypes.put("numberPassword", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        inputTypes.put("numberSigned", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        inputTypes.put("phone", InputType.TYPE_CLASS_PHONE);
        inputTypes.put("text", InputType.TYPE_CLASS_TEXT);
        // Flag entries are combined with TYPE_CLASS_TEXT, so setInputType gets the text class
        // together with the flag.
        inputTypes.put("textAutoComplete", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE); // 65537
        inputTypes.put("textAutoCorrect", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT); // 32769
        inputTypes.put("textCapCharacters", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS); // 4097
        inputTypes.put("textCapSentences", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES); // 16385
        inputTypes.put("textCapWords", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS); // 8193
        // Variation entries combine TYPE_CLASS_TEXT with one variation value, in the same way the
        // flag entries combine it with a flag.
        inputTypes.put("textEmailAddress", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS); // 33
        inputTypes.put("textEmailSubject", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_SUBJECT); // 49
        inputTypes.put("textFilter", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER); // 177
        inputTypes.put("textLongMessage", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE); // 81
        inputTypes.put("textMultiLine", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE); // 131073
        inputTypes.put("textNoSuggestions", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS); // 524289
        inputTypes.put("textPassword", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); // 129
        inputTypes.put("textPersonName", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME); // 97
        inputTypes.put("textPhonetic", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PHONETIC); // 193
        inputTypes.put("textPostalAddress", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS); // 113
        inputTypes.put("textShortMessage", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE); // 65
        inputTypes.put("textUri", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI); // 17
        inputTypes.put("textVisiblePassword", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); // 145
        inputTypes.put("textWebEditText", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT); // 161
        inputTypes.put("textWebEmailAddress", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS); // 209
        inputTypes.put("textWebPassword", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD); // 225
        // Same pattern as "date", but with the time variation.
        inputTypes.put("time", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_TIME); // 36
    }

}
