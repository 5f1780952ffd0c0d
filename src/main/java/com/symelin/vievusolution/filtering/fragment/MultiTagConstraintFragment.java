/*
 * Shows every cached tag in a multi-choice list with a search box and returns the checked tags
 * through onValue when the menu's done action is chosen. Checked state lives in checkedTags, keyed
 * by tag ID rather than by list position, so it survives the list being refilled by a search. The
 * search box stays disabled until TagCache delivers the tags. Searching narrows only what is
 * shown, never what is checked.
 */
package com.symelin.vievusolution.filtering.fragment;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.adapter.ItemListAdapter;
import com.symelin.vievusolution.adapter.TagAdapter;
import com.symelin.vievusolution.bean.Tag;
import com.symelin.vievusolution.store.TagCache;
import com.symelin.vievusolution.ui.ClearableEditText;
import com.symelin.vievusolution.ui.CommonListMixin;
import com.symelin.vievusolution.ui.SymelinCheckedTextView;
import com.symelin.vievusolution.util.AndroidUtils;

import java.util.List;
import java.util.regex.Pattern;

public class MultiTagConstraintFragment extends ConstraintProvider<List<Tag>>
        implements SymelinCheckedTextView.OnCheckedChangedListener {

    protected ItemListAdapter<Tag, ?> adapter;

    protected CommonListMixin listMixin;

    protected ListView listView;

    @Bind(R.id.edittext_search) ClearableEditText searchEditText;

    /**
     * Empty for a fragment that the system recreates, so its tags start unchecked.
     */
    protected SparseBooleanArray checkedTags = new SparseBooleanArray();

    public MultiTagConstraintFragment() {
        // Needed for onCreateOptionsMenu to be called, which adds the done action.
        setHasOptionsMenu(true);
    }

    /**
     * Use this factory, because it is what fills checkedTags. append is tuned for ascending IDs
     * but accepts any order.
     */
    public static MultiTagConstraintFragment newInstance(List<Tag> tags) {
        MultiTagConstraintFragment fragment = new MultiTagConstraintFragment();
        fragment.checkedTags = new SparseBooleanArray(tags.size());
        for (Tag tag : tags) {
            fragment.checkedTags.append(tag.getTagId(), true);
        }
        return fragment;
    }

    /**
     * A tag with no entry reads as unchecked, because SparseBooleanArray.get defaults to false.
     */
    boolean isTagChecked(Tag tag) {
        return checkedTags.get(tag.getTagId());
    }

    /**
     * Clearing the choices first drops checks left from the previous list, whose positions no
     * longer match. Checks are then rebuilt by tag ID for the new positions.
     */
    private void updateList(List<Tag> tags) {
        listView.clearChoices();
        adapter.setItems(tags);
        for (int i = 0; i < tags.size(); i++) {
            if (isTagChecked(tags.get(i))) {
                listView.setItemChecked(i, true);
            }
        }
    }

    /**
     * find() accepts a match anywhere in the name, so with the literal, case-insensitive pattern a
     * search builds, "ab" matches "Slab".
     */
    static boolean matchesTag(Pattern pattern, Tag tag) {
        return pattern.matcher(tag.getTagName()).find();
    }

    /**
     * TagCache calls this with the tags. Enabling search only now keeps it from filtering before
     * any tags exist.
     */
    final void onTagsLoaded(List<Tag> tags) {
        updateList(tags);
        searchEditText.setEnabled(true);
    }

    @Override
    public void onCheckedChanged(SymelinCheckedTextView view) {
        // The row's holder carries the tag ID. Every change is recorded, unchecks included, so
        // checkedTags stays the only source for the result.
        checkedTags.put(((TagAdapter.TagHolder)view.getTag()).getTagId(), view.isChecked());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.multi_tag_filter, menu);
        menu.findItem(R.id.action_filter_multi_tag_done).setEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.constraint_multi_tag, container, false);
        ButterKnife.bind(this, view);
        listMixin = CommonListMixin.bindView(view);
        listView = listMixin.getListView();
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        searchEditText.setHint(R.string.search_tags_hint);
        searchEditText.setEnabled(false);
        adapter = new TagAdapter(getActivity(), null, this);
        listView.setAdapter(adapter);
        TagCache.getInstance().request(this::onTagsLoaded);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listMixin.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter_multi_tag_done) {
            AndroidUtils.hideKeyboard(getActivity());
            // Filters the full cache rather than the displayed list, so tags that are checked but
            // hidden by the current search are still returned.
            Iterable<Tag> tags = TagCache.getInstance().getValue();
            List<Tag> filteredTags = com.annimon.stream.Stream.of(tags).filter(this::isTagChecked).collect(com.annimon.stream.Collectors.toList());
            onValue(filteredTags);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @OnEditorAction(R.id.edittext_search)
    public boolean onSearchClicked(int id) {
        // Only the search action is consumed; returning false leaves other editor actions to their
        // default handling.
        if (EditorInfo.IME_ACTION_SEARCH == id) {
            String text = searchEditText.getText().toString();
            AndroidUtils.hideKeyboard(getActivity());
            if (!text.isEmpty()) {
                // the typed text is matched literally, ignoring case
                Pattern pattern = Pattern.compile(text, Pattern.CASE_INSENSITIVE |
                        Pattern.LITERAL);
                List<Tag> filteredTags = com.annimon.stream.Stream.of(TagCache.getInstance().getValue())
                        .filter(tag -> matchesTag(pattern, tag)).collect(com.annimon.stream.Collectors.toList());
                updateList(filteredTags);
            } else {
                // An empty query restores the full cached list.
                updateList(TagCache.getInstance().getValue());
            }
            return true;
        } else {
            return false;
        }
    }
}
