/*
 * Assigns CollectionArticleActivity's indicator and pager fields from a view tree and clears them
 * on unbind. The one-argument constructor uses the window's decor view as that tree. Both lookups
 * are required, so a missing view or one of the wrong type fails when binding.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.galvinor.tvn.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.internal.Utils;

public class CollectionArticleActivity_ViewBinding implements Unbinder {
    public CollectionArticleActivity target;

    @UiThread
    public CollectionArticleActivity_ViewBinding(CollectionArticleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectionArticleActivity_ViewBinding(CollectionArticleActivity target, View source) {
        this.target = target;

        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.activity_collection_article_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_collection_article_view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionArticleActivity target = this.target;
        // Unbinding works only once; clearing the target first makes any repeated call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.mViewPager = null;
    }
}
