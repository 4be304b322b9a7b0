/*
 * Runs on the main thread and brings the hidden view back by calling CommentButtonBehavior's show
 * through showView.
 */
package com.galvinor.tvn.component;

public class RevealRunnable implements Runnable {

    public final RevealTask revealTask;

    public RevealRunnable(RevealTask revealTask) {
        this.revealTask = revealTask;
    }

    @Override
    public void run() {
        CommentButtonBehavior.showView(revealTask.behavior, revealTask.view);
    }
}
