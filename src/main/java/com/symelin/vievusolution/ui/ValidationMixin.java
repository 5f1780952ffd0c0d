package com.symelin.vievusolution.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Marks the labels of required fields.
 */
public class ValidationMixin {

    private final Context context;

    private ValidationMixin(Context context) {
        this.context = context;
    }

    public static ValidationMixin getInstance(Context context) {
        return new ValidationMixin(context);
    }

    /**
     * Sets the label with the given id under root to the string, with a "*" that marks the field
     * as required.
     */
    public void setHeaderText(View root, int viewId, int stringRes) {
        TextView label = (TextView) root.findViewById(viewId);
        label.setText(context.getString(stringRes) + " *");
    }
}
