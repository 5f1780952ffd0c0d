/*
 * Result source for cases, registered under bundle_transcription. Pages load through
 * CaseServiceCall, items are listed with CaseAdapter and open in CaseDetailsActivity. The numeric
 * argument is the resource ID that FilterSource uses to derive request IDs.
 */
package com.symelin.vievusolution.filtering.sources;

import android.app.Activity;
import android.content.Context;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.adapter.CaseAdapter;
import com.symelin.vievusolution.adapter.ItemListAdapter;
import com.symelin.vievusolution.bean.Case;
import com.symelin.vievusolution.details.cases.CaseDetailsActivity;

import java.util.List;

public class CaseSource extends FilterSource<Case> {

    protected CaseSource() {
        super(R.string.bundle_transcription, 1358954496, CaseServiceCall.getInstance());
    }

    @Override
    public ItemListAdapter<Case, ?> createAdapter(Context context, List<Case> items) {
        return new CaseAdapter(context, items);
    }

    @Override
    public void openDetails(Activity activity, Case item) {
        CaseDetailsActivity.start(activity, item);
    }
}
