/*
 * Lists Case records one per row, showing the name, status, summary and owner as text and the
 * incident date in the long date-time format from DateUtils. ItemListAdapter asks createHolder for
 * a holder when a row is built and calls bindHolder for each position; bindHolder casts the holder
 * and passes it to bindItemView.
 */
package com.symelin.vievusolution.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.Case;
import com.symelin.vievusolution.util.DateUtils;

import java.util.List;

public class CaseAdapter extends ItemListAdapter {
    public CaseAdapter(Context context, List<Case> values) {
        super(context, R.layout.item_case, values);
    }

    @Override
    protected Object createHolder(View convertView) {
        return newViewHolder(convertView);
    }

    protected void bindItemView(int position, ViewHolder holder) {
        // The cast relies on the list given to the constructor holding Case objects.
        Case item = (Case) getItem(position);
        holder.caseNameTextView.setText(item.getCaseName());
        holder.caseStatusTextView.setText(item.getStatusName());
        holder.caseDateTextView.setText(DateUtils.DateFormats.longDateTimeFormat.format(item.getIncidentDate()));
        holder.caseSummaryTextView.setText(item.getSummary());
        holder.caseOwnerTextView.setText(item.getUserName());
    }

    @Override
    protected void bindHolder(int position, Object holder) {
        bindItemView(position, (ViewHolder) holder);
    }

    protected ViewHolder newViewHolder(View convertView) {
        return new ViewHolder();
    }

    /**
     * Holds the row's five text views; its ViewBinder fills them from the row by their resource
     * ids.
     */
    protected static class ViewHolder {
        @Bind(R.id.case_name)
        TextView caseNameTextView;

        @Bind(R.id.case_status)
        TextView caseStatusTextView;

        @Bind(R.id.case_date)
        TextView caseDateTextView;

        @Bind(R.id.case_summary)
        TextView caseSummaryTextView;

        @Bind(R.id.case_owner)
        TextView caseOwnerTextView;
    }
}
