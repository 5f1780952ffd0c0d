/*
 * Builds small padded labels, each holding one TextView, and fills a container with one label per
 * tag of a TaggedBean. Each call first empties the container, so it can be called again after the
 * bean's tags change.
 */
package com.symelin.vievusolution.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symelin.vievusolution.bean.Tag;
import com.symelin.vievusolution.bean.TaggedBean;

/**
 * One tag shown as a small label. The static helpers fill a container with one label per tag, in
 * the order of the bean's tag list.
 */
public class TagLabelView extends LinearLayout {

    private TextView tagTextView;

    public TagLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp is converted to pixels for the current screen density. The same value pads the label
        // and separates the text from any compound drawable.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        tagTextView = new TextView(context);
        tagTextView.setCompoundDrawablePadding(padding);
        addView(tagTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getTagTextView() {
        return tagTextView;
    }

    public static void addTagLabels(ViewGroup container, TaggedBean bean) {
        addTagLabelsWithListener(container, bean, null);
    }

    public static void addTagLabelsWithListener(ViewGroup container, TaggedBean bean, View.OnClickListener listener) {
        // The container is cleared before the null check, so a bean without tags leaves it empty
        // rather than showing stale labels.
        container.removeAllViews();
        if (bean.getTags() == null) {
            return;
        }
        for (Tag tag : bean.getTags()) {
            // Labels are created in code with no attributes, so the constructor's own padding and
            // text view are all they get.
            TagLabelView label = new TagLabelView(container.getContext(), null);
            label.getTagTextView().setText(tag.getTagName());
            // With a null listener the labels get no click handler; one listener is shared by all
            // labels and can tell them apart by the view it receives.
            if (listener != null) {
                label.setOnClickListener(listener);
            }
            container.addView(label);
        }
    }
}
