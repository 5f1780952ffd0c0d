/*
 * Base holder with a single text view bound from the platform text1 id.
 */
package com.symelin.vievusolution.adapter;

import android.widget.TextView;

import butterknife.Bind;

class SimpleViewHolder {
    @Bind(android.R.id.text1)
    TextView textView;
}
