/*
 * Calls lazyLoad each time the page becomes visible, not just the first time, and sets isVisible
 * beforehand so subclasses can read it there.
 */
package com.alnorex.manji.fragment;

import android.support.v4.app.Fragment;

/**
 * 懒加载的 Fragment：页面对用户可见时才调用 lazyLoad
 */
public abstract class LazyFragment extends Fragment {
    /** 当前是否对用户可见 */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser)
            lazyLoad();
    }

    protected abstract void lazyLoad();
}
