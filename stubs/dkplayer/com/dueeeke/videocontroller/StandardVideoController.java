// Stand-in for DKVideoPlayer 3's StandardVideoController: tap shows or hides the controls, a sideways slide seeks.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ProgressBar;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.controller.IGestureComponent;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;

public class StandardVideoController extends BaseVideoController {
    protected ProgressBar mLoadingProgress;
    protected boolean mCanChangePosition = true;
    private float mDownX;
    private boolean mSliding;
    private int mStartPosition;
    private int mSlidePosition;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLoadingProgress = new ProgressBar(context);
        mLoadingProgress.setVisibility(GONE);
        addView(mLoadingProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Whether a sideways slide in full screen seeks. */
    public void setCanChangePosition(boolean canChangePosition) {
        mCanChangePosition = canChangePosition;
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        mLoadingProgress.setVisibility(playState == VideoView.STATE_PREPARING ? VISIBLE : GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mControlWrapper == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mSliding = false;
                mStartPosition = (int) mControlWrapper.getCurrentPosition();
                return true;
            // Only sideways slides are handled here. The library's gesture controller also takes
            // vertical slides for brightness and volume, and a double tap for play and pause.
            case MotionEvent.ACTION_MOVE:
                int duration = (int) mControlWrapper.getDuration();
                float dx = event.getX() - mDownX;
                if (!mSliding && mCanChangePosition && mControlWrapper.isFullScreen() && duration > 0
                        && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mSliding = true;
                    stopFadeOut();
                    for (IGestureComponent c : gestureComponents()) c.onStartSlide();
                }
                if (mSliding) {
                    mSlidePosition = Math.max(0, Math.min(duration, mStartPosition + (int) (dx / Math.max(1, getWidth()) * duration)));
                    for (IGestureComponent c : gestureComponents()) c.onPositionChange(mSlidePosition, mStartPosition, duration);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSliding) {
                    mSliding = false;
                    mControlWrapper.seekTo(mSlidePosition);
                    for (IGestureComponent c : gestureComponents()) c.onStopSlide();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (isShowing()) {
                        hide();
                    } else {
                        show();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private ArrayList<IGestureComponent> gestureComponents() {
        ArrayList<IGestureComponent> list = new ArrayList<>();
        for (IControlComponent c : mControlComponents.keySet()) {
            if (c instanceof IGestureComponent) list.add((IGestureComponent) c);
        }
        return list;
    }
}
