/*
 * Handles touches on link text so that, on platform versions before Android 13, presses landing
 * outside the drawn text neither select nor open a link. getInstance creates one shared instance
 * lazily. For such presses the selection is cleared and the event goes to plain touch scrolling;
 * all other events go to LinkMovementMethod.
 */
package app.text;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.core.os.BuildCompat;

public class NoSelectLinkMovementMethod extends LinkMovementMethod {

    private static NoSelectLinkMovementMethod instance;

    @NonNull
    public static NoSelectLinkMovementMethod getInstance() {
        // Created on the first call and reused afterward; the private constructor leaves
        // getInstance as the only way to obtain one.
        if (instance == null) {
            instance = new NoSelectLinkMovementMethod();
        }
        return instance;
    }

    private NoSelectLinkMovementMethod() {
    }

    @OptIn(markerClass = BuildCompat.PrereleaseSdkCheck.class)
    @Override
    public boolean onTouchEvent(@Nullable TextView textView, @Nullable Spannable spannable, @Nullable MotionEvent motionEvent) {
        // On these versions textView and motionEvent are dereferenced, so both must be non-null.
        // On Android 13 and later every event goes straight to the parent handler.
        if (!BuildCompat.isAtLeastT()) {
            int action = motionEvent.getAction();

            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();

                // Moves the touch into layout coordinates. For example, a touch at x 50 with 16 px
                // of total left padding and no scroll gives x 34, which a line spanning 0 to 30
                // treats as past its right end.
                x -= textView.getTotalPaddingLeft();
                y -= textView.getTotalPaddingTop();

                x += textView.getScrollX();
                y += textView.getScrollY();

                // Touches outside the laid-out text clear the selection instead of reaching a link
                Layout layout = textView.getLayout();
                if (y < 0 || y > layout.getHeight()) {
                    Selection.removeSelection(spannable);
                    return Touch.onTouchEvent(textView, spannable, motionEvent);
                }

                int line = layout.getLineForVertical(y);
                if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
                    Selection.removeSelection(spannable);

                    return Touch.onTouchEvent(textView, spannable, motionEvent);
                }
            }
        }
        return super.onTouchEvent(textView, spannable, motionEvent);
    }
}
