/*
 * Copies Button appearance and converts density-independent units. Click listeners are read by
 * reflection from View's private fields. getOnClickListener goes through the mListenerInfo holder
 * and returns null when that holder is null or reflection fails. cloneWithListeners puts the
 * listener found this way onto a new button.
 */
package com.renvenor.dialogs;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import java.lang.reflect.Field;

public class ViewExtended {

    /**
     * Delegates to the ListenerInfo lookup; the result is null when no listener is found.
     */
    public static View.OnClickListener getOnClickListener(View v) {
        return getOnClickListenerV14(v);

    }

    private static View.OnClickListener getOnClickListenerV(View v) {
        View.OnClickListener retrievedListener = null;
        String viewStr = "android.view.View";
        Field field;

        try {
            field = Class.forName(viewStr).getDeclaredField("mOnClickListener");
            retrievedListener = (View.OnClickListener) field.get(v);
        } catch (NoSuchFieldException ex) {
            Log.e("Reflection", "No Such Field.");
        } catch (IllegalAccessException ex) {
            Log.e("Reflection", "Illegal Access.");
        } catch (ClassNotFoundException ex) {
            Log.e("Reflection", "Class Not Found.");
        }

        return retrievedListener;
    }
    // Reads the click listener stored in View's ListenerInfo holder
    private static View.OnClickListener getOnClickListenerV14(View v) {
        View.OnClickListener retrievedListener = null;
        String viewStr = "android.view.View";
        String lInfoStr = "android.view.View$ListenerInfo";
        Field listenerField, listenerInfoField;

        try {
            listenerInfoField = Class.forName(viewStr).getDeclaredField("mListenerInfo");
            Object listenerInfo = null;
            // listenerInfo stays null when the view's holder field is null, which makes the method
            // return null below.
            if (listenerInfoField != null) {
                // The field is private, so access has to be opened before get.
                listenerInfoField.setAccessible(true);
                listenerInfo = listenerInfoField.get(v);
            }

            listenerField = Class.forName(lInfoStr).getDeclaredField("mOnClickListener");
            if (listenerField != null && listenerInfo != null) {
                retrievedListener = (View.OnClickListener) listenerField.get(listenerInfo);
            }
        } catch (NoSuchFieldException ex) {
            Log.e("Reflection", "No Such Field.");
        } catch (IllegalAccessException ex) {
            Log.e("Reflection", "Illegal Access.");
        } catch (ClassNotFoundException ex) {
            Log.e("Reflection", "Class Not Found.");
        }

        return retrievedListener;
    }
    /**
     * New button in the source's context that copies only text, text colors, background and tint,
     * plus the listener found by reflection; size, padding and layout params are not copied, and
     * the same Drawable object is set as background, not a copy.
     */
    public static Button cloneWithListeners(Button b) {
        Button cbutton = new Button(b.getContext());
        cbutton.setText(b.getText());
        cbutton.setTextColor(b.getTextColors());
        cbutton.setBackground(b.getBackground());
        cbutton.setBackgroundTintList(b.getBackgroundTintList());
        // A null result from the lookup leaves the clone without a click action.
        cbutton.setOnClickListener(getOnClickListener(b));
        return cbutton;
    }
    /**
     * Same copy as cloneWithListeners, but without the listener and built in the given context.
     */
    public static Button clone(Button b, Context newBContext) {
        Button cbutton = new Button(newBContext);
        cbutton.setText(b.getText());
        cbutton.setTextColor(b.getTextColors());
        cbutton.setBackground(b.getBackground());
        cbutton.setBackgroundTintList(b.getBackgroundTintList());
        return cbutton;
    }

    /**
     * All four conversions multiply by the display density through applyDimension with
     * COMPLEX_UNIT_DIP, e.g. 10 at density 2.0 gives 20; the int versions truncate, so 1 at
     * density 1.5 gives 1.
     */
    public static int getValueInDP(Context context, int valueInPixels) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInPixels, context.getResources().getDisplayMetrics());
    }
    public static float getValueInDP(Context context, float valueInPixel) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInPixel, context.getResources().getDisplayMetrics());
    }
    public static int getValueInPixel(Context context, int valueInDP) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDP, context.getResources().getDisplayMetrics());
    }
    public static float getValueInPixel(Context context, float valueInDP ) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDP, context.getResources().getDisplayMetrics());
    }

}
