/*
 * Stand-in for the tubb SwipeMenuRecyclerView library (not served by any reachable registry):
 * the list that holds rows with a swipe menu; the rows (SwipeHorizontalMenuLayout) swipe
 * themselves, so it is a plain RecyclerView.
 */
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
