/*
 * Value animator that breaks a bitmap into a grid of coloured circles and shrinks them to nothing
 * over 500 ms while they jitter. The constructor samples the bitmap into particles; each frame
 * then invalidates the badge view, or cancels if the view is gone or hidden, and the view is reset
 * when the animation ends. The owner draws a frame by calling draw with its canvas, which moves
 * and sizes every particle from the animated fraction. The view is held weakly, so the animator
 * does not keep it alive.
 */
package app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.galvinor.tvn.widget.QBadgeView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.util.Random;

public class ParticleExplosionAnimator extends ValueAnimator {
    public WeakReference<QBadgeView> badgeView;
    public Particle[][] particles;

    public ParticleExplosionAnimator(Bitmap bitmap, PointF center, QBadgeView badgeView) {
        this.badgeView = new WeakReference<>(badgeView);
        setFloatValues(0f, 1f);
        setDuration(500L);
        // Particles are built here, before start, and createParticles recycles the bitmap, so the
        // caller must not use it afterwards.
        particles = createParticles(bitmap, center);
        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                QBadgeView badgeView2 = (QBadgeView) ParticleExplosionAnimator.this.badgeView
                        .get();
                if (badgeView2 == null || !badgeView2.isShown()) {
                    ParticleExplosionAnimator.this.cancel();
                } else {
                    badgeView2.invalidate();
                }
            }
        });
        // Cancelling an Animator also calls onAnimationEnd, so the badge is reset after a cancel
        // as well, if the view still exists.
        addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                QBadgeView badgeView = (QBadgeView) ParticleExplosionAnimator.this.badgeView.get();
                if (badgeView != null) {
                    badgeView.reset();
                }
            }
        });
    }

    /**
     * Each call applies a fresh random jitter to every particle, so positions depend on how many
     * times draw runs, not only on the fraction.
     */
    public void draw(Canvas canvas) {
        for (int i = 0; i < particles.length; i++) {
            for (int j = 0; j < particles[i].length; j++) {
                // The animated value is the float from setFloatValues, between 0 and 1, read back
                // through its string form.
                particles[i][j].draw(Float.parseFloat(getAnimatedValue().toString()), canvas);
            }
        }
    }

  //创建粒子点数组
    private Particle[][] createParticles(Bitmap bitmap, PointF center) {
        int particleWidth = bitmap.getWidth();
        int particleHeight = bitmap.getHeight();
        // The grid step equals the particle radius, a sixth of the shorter side: a 60x30 bitmap
        // gives radius 5, 6 rows and 12 columns.
        float particleRadius = ((float) Math.min(particleWidth, particleHeight)) / 6.0f;
        float particleX = center.x - (((float) bitmap.getWidth()) / 2.0f);
        float particleY = center.y - (((float) bitmap.getHeight()) / 2.0f);
        // Row and column counts are truncated, so every sampled pixel lies inside the bitmap: in
        // the 60x30 case the last sample is at (55, 25).
        Particle[][] particles = (Particle[][]) Array.newInstance(Particle.class, new int[]{(int) (((float) particleHeight) / particleRadius), (int) (((float) particleWidth) / particleRadius)});
        for (int row = 0; row < particles.length; row++) {
            for (int raw = 0; raw < particles[row].length; raw++) {
                Particle particle = new Particle();
                float endX = raw * particleRadius;
                float endY = row * particleRadius;
                particle.color = bitmap.getPixel((int) endX, (int) endY);
                // Offsets by half the bitmap size so the grid is centered on center.
                particle.positionX = endX + particleX;
                particle.positionY = endY + particleY;
                particle.radius = particleRadius;
                // Per-frame jitter scales with the bitmap's longer side.
                particle.jitterRange = Math.max(particleWidth, particleHeight);
                particles[row][raw] = particle;
            }
        }
        bitmap.recycle();
        return particles;
    }

    public class Particle {
        public Paint paint = new Paint();
        public int color;
        public float positionX;
        public float positionY;
        public float radius;
        public int jitterRange;
        public Random random;

        public Particle() {
            this.paint.setAntiAlias(true);
            this.paint.setStyle(Paint.Style.FILL);
            this.random = new Random();
        }

        public void draw(float factor, Canvas canvas) {
            this.paint.setColor(this.color);
            // Each frame moves the particle by nextInt(jitterRange) times 0.1 times a value in
            // [-0.5, 0.5), and the moves add up over frames; with jitterRange 60 a single step is
            // under 3 px per axis.
            this.positionX = (this.random.nextInt(this.jitterRange) * 0.1f * (this.random.nextFloat() - 0.5f)) + this.positionX;
            this.positionY = (this.random.nextInt(this.jitterRange) * 0.1f * (this.random.nextFloat() - 0.5f)) + this.positionY;
            // Radius falls linearly with the fraction: 5 at 0, 2.5 at 0.5, 0 at 1.
            canvas.drawCircle(this.positionX, this.positionY, this.radius - (this.radius * factor), this.paint);
        }
    }
}
