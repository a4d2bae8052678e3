/*
 * A list of views from a closed dialog, plus the button that closed it.
 */
package com.renvenor.dialogs;

import android.view.View;

import java.util.ArrayList;

public class DialogViewResult extends ArrayList<View> {
    public int button;
}
