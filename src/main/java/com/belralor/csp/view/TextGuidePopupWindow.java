package com.belralor.csp.view;

import android.content.Context;
import android.widget.TextView;

import com.belralor.csp.R;
import com.lxj.xpopup.core.BubbleAttachPopupView;

/**
 * A bubble attached to a view, showing a short guide: a title and a text. A tap outside closes it.
 */
public class TextGuidePopupWindow extends BubbleAttachPopupView {
    private final String title;
    private final String content;

    public TextGuidePopupWindow(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_text_guide;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
    }
}
