/*
 * Puts a ClickableSpan over the first four characters, "link", of a two-line TextView and feeds
 * synthetic down and up touch pairs straight into NoSelectLinkMovementMethod. One test checks that
 * a tap on the link runs it once. The other checks that taps past the end of a line or below the
 * text clear an existing selection and run no link. The view first gets a fixed 1000 by 1000
 * layout so that touch coordinates map to text positions.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.SystemClock;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class NoSelectLinkMovementMethodTest {

    /**
     * Counts onClick calls of the span; it is a field so the anonymous span can update it, and a
     * fresh instance per test starts it at zero.
     */
    private final AtomicInteger clicks = new AtomicInteger();
    private TextView textView;
    private SpannableString text;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        textView = new TextView(activity);
        text = new SpannableString("link\nand a longer second line");
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clicks.incrementAndGet();
            }
        }, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text, TextView.BufferType.SPANNABLE);
        textView.setMovementMethod(NoSelectLinkMovementMethod.getInstance());
        activity.setContentView(textView);
        // Measuring and laying out by hand gives the TextView the text Layout that the movement
        // method and the tests use to turn coordinates into lines and offsets.
        textView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        textView.layout(0, 0, 1000, 1000);
    }

    private void tap(float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0);
        NoSelectLinkMovementMethod method = NoSelectLinkMovementMethod.getInstance();
        // The events act on the text the view holds, so spans and selection are read from the same
        // object the method updates.
        Spanned shown = (Spanned) textView.getText();
        method.onTouchEvent(textView, (android.text.Spannable) shown, down);
        method.onTouchEvent(textView, (android.text.Spannable) shown, up);
    }

    @Test
    public void tappingTheLinkRunsIt() {
        // Two pixels inside the padding on the first line lands on the first characters of "link".
        tap(textView.getTotalPaddingLeft() + 2, textView.getTotalPaddingTop() + 2);
        assertEquals(1, clicks.get());
    }

    @Test
    public void tapsOutsideTheTextClearTheSelectionAndRunNoLink() {
        android.text.Spannable shown = (android.text.Spannable) textView.getText();
        // Right edge of the first line in view coordinates: the line's own right edge plus the
        // left padding.
        int lineEnd = (int) textView.getLayout().getLineRight(0) + textView.getTotalPaddingLeft();

        Selection.setSelection(shown, 0, 4);
        // Same line as the link but 20 pixels past the end of its text, so a hit here must not
        // count as touching the link.
        tap(lineEnd + 20, textView.getTotalPaddingTop() + 2);
        // Once there is no selection, the selection start is negative.
        assertFalse(Selection.getSelectionStart(shown) >= 0);

        Selection.setSelection(shown, 0, 4);
        // 50 pixels below the last line of text.
        tap(2, textView.getLayout().getHeight() + textView.getTotalPaddingTop() + 50);
        assertFalse(Selection.getSelectionStart(shown) >= 0);

        assertEquals(0, clicks.get());
    }
}
