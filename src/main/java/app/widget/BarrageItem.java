/*
 * Holds one inflated barrage row and the screen width, and moves the row leftward with a linear
 * property animation of translationX.
 */
package app.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.galvinor.tvn.R;

import app.util.DensityUtil;

public class BarrageItem {

    public View itemView; //弹幕单个item布局
    public int screenWidth;

    public BarrageItem(Context context) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_barrage_layout, null);
        // Read once at construction, so the animation's end point stays fixed afterwards.
        screenWidth = DensityUtil.getScreenWidth(context);
    }

    public void startAnimation(final int duration) {
        // With a single value the animator starts from the view's current translationX, so the row
        // travels from wherever it is to one screen width left of its laid-out position.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(itemView,"translationX",-screenWidth);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(5000L);
        // Starting another ObjectAnimator on the same view and property cancels this one instead
        // of letting both run.
        objectAnimator.setAutoCancel(true);
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if(value == -screenWidth){
                    // the item has scrolled fully off screen; nothing is done here
                }
            }
        });
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
            }
            @Override
            public void onAnimationRepeat(Animator arg0) {
            }
            @Override
            public void onAnimationEnd(Animator arg0) {
                itemView.clearAnimation();
            }
            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        objectAnimator.start();
    }
}
