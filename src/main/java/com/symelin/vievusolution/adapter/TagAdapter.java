/*
 * Shows Tag items as checkable rows inflated from filter_item_tag, whose root must be a
 * SymelinCheckedTextView. Each new row has its check-mark drawable tinted with the primary color.
 * The drawable comes from the public getter on API 16 and up, or from reflection below that. Each
 * new row also gets the adapter's single shared checked-change listener. Binding writes the tag
 * name and tag id into the holder, and row ids come from the tag ids.
 */
package com.symelin.vievusolution.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.Tag;
import com.symelin.vievusolution.ui.TintUtils;
import com.symelin.vievusolution.ui.SymelinCheckedTextView;

import java.lang.reflect.Field;
import java.util.List;

public class TagAdapter extends ItemListAdapter<Tag, TagAdapter.TagHolder> {

    private SymelinCheckedTextView.OnCheckedChangedListener listener;
    private Field checkMarkField;

    public TagAdapter(Context context, List<Tag> tags, SymelinCheckedTextView.OnCheckedChangedListener listener) {
        super(context, R.layout.filter_item_tag, tags);
        this.listener = listener;
    }

    // getCheckMarkDrawable() is missing before API 16, so read the private field instead
    private Drawable readCheckMarkDrawable(CheckedTextView ctv) {
        try {
            // The reflected field is looked up once and cached in checkMarkField for all later
            // rows.
            if (checkMarkField == null) {
                checkMarkField = CheckedTextView.class.getDeclaredField("mCheckMarkDrawable");
                checkMarkField.setAccessible(true);
            }
            return (Drawable) checkMarkField.get(ctv);
        } catch (Exception e) {
            // Any reflection failure is only printed; the null returned below makes createView
            // skip tinting.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected View createView(ViewGroup parent) {
        SymelinCheckedTextView ctv = (SymelinCheckedTextView) super.createView(parent);
        final Drawable checkMark;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            checkMark = ctv.getCheckMarkDrawable();
        } else {
            checkMark = readCheckMarkDrawable(ctv);
        }

        if (checkMark != null) {
            TintUtils.tintWithResource(context, checkMark, R.color.primary);
        }
        // The listener is attached only at inflation, so recycled rows keep it without being
        // rebound.
        ctv.setOnCheckedChangedListener(listener);
        return ctv;
    }

    @Override
    protected TagHolder createHolder(View v) {
        return createTagHolder(v);
    }

    protected void bindTagHolder(int position, TagHolder holder) {
        Tag tag = getItem(position);
        holder.textView.setText(tag.getTagName());
        // tagId is rewritten on every bind, so a recycled holder reports the tag it now shows.
        holder.tagId = tag.getTagId();
    }

    @Override
    protected void bindHolder(int position, TagHolder holder) {
        bindTagHolder(position, holder);
    }

    protected TagHolder createTagHolder(View v) {
        return new TagHolder();
    }

    @Override
    public boolean hasStableIds() {
        // Ids stay stable only if tag ids are unique within the list, since getItemId returns
        // them.
        return true;
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getTagId();
    }

    public static class TagHolder extends SimpleViewHolder {
        int tagId;

        public int getTagId() {
            return tagId;
        }
    }

}
