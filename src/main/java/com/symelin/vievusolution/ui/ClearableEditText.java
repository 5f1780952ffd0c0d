/*
 * A field whose icon clears the text: a click empties the field before any action listener runs.
 * Touches count only on the icon itself, whatever the XML says, because init forces the flag after
 * the attributes are read.
 */
package com.symelin.vievusolution.ui;

import android.content.Context;
import android.util.AttributeSet;
import com.symelin.vievusolution.R;

public class ClearableEditText extends ActionDrawableEditText {
    public ClearableEditText(Context context) {
        super(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onActionClick() {
        setText(null);
        super.onActionClick();
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        restrictTouchToIcon = true;
    }

    @Override
    protected int getDefaultActionDrawableId() {
        return R.drawable.ic_action_default;
    }
}
