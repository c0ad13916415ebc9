/*
 * Draws an image view clipped to a rounded rectangle that covers the whole view. The path is
 * rebuilt on every draw, so a resized view gets corners that match its new bounds, and the clip is
 * set before the image is drawn.
 */
package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An avatar ImageView that draws its image clipped to a rectangle with rounded corners.
 */
public class RounderCornerImageView extends ImageView {

    private final Path clipPath = new Path();
    private final float radius;

    public RounderCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Six density-independent pixels turned into pixels: at density 2.0 the corner radius is
        // 12px.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius,
                Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
