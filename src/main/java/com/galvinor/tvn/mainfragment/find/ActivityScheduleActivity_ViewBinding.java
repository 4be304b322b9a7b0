/*
 * Looks up the schedule screen's list and year label by id, stores them in the activity's fields,
 * and nulls them again on unbind.
 */
package com.galvinor.tvn.mainfragment.find;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galvinor.tvn.R;

import butterknife.internal.Utils;

public class ActivityScheduleActivity_ViewBinding implements Unbinder {
    public ActivityScheduleActivity target;

    @UiThread
    public ActivityScheduleActivity_ViewBinding(ActivityScheduleActivity target) {
        // The one-argument form searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityScheduleActivity_ViewBinding(ActivityScheduleActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type,
        // so a layout mismatch fails at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_schedule_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mYearTv = Utils.findRequiredViewAsType(source, R.id.activity_schedule_year_tv, "field 'mYearTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ActivityScheduleActivity target = this.target;
        // Unbinding works once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mYearTv = null;
    }
}
