package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One option row of a settings list: shows its title, the android:text given in XML.
 */
public class OptionItemView extends TextView {

    public OptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centres the title vertically, so a row taller than its text keeps the title at
        // mid-height.
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
