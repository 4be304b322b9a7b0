/*
 * Wraps a flipping list that is inflated from a layout, and forwards start, stop, clear and data
 * calls to it.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.galvinor.tvn.R;

import java.util.List;

public class NewsFlashView extends LinearLayout {

    public FlipperRecyclerView flipperRecyclerView;

    public NewsFlashView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // With attachToRoot set to true, the layout's views become children of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.headline_news_flash, this, true);

    }

    public void startFlipping() {
        flipperRecyclerView.startFlipping();
    }

    public void stopFlipping() {
        flipperRecyclerView.stopFlipping();
    }

    public void clearFlipping() {
        flipperRecyclerView.clearFlipping();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The flipper is looked up here, after inflation from XML finishes. The forwarding methods
        // depend on this having run.
        flipperRecyclerView = findViewById(R.id.news_flash_flipper_recyclerview);
    }

    public void setData(List<String> data) {
        flipperRecyclerView.setData(data);
    }
}
