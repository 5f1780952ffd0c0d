/*
 * Category picker that takes the whole category list from CategoryCache and filters it locally by
 * the search text instead of paging from the server. loadPage asks the cache, CategoryConsumer
 * hands the result back to filterCategories, and the empty onEvent and onScrollStateChanged
 * overrides switch off the base class paging.
 */
package com.symelin.vievusolution.filtering.fragment;

import android.widget.AbsListView;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.adapter.ItemListAdapter;
import com.symelin.vievusolution.adapter.TextAdapter;
import com.symelin.vievusolution.bean.Category;
import com.symelin.vievusolution.response.GenericResponse;
import com.symelin.vievusolution.store.CategoryCache;

import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

public class CategoryConstraintFragment extends SearchableListConstraintFragment<Category> {
    /**
     * Substring test: with the literal, case-insensitive pattern built in filterCategories, the
     * query "cam" matches "Camera", a "." matches only a dot, and an empty query matches every
     * category.
     */
    static boolean matchesCategory(Pattern pattern, Category cat) {
        return pattern.matcher(cat.getCategoryName()).find();
    }

    void filterCategories(Collection<Category> allCategories) {
        // Ends the progress state that onSearchClicked started, whether or not the load worked.
        listMixin.showMessage();

        if (null != allCategories) {
            final Pattern pattern = Pattern.compile(searchEditText.getText().toString(),
                    Pattern.CASE_INSENSITIVE | Pattern.LITERAL);
            adapter.replaceAll((Collection) com.annimon.stream.Stream.of(allCategories)
                    .filter(CategoryPatternPredicate.create(pattern)).collect(com.annimon.stream.Collectors.toList()));
        } else if (isAdded()) {
            getBaseActivity().showToast(R.string.message_failed_load_categories);
        }
    }

    @Override
    public void onEvent(GenericResponse<List<Category>> response) {
    }

    @Override
    protected int loadPage(int page) {
        // Fixed id, as no server request is made; the base class still stores it and its error
        // handler compares against it.
        final int requestId = 553648128;
        CategoryCache.getInstance().request(CategoryConsumer.create(this));
        return requestId;
    }

    @Override
    protected ItemListAdapter<Category, ?> createAdapter() {
        return new TextAdapter<>(getActivity(), null, CategoryNameFunction.getInstance());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
