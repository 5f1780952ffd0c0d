/*
 * Tag picker that takes the full tag list from TagCache and filters it locally by the search text
 * instead of paging from the server. loadPage asks the cache, TagConsumer returns the result to
 * filterTags, and the empty onEvent and onScrollStateChanged overrides switch off the base class
 * paging.
 */
package com.symelin.vievusolution.filtering.fragment;

import android.widget.AbsListView;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.adapter.ItemListAdapter;
import com.symelin.vievusolution.adapter.TextAdapter;
import com.symelin.vievusolution.bean.Tag;
import com.symelin.vievusolution.response.GenericResponse;
import com.symelin.vievusolution.store.TagCache;

import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

public class TagConstraintFragment extends SearchableListConstraintFragment<Tag> {

    /**
     * Substring test that ignores case, using the literal pattern built in filterTags: "work"
     * matches "Homework", and characters such as "." match only themselves.
     */
    static boolean matchesTag(Pattern pattern, Tag tag) {
        return pattern.matcher(tag.getTagName()).find();
    }

    void filterTags(Collection<Tag> allTags) {
        listMixin.showMessage();

        if (null != allTags) {
            final Pattern pattern = Pattern.compile(searchEditText.getText().toString(),
                    Pattern.CASE_INSENSITIVE | Pattern.LITERAL);
            adapter.replaceAll((Collection) com.annimon.stream.Stream.of(allTags)
                    .filter(SingleTagPatternPredicate.create(pattern)).collect(com.annimon.stream.Collectors.toList()));
        } else if (isAdded()) {
            getBaseActivity().showToast(R.string.message_failed_load_tags);
        }
    }

    @Override
    public void onEvent(GenericResponse<List<Tag>> response) {
    }

    @Override
    protected int loadPage(int page) {
        // Fixed id, since no server request is made; the base error handler still compares against
        // it.
        final int requestId = 587202560;
        TagCache.getInstance().request(TagConsumer.create(this));

        return requestId;
    }

    @Override
    protected ItemListAdapter<Tag, ?> createAdapter() {
        return new TextAdapter<>(getActivity(), null, TagNameFunction.getInstance());
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // not used
    }
}
