/*
 * A ScrollView that installs the OverScrollDecoratorHelper bounce effect in each constructor and
 * hides its scroll bar. It also pads its single child so the child is at least 2 pixels taller
 * than the view, which keeps it scrollable even when the content is short.
 */
package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * ScrollView 继承 FrameLayout 继承 ViewGroup
 * 只有一个子组件
 * 当ScrollView在onMeasure和onLayout过程中其childView长度超出ScrollView长度则会自动允许滚动
 */
public class OverScrollDecorScrollView extends ScrollView {
     public OverScrollDecorScrollView(Context context) {
        super(context);
        setupOverScroll();
    }

    private void setupOverScroll() {
        OverScrollDecoratorHelper.setUpOverScroll(this);
        // A scroll bar size of 0 leaves no visible scroll bar.
        setScrollBarSize(0);
    }

    private void padChildToHeight(int minHeight) {
        View child = getChildAt(0);
        // Example: the view measures 800 and the child 500, so the pad is 302 and the child
        // becomes 802. A child already taller than the view plus 2 gets pad ≤ 0 and is left alone.
        // setPadding sets the other three sides to 0. A child must already be present.
        int pad = minHeight - child.getMeasuredHeight() + 2;
        if (pad > 0) child.setPadding(0, 0, 0, pad);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is the height from the previous pass, 0 on the first one. The padding is only
        // recomputed when the measured height changes.
        int initialHeight = getMeasuredHeight();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();
        if (initialHeight != measuredHeight) {
            padChildToHeight(measuredHeight);
        }
        // Measuring again makes the child's new bottom padding count in the final size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public OverScrollDecorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupOverScroll();
    }

    public OverScrollDecorScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupOverScroll();

    }

    public OverScrollDecorScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupOverScroll();
    }
}
