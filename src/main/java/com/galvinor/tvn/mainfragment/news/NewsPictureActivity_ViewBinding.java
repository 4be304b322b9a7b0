/*
 * Binds NewsPictureActivity's mRecyclerView from its layout and clears it again on unbind. The
 * one-argument constructor searches for the view under the window's decor view.
 */
package com.galvinor.tvn.mainfragment.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvinor.tvn.R;

public class NewsPictureActivity_ViewBinding implements Unbinder {
    public NewsPictureActivity target;

    @UiThread
    public NewsPictureActivity_ViewBinding(NewsPictureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsPictureActivity_ViewBinding(NewsPictureActivity target, View source) {
        this.target = target;

        // Throws if the view is missing, instead of leaving the field null.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_news_picture_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsPictureActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
