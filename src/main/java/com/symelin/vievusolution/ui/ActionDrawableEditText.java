/*
 * An EditText with a tappable icon on its right edge. init takes an icon given in XML or loads a
 * default one, reads two styled flags and registers the view as its own touch and focus listener.
 * Unless the icon is always shown, the focus and text callbacks show it only while the field has
 * focus and text. Touches that end on the icon go to the action listener. Listeners set by callers
 * are kept aside and called after the view's own handling.
 */
package com.symelin.vievusolution.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.widget.EditText;

import com.symelin.vievusolution.R;

public class ActionDrawableEditText extends EditText implements TextWatcher,
        View.OnFocusChangeListener, OnTouchListener {

    /**
     * Kept even while hidden, since hiding only removes it from the compound drawables.
     */
    protected Drawable actionDrawable;
    protected boolean restrictTouchToIcon;
    protected boolean alwaysShowAction;
    /**
     * Caller listeners; the overridden setters store them here because the view itself takes the
     * real listener slots.
     */
    private OnFocusChangeListener focusListener;
    private OnTouchListener touchListener;
    private OnActionDrawableClickListener actionClickListener;

    public ActionDrawableEditText(Context context) {
        super(context);
        init(context, null);
    }

    public ActionDrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ActionDrawableEditText(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Set Drawable on the right edge of the edit text view
     *
     * @param drawableRight drawable to show, if null clears the right drawable
     */
    private void setRightCompoundDrawable(Drawable drawableRight) {
        // Index 2 is the right drawable; the others are passed back unchanged.
        Drawable[] curDrawables = getCompoundDrawables();
        setCompoundDrawables(curDrawables[0], curDrawables[1], drawableRight,
                curDrawables[3]);
    }

    protected void onActionClick() {
        if (actionClickListener != null) {
            actionClickListener.onActionDrawableClick(this);
        }
    }

    protected void init(Context context, AttributeSet attrs) {

        // An icon set in XML is used as it is; setCompoundDrawables needs explicit bounds, hence
        // the intrinsic size.
        actionDrawable = getCompoundDrawables()[2];
        if (actionDrawable == null) {
            setActionDrawable(0);
        } else {
            actionDrawable.setBounds(0, 0, actionDrawable.getIntrinsicWidth(), actionDrawable.getIntrinsicHeight());
        }

        // super is called because this class's own setters only record caller listeners.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionDrawableEditText, 0, 0);
            try {
                // Attribute index 0 is the always-show flag and index 1 the touch restriction;
                // both default to false.
                alwaysShowAction = a.getBoolean(0, false);
                restrictTouchToIcon = a.getBoolean(1, false);
            } finally {
                a.recycle();
            }
        }

        // The icon starts hidden, and from then on the text watcher controls its visibility.
        if (!alwaysShowAction) {
            setActionDrawableVisible(false);
            addTextChangedListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    protected int getDefaultActionDrawableId() {
        return R.drawable.ic_action_default;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!alwaysShowAction) {
            boolean visible = hasFocus && getText().length() > 0;
            setActionDrawableVisible(visible);
        }
        if (focusListener != null) {
            focusListener.onFocusChange(v, hasFocus);
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set while unfocused leaves the icon as it is; gaining focus re-evaluates it.
        if (isFocused()) {
            setActionDrawableVisible(s.length() > 0);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        // Acts only on ACTION_UP while the icon is shown. With restrictTouchToIcon, a width of
        // 400, right padding of 16 and a 48-pixel icon need x above 336. A handled touch is not
        // passed to the caller's listener.
        if (getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP
                && (!restrictTouchToIcon
                || event.getX() > getWidth() - getPaddingRight() - actionDrawable.getIntrinsicWidth())) {
            onActionClick();
            handled = true;
        } else if ((touchListener != null)) {
            handled = touchListener.onTouch(v, event);
        }
        return handled;
    }

    public void setActionDrawable(int resId) {
        final Resources resources = getResources();
        // 0 selects the class's default icon, which subclasses may override.
        int id = (resId != 0) ? resId : getDefaultActionDrawableId();
        actionDrawable = resources.getDrawable(id);
        assert (actionDrawable != null);
        actionDrawable.setBounds(0, 0, actionDrawable.getIntrinsicWidth(), actionDrawable.getIntrinsicHeight());
        setRightCompoundDrawable(actionDrawable);
    }

    public void setActionDrawableVisible(boolean visible) {
        setRightCompoundDrawable(visible ? actionDrawable : null);
    }

    public void setOnActionDrawableClickListener(OnActionDrawableClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        this.focusListener = l;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        this.touchListener = l;
    }

    public interface OnActionDrawableClickListener {
        void onActionDrawableClick(ActionDrawableEditText edit);
    }
}
