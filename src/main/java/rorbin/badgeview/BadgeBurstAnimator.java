/*
 * Animates a badge bursting into dots. The badge bitmap is cut into a grid of colored circles
 * centred on a point, and over 500 ms each circle drifts randomly and shrinks to nothing. The
 * animator drives a float from 0 to 1 and invalidates the badge view on each frame so it can
 * redraw through drawParticles. It resets the view when the animation ends. It holds the view only
 * weakly and cancels itself once the view is gone or no longer shown.
 */
package rorbin.badgeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import java.lang.ref.WeakReference;
import java.util.Random;

public class BadgeBurstAnimator extends ValueAnimator {
  private Particle[][] particles;
  /**
   * Weak, so a running animation does not keep the badge view reachable.
   */
  private WeakReference<QBadgeView> viewRef;

  public BadgeBurstAnimator(Bitmap bitmap, PointF point, QBadgeView badgeView) {
    viewRef = new WeakReference<>(badgeView);
    setFloatValues(0, 1.0f);
    setDuration(500);
    particles = createParticles(bitmap, point);

    addUpdateListener(new AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        QBadgeView badgeView = viewRef.get();
        if (badgeView != null && badgeView.isShown()) {
          badgeView.invalidate();
        } else {
          // Cancelling still ends the animation, so the end listener below runs and resets the
          // view if it is still reachable.
          BadgeBurstAnimator.this.cancel();
        }
      }
    });

    addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        QBadgeView badgeView = viewRef.get();
        if (badgeView != null) {
          badgeView.reset();
        }
      }
    });
  }

  // Splits the bitmap into a grid of particles, each taking the color of its top-left pixel
  private Particle[][] createParticles(Bitmap bitmap, PointF point) {
    int w = bitmap.getWidth();
    int h = bitmap.getHeight();
    // The cell size is a sixth of the shorter side. A 60 by 30 bitmap gives span 5 and a grid of 6
    // rows by 12 columns: 72 particles, each with radius 5 and range 60.
    float span = Math.min(w, h) / 6.0f;
    // These offsets place the grid's centre, not its corner, on point.
    float ax = point.x - bitmap.getWidth() / 2.0f;
    float ay = point.y - bitmap.getHeight() / 2.0f;
    Particle[][] particles = new Particle[(int) (h / span)][(int) (w / span)];
    for (int y = 0; y < particles.length; y++) {
      for (int x = 0; x < particles[y].length; x++) {
        Particle particle = new Particle();
        float px = x * span;
        float py = y * span;
        particle.color = bitmap.getPixel((int) px, (int) py);
        particle.x = ax + px;
        particle.y = ay + py;
        particle.radius = span;
        particle.range = Math.max(w, h);
        particles[y][x] = particle;
      }
    }
    // The bitmap is recycled once sampled, so callers must not read or draw the bitmap they passed
    // in afterwards.
    bitmap.recycle();

    return particles;
  }

  public void drawParticles(Canvas canvas) {
    for (int y = 0; y < particles.length; y++) {
      for (int x = 0; x < particles[y].length; x++) {
        Particle particle = particles[y][x];
        // Every particle is drawn at the current animated fraction, read back from the animator's
        // value.
        particle.draw(Float.parseFloat(getAnimatedValue().toString()), canvas);
      }
    }
  }

  private class Particle {
    public float x;
    public float y;
    public float radius;
    public Paint paint;
    public int color;
    private Random random;
    private int range;

    public Particle() {
      paint = new Paint();
      paint.setAntiAlias(true);
      paint.setStyle(Paint.Style.FILL);
      random = new Random();
    }

    public void draw(float ratio, Canvas canvas) {
      paint.setColor(color);
      // Offsets add up over frames into a random walk. With range 60, each step moves less than 3
      // px either way on each axis. nextInt needs a range above zero, which any bitmap at least
      // one pixel wide or tall gives.
      x += 0.1f * random.nextInt(range) * (random.nextFloat() - 0.5f);
      y += 0.1f * random.nextInt(range) * (random.nextFloat() - 0.5f);
      // The radius shrinks linearly with the fraction: span 5 draws at 5 at the start, 2.5 halfway
      // and 0 at the end.
      canvas.drawCircle(x, y, radius - radius * ratio, paint);
    }
  }
}
