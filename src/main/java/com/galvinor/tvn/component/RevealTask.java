/*
 * Fires on the Timer's background thread. Instead of touching the view there, it posts a
 * RevealRunnable to the behavior's main-thread handler, where show runs.
 */
package com.galvinor.tvn.component;

import android.view.View;

import java.util.TimerTask;

public class RevealTask extends TimerTask {

    public final CommentButtonBehavior behavior;
    public final View view;

    public RevealTask(CommentButtonBehavior behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public void run() {
        CommentButtonBehavior.getHandler(behavior).post(new RevealRunnable(this));
    }
}
