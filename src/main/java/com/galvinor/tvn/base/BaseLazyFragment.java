/*
 * Fragment base that defers data loading until the fragment is first marked visible through
 * setUserVisibleHint, calling lazyLoad at most once, and builds its content view only once. The
 * visibility hint can arrive before the view exists, and viewCreated tells subclasses whether the
 * views are ready.
 */
package com.galvinor.tvn.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseLazyFragment extends Fragment {
    // 页面是否已经加载
    public boolean viewCreated;

    public boolean lazyLoaded;

    public View contentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view is returned as it is, so initView runs only once per instance.
        if (contentView != null) {
            return contentView;
        }
        contentView = createView(inflater, container, savedInstanceState);
        initView(contentView);
        viewCreated = true;
        return contentView;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // lazyLoaded is set only after lazyLoad returns, and visibility is reported on every
        // change, including a change to hidden.
        if (isVisibleToUser && !lazyLoaded) {
            lazyLoad();
            lazyLoaded = true;
        }
        onUserVisibilityChanged(isVisibleToUser);
    }

    public void onUserVisibilityChanged(boolean isVisibleToUser) {

    }

    public abstract void initView(View inflatedView);

    public abstract void lazyLoad();
}
