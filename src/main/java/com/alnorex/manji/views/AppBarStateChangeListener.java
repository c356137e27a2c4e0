/*
 * Maps each AppBarLayout offset to one of three states: expanded at offset 0, collapsed once it
 * scrolls at least the total range, and in between otherwise. It calls onStateChanged only when
 * the state differs from the last one seen.
 */
package com.alnorex.manji.views;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout 折叠状态监听：只在展开、收起、中间三种状态之间切换时回调
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Starts as IDLE, so a first offset in the middle range fires no callback.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        State state = offset == 0 ? State.EXPANDED
                : Math.abs(offset) >= appBarLayout.getTotalScrollRange() ? State.COLLAPSED : State.IDLE;
        if (state != mCurrentState)
            onStateChanged(appBarLayout, state);
        mCurrentState = state;
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
