/*
 * Base for dialogs whose title is a field rather than an argument: setTitleId stores it and
 * updates a dialog that already exists, and subclasses call applyTitle while building.
 * showIfAbsent avoids a second copy under the same tag, and tintNumberPickers uses reflection to
 * replace NumberPicker's private divider and pressed drawables with the accent color.
 */
package com.symelin.vievusolution.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.symelin.vievusolution.R;

import java.lang.reflect.Field;

abstract public class TitledDialogFragment extends BaseDialogFragment {

    protected int titleId;

    public void setTitleId(int titleId) {
        this.titleId = titleId;

        Dialog dialog = getDialog();
        // Before the dialog exists only the field changes; applyTitle picks it up when the
        // subclass builds the dialog.
        if (dialog != null && titleId != 0) {
            dialog.setTitle(titleId);
        }
    }

    protected void showIfAbsent(FragmentManager manager, String tag) {
        if (manager.findFragmentByTag(tag) == null) {
            this.show(manager, tag);
        }
    }

    protected void setDrawableField(View view, Field field, Drawable drawable) {
        // The fields are private to NumberPicker, so access checks are switched off before set;
        // failures are printed and the picker keeps its own drawable.
        field.setAccessible(true);
        try {
            field.set(view, drawable);
        } catch (IllegalArgumentException | Resources.NotFoundException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    // replaces the private divider drawables of every direct NumberPicker child via reflection
    protected void tintNumberPickers(ViewGroup root) {
        try {
            Field divider = NumberPicker.class.getDeclaredField("mSelectionDivider");
            Field pressed = NumberPicker.class.getDeclaredField("mVirtualButtonPressedDrawable");

            Drawable drawable = getResources().getDrawable(R.color.accent);
            for (int i = 0; i < root.getChildCount(); i++) {
                View child = root.getChildAt(i);
                // Exact class equality skips subclasses of NumberPicker, whose drawables are left
                // alone.
                if (child.getClass().equals(NumberPicker.class)) {
                    setDrawableField(child, divider, drawable);
                    setDrawableField(child, pressed, drawable);
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    protected void applyTitle(AlertDialog.Builder builder) {
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
    }
}
