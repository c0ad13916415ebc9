/*
 * A RecyclerView whose measured width and height can be capped by the maxWidth and maxHeight
 * attributes, read once in the constructor.
 */
package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.R;

public class MaxSizeRecyclerView extends RecyclerView {

    private int maxWidth;
    private int maxHeight;

    public MaxSizeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxSizeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxSizeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.MaxSizeRecyclerView);
        // getLayoutDimension also accepts match_parent and wrap_content, which are negative
        // values. The default is 0, and any value of 0 or less leaves that axis without a cap.
        maxWidth = typedArray
                .getLayoutDimension(R.styleable.MaxSizeRecyclerView_maxWidth,0);
        maxHeight = typedArray
                .getLayoutDimension(R.styleable.MaxSizeRecyclerView_maxHeight,0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxWidth > 0) {
            // This replaces the parent's spec outright with AT_MOST max. With maxHeight 300,
            // content 500 tall measures 300, while content 120 tall stays 120.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        }

        if (maxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
