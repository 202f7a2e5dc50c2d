/*
 * Stand-in for the tubb SwipeMenuRecyclerView library's row layout (not served by any reachable
 * registry). It holds two children: first the row's content, then its menu. Swiping the row to
 * the left slides the content aside and shows the menu at the end; swiping back or
 * smoothCloseMenu() hides it again. setSwipeEnable(false) keeps the menu closed.
 */
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeHorizontalMenuLayout extends FrameLayout {

    private final int mTouchSlop;
    private View mContent;
    private View mMenu;
    private boolean mSwipeEnable = true;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private float mStartTranslation;

    public SwipeHorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        mMenu = getChildAt(1);
        if (mMenu != null) {
            ((LayoutParams) mMenu.getLayoutParams()).gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            mMenu.setVisibility(INVISIBLE);
        }
    }

    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
        if (!swipeEnable) closeMenu(false);
    }

    public void smoothCloseMenu() {
        closeMenu(true);
    }

    private void openMenu() {
        mMenu.setVisibility(VISIBLE);
        mContent.animate().translationX(-mMenu.getWidth()).start();
    }

    private void closeMenu(boolean animate) {
        if (mMenu == null) return;
        if (animate) {
            mContent.animate().translationX(0).withEndAction(() -> mMenu.setVisibility(INVISIBLE)).start();
        } else {
            mContent.setTranslationX(0);
            mMenu.setVisibility(INVISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mSwipeEnable || mMenu == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(event.getY() - mDownY)) {
                    startDrag(event);
                }
                break;
        }
        return mDragging;
    }

    private void startDrag(MotionEvent event) {
        mDragging = true;
        mDownX = event.getX();
        mStartTranslation = mContent.getTranslationX();
        mMenu.setVisibility(VISIBLE);
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mSwipeEnable || mMenu == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getX() - mDownX) > mTouchSlop) startDrag(event);
                if (mDragging) {
                    float translation = mStartTranslation + event.getX() - mDownX;
                    mContent.setTranslationX(Math.max(-mMenu.getWidth(), Math.min(0, translation)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (-mContent.getTranslationX() > mMenu.getWidth() / 2f) openMenu();
                    else closeMenu(true);
                    return true;
                }
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
