/*
 * Holds typed references to the views of gasoline_card_layout. The card is a LinearLayout with a
 * fill button, three dropdown inputs and three TextInputLayouts, a radio group with two pay
 * options and an info TextView. inflate builds the tree detached and passes the root to bind. bind
 * resolves eleven child ids in a fixed order and either builds the binding or throws
 * NullPointerException naming the first id not found. layoutRoot is not looked up: it is the root
 * view itself, so it and getRoot return the same object.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import net.peltetor.liw3.R;

public final class GasolineCardLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnFillGasoline;

    @NonNull
    public final MaterialAutoCompleteTextView fillingStationNumber;

    @NonNull
    public final TextInputLayout fillingStationNumberLayout;

    @NonNull
    public final MaterialAutoCompleteTextView gasolineType;

    @NonNull
    public final TextInputLayout gasolineTypeLayout;

    /**
     * Same object as rootView, taken from the cast root in bind rather than from an id lookup.
     */
    @NonNull
    public final LinearLayout layoutRoot;

    /**
     * Both pay buttons are looked up from the card root rather than from rgPayBy, so they are
     * found anywhere below the root.
     */
    @NonNull
    public final MaterialRadioButton payBySum;

    @NonNull
    public final MaterialRadioButton payByValue;

    @NonNull
    public final RadioGroup rgPayBy;

    @NonNull
    public final TextView tvFillingProcessInfo;

    @NonNull
    public final MaterialAutoCompleteTextView valueExposedDropdown;

    @NonNull
    public final TextInputLayout valueLayout;

    private GasolineCardLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnFillGasoline,
            @NonNull MaterialAutoCompleteTextView fillingStationNumber,
            @NonNull TextInputLayout fillingStationNumberLayout,
            @NonNull MaterialAutoCompleteTextView gasolineType,
            @NonNull TextInputLayout gasolineTypeLayout, @NonNull LinearLayout layoutRoot,
            @NonNull MaterialRadioButton payBySum, @NonNull MaterialRadioButton payByValue,
            @NonNull RadioGroup rgPayBy, @NonNull TextView tvFillingProcessInfo,
            @NonNull MaterialAutoCompleteTextView valueExposedDropdown,
            @NonNull TextInputLayout valueLayout) {
        this.rootView = rootView;
        this.btnFillGasoline = btnFillGasoline;
        this.fillingStationNumber = fillingStationNumber;
        this.fillingStationNumberLayout = fillingStationNumberLayout;
        this.gasolineType = gasolineType;
        this.gasolineTypeLayout = gasolineTypeLayout;
        this.layoutRoot = layoutRoot;
        this.payBySum = payBySum;
        this.payByValue = payByValue;
        this.rgPayBy = rgPayBy;
        this.tvFillingProcessInfo = tvFillingProcessInfo;
        this.valueExposedDropdown = valueExposedDropdown;
        this.valueLayout = valueLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GasolineCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GasolineCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done manually below, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.gasoline_card_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GasolineCardLayoutBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its id.
        int id;
        // Lookups run in field order and stop at the first miss, so only one missing id is ever
        // reported.
        missingId: {
            id = R.id.btn_fill_gasoline;
            MaterialButton btnFillGasoline = ViewBindings.findChildViewById(rootView, id);
            if (btnFillGasoline == null) {
                break missingId;
            }

            id = R.id.filling_station_number;
            // The lookup's result type is inferred from the variable, so a view of another class
            // at this id fails with ClassCastException rather than with the missing-view error.
            MaterialAutoCompleteTextView fillingStationNumber = ViewBindings.findChildViewById(rootView, id);
            if (fillingStationNumber == null) {
                break missingId;
            }

            id = R.id.filling_station_number_layout;
            TextInputLayout fillingStationNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (fillingStationNumberLayout == null) {
                break missingId;
            }

            id = R.id.gasoline_type;
            MaterialAutoCompleteTextView gasolineType = ViewBindings.findChildViewById(rootView, id);
            if (gasolineType == null) {
                break missingId;
            }

            id = R.id.gasoline_type_layout;
            TextInputLayout gasolineTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (gasolineTypeLayout == null) {
                break missingId;
            }

            // This cast runs midway through the lookups, so a root that is not a LinearLayout
            // throws ClassCastException here once the first five views are found.
            LinearLayout layoutRoot = (LinearLayout) rootView;

            id = R.id.pay_by_sum;
            MaterialRadioButton payBySum = ViewBindings.findChildViewById(rootView, id);
            if (payBySum == null) {
                break missingId;
            }

            id = R.id.pay_by_value;
            MaterialRadioButton payByValue = ViewBindings.findChildViewById(rootView, id);
            if (payByValue == null) {
                break missingId;
            }

            id = R.id.rg_pay_by;
            RadioGroup rgPayBy = ViewBindings.findChildViewById(rootView, id);
            if (rgPayBy == null) {
                break missingId;
            }

            id = R.id.tv_filling_process_info;
            TextView tvFillingProcessInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvFillingProcessInfo == null) {
                break missingId;
            }

            id = R.id.value_exposed_dropdown;
            MaterialAutoCompleteTextView valueExposedDropdown = ViewBindings.findChildViewById(rootView, id);
            if (valueExposedDropdown == null) {
                break missingId;
            }

            id = R.id.value_layout;
            TextInputLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
            if (valueLayout == null) {
                break missingId;
            }

            // The same root object is passed twice, once as rootView and once as layoutRoot.
            return new GasolineCardLayoutBinding((LinearLayout) rootView, btnFillGasoline,
                    fillingStationNumber, fillingStationNumberLayout, gasolineType,
                    gasolineTypeLayout, layoutRoot, payBySum, payByValue, rgPayBy,
                    tvFillingProcessInfo, valueExposedDropdown, valueLayout);
        }
        // Converts the last id tried to its full resource name; for example, a missing
        // value_layout is the one named after every earlier lookup succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
