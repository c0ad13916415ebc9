/*
 * Tests QBadgeView's burst under Robolectric's native graphics, so drawing produces real pixels.
 * The badge fills a 100×100 layout, and its centre pixel is sampled to tell the badge, its
 * particles and an empty view apart. An anonymous subclass counts reset() calls to show when a
 * burst ends. The main looper is stepped by hand, so each frame runs only when a test lets it.
 */
package rorbin.badgeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QBadgeViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Counts reset() calls on the badge that shownBadge builds.
     */
    private int resets;

    private static int centrePixel(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // For a 100×100 view this samples (50, 50).
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private QBadgeView shownBadge() {
        QBadgeView badge = new QBadgeView(activity) {
            @Override
            public void reset() {
                resets++;
                super.reset();
            }
        };
        activity.setContentView(badge, new FrameLayout.LayoutParams(100, 100));
        // Running the queued layout gives the view its size. createBitmap fails on a width or
        // height of 0.
        shadowOf(Looper.getMainLooper()).idle();
        return badge;
    }

    @Test
    public void burstDrawsParticlesWhileItRunsThenLeavesTheBadgeHidden() {
        QBadgeView badge = shownBadge();
        // Before the burst, the centre is the badge's solid red.
        assertEquals(Color.rgb(0xE5, 0x39, 0x35), centrePixel(badge));

        badge.burst();
        // Running and not yet at its first frame: only the particles draw, at full size. They drift
        // at random, so the centre is checked for the badge's red, not for an exact value.
        int particle = centrePixel(badge);
        assertTrue(Color.alpha(particle) > 0);
        assertTrue(Color.red(particle) > 2 * Color.green(particle));
        assertTrue(Color.red(particle) > 2 * Color.blue(particle));
        // One frame runs without ending the burst.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(0, resets);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // After 600 ms the burst has ended and called reset exactly once, and the centre draws
        // nothing.
        assertEquals(1, resets);
        assertEquals(0, Color.alpha(centrePixel(badge)));
    }

    @Test
    public void burstOnAHiddenViewStopsAtOnceAndResets() {
        QBadgeView badge = shownBadge();
        badge.setVisibility(View.GONE);
        badge.burst();
        shadowOf(Looper.getMainLooper()).runOneTask();
        // On a view that is GONE, the first task ends the burst and resets at once.
        assertEquals(1, resets);

        badge.setVisibility(View.VISIBLE);
        // Made visible again, the badge still draws nothing, so reset left it hidden.
        assertEquals(0, Color.alpha(centrePixel(badge)));
    }
}
