/*
 * Defers a page's setup until its view exists and it is visible to the user, as in a ViewPager.
 * The first time both hold it calls initVIew then initVIewData; each later time the page becomes
 * visible again it calls viewVisible.
 */
package com.teldanor.qhtowner;

import android.os.Bundle;
import android.view.View;

/**
 * 懒加载Fragment:页面第一次显示时初始化,再次显示时回调viewVisible
 */
public abstract class BaseLazyFragment extends BaseFragment {
    protected boolean isInit;

    public abstract void initVIew(View view);

    public abstract void initVIewData();

    /**
     * 页面再次显示
     */
    public void viewVisible() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset here so a page whose view was destroyed and rebuilt is initialised again for the
        // new view.
        isInit = false;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; the call is then skipped and onViewCreated
        // performs the load.
        lazyLoad();
    }

    private void lazyLoad() {
        if (getView() == null || !getUserVisibleHint()) {
            return;
        }
        if (isInit) {
            viewVisible();
        } else {
            initVIew(getView());
            // Marked before initVIewData, so a visibility change triggered during data loading
            // calls viewVisible instead of repeating setup.
            isInit = true;
            initVIewData();
        }
    }
}
