/*
 * Stand-in for the SeeMoreTextView library (not served by any reachable registry): a TextView
 * that shows its content cut at a maximum length with a "see more" link, and the whole content
 * with a "see less" link; a tap switches between the two.
 */
package com.abdulhakeem.seemoretextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SeeMoreTextView extends AppCompatTextView {

    private String mContent = "";
    private int mMaxLength = Integer.MAX_VALUE;
    private String mSeeMore = "";
    private String mSeeLess = "";
    private boolean mExpanded;

    public SeeMoreTextView(Context context) {
        this(context, null);
    }

    public SeeMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            mExpanded = !mExpanded;
            show();
        });
    }

    public void setTextMaxLength(int maxLength) {
        mMaxLength = maxLength;
        show();
    }

    public void setSeeMoreText(String seeMore, String seeLess) {
        mSeeMore = seeMore;
        mSeeLess = seeLess;
        show();
    }

    public void setContent(String content) {
        mContent = content == null ? "" : content;
        mExpanded = false;
        show();
    }

    private void show() {
        if (mContent.length() <= mMaxLength) {
            setText(mContent);
        } else if (mExpanded) {
            setText(mContent + " " + mSeeLess);
        } else {
            setText(mContent.substring(0, mMaxLength) + "... " + mSeeMore);
        }
    }
}
