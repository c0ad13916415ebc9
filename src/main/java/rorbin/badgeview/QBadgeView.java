package rorbin.badgeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a badge, a solid red dot at the view's centre, and can hide it with a burst of particles
 * (BadgeBurstAnimator), after which the badge stays hidden.
 */
public class QBadgeView extends View {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float badgeRadius;
    private boolean badgeShown = true;
    private BadgeBurstAnimator animator;

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        // An 8dp radius in pixels, e.g. 16px at density 2.
        badgeRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Replaces the badge with the burst animation; the animator calls reset() when it ends.
     */
    public void burst() {
        // The badge is drawn once into a bitmap of its diameter for the animator to work from.
        int size = (int) (badgeRadius * 2);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawCircle(badgeRadius, badgeRadius, badgeRadius, badgePaint);
        // The badge is hidden at once, so only the animation shows while it runs.
        badgeShown = false;
        // The burst starts at the view's centre, where the badge is drawn.
        animator = new BadgeBurstAnimator(bitmap, new PointF(getWidth() / 2f, getHeight() / 2f), this);
        animator.start();
    }

    /**
     * Drops the finished or cancelled burst; the badge stays hidden.
     */
    public void reset() {
        animator = null;
        // Kept false, so a badge that burst does not come back.
        badgeShown = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While the burst runs its particles replace the badge; afterwards badgeShown is false, so
        // nothing is drawn.
        if (animator != null && animator.isRunning()) {
            animator.drawParticles(canvas);
        } else if (badgeShown) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, badgeRadius, badgePaint);
        }
    }
}
