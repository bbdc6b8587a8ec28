// Stand-in for RoundView (not served by any registry): a plain LinearLayout (the library's rv_ corner attributes are not read).
package net.csdn.roundview;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class RoundLinearLayout extends LinearLayout {

    public RoundLinearLayout(Context context) {
        super(context);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
