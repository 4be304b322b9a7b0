/*
 * Binds LiveActivity's four view fields to views looked up by id under a root view, and clears
 * those fields again on unbind.
 */
package com.galvinor.tvn.mainfragment.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.widget.StatusView;

public class LiveActivity_ViewBinding implements Unbinder {
  public LiveActivity target;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or of another
    // type.
    target.mContainerRl = Utils.findRequiredViewAsType(source, R.id.activity_live_container_fl, "field 'mContainerRl'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_live_webview, "field 'mWebView'", WebView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.activity_live_status_view, "field 'mStatusView'", StatusView.class);
    target.mWebVideoContainer = Utils.findRequiredViewAsType(source, R.id.activity_live_frame_layout, "field 'mWebVideoContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    // Unbinding works once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerRl = null;
    target.mWebView = null;
    target.mStatusView = null;
    target.mWebVideoContainer = null;
  }
}
