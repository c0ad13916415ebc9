/*
 * Measures two scroll widgets with exact specs. MaxSizeRecyclerView is measured with and without
 * maxWidth and maxHeight attributes, and OverScrollDecorScrollView both when built in code and
 * when inflated from the option list layout.
 */
package cn.brimetec.chat.kit.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding.OptionListBinding;
import cn.brimetec.chat.kit.R;

@RunWith(RobolectricTestRunner.class)
public class ScrollWidgetsTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own started Activity as
     * the widgets' context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static int spec(int size, int mode) {
        return View.MeasureSpec.makeMeasureSpec(size, mode);
    }

    @Test
    public void maxSizeRecyclerViewCapsItsMeasuredSize() {
        // The limits come from an AttributeSet built in code, in the form the layout inflater
        // would supply them.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.maxWidth, "100px")
                .addAttribute(R.attr.maxHeight, "50px")
                .build();
        MaxSizeRecyclerView capped = new MaxSizeRecyclerView(activity, attrs);
        // Minimums of 1000 are larger than both the exact specs and the caps, so the expected 100
        // by 50 shows that the cap wins over both.
        capped.setMinimumWidth(1000);
        capped.setMinimumHeight(1000);
        capped.measure(spec(400, View.MeasureSpec.EXACTLY), spec(300, View.MeasureSpec.EXACTLY));
        assertEquals(100, capped.getMeasuredWidth());
        assertEquals(50, capped.getMeasuredHeight());

        // Without the attributes there is no cap, and the exact specs are kept as given.
        MaxSizeRecyclerView free = new MaxSizeRecyclerView(activity);
        free.measure(spec(400, View.MeasureSpec.EXACTLY), spec(300, View.MeasureSpec.EXACTLY));
        assertEquals(400, free.getMeasuredWidth());
        assertEquals(300, free.getMeasuredHeight());
    }

    @Test
    public void overScrollScrollViewGetsTheEffectAndPadsItsChild() {
        OverScrollDecorScrollView inCode = new OverScrollDecorScrollView(activity);
        assertEquals(View.OVER_SCROLL_NEVER, inCode.getOverScrollMode());
        assertEquals(0, inCode.getScrollBarSize());

        OptionListBinding binding = OptionListBinding.inflate(LayoutInflater.from(
                new ContextThemeWrapper(activity, app.R.style.AppTheme)));
        OverScrollDecorScrollView scrollView = binding.getRoot();
        // Inflating from the layout must give the same over-scroll mode and the same zero scroll
        // bar size as the code constructor.
        assertEquals(View.OVER_SCROLL_NEVER, scrollView.getOverScrollMode());
        assertEquals(0, scrollView.getScrollBarSize());

        scrollView.measure(spec(480, View.MeasureSpec.EXACTLY), spec(2000, View.MeasureSpec.EXACTLY));
        View child = scrollView.getChildAt(0);
        // The child comes out 2 pixels taller than the 2000 pixel viewport.
        assertEquals(2002, child.getMeasuredHeight());
        // Everything above the child's bottom padding equals six times the height of optionOne, so
        // the bottom padding makes up the rest of the 2002.
        assertEquals(2002 - child.getPaddingBottom(), 6 * binding.optionOne.getMeasuredHeight());
    }
}
