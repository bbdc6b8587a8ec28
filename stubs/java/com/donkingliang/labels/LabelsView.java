// Stand-in for LabelsView (not served by any registry): shows one TextView label per data item, wrapped into rows, and lets the user select them.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static final int NONE = 1;
    private static final int SINGLE = 2;
    private static final int SINGLE_IRREVOCABLY = 3;
    private static final int MULTI = 4;

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    /** SINGLE unless the layout gives app:selectType (NONE, SINGLE, SINGLE_IRREVOCABLY, MULTI or 1..4). */
    private int selectType = SINGLE;
    private final int space;
    private final List<Object> labelDatas = new ArrayList<>();
    private OnLabelSelectChangeListener selectChangeListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap between labels and rows is fixed at 8dp, and createLabel fixes the colours,
        // padding and 13sp text. Apart from app:selectType, this stub reads no styling from the
        // layout, unlike LabelsView, whose XML attributes set these.
        space = dp(8);
        String type = attrs == null ? null : attrs.getAttributeValue(APP_NS, "selectType");
        if (type != null) {
            switch (type) {
                case "1": case "NONE": selectType = NONE; break;
                case "3": case "SINGLE_IRREVOCABLY": selectType = SINGLE_IRREVOCABLY; break;
                case "4": case "MULTI": selectType = MULTI; break;
                default: selectType = SINGLE; break;
            }
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Replaces the labels; each shows the provider's text for its item, and none is selected (the first in SINGLE_IRREVOCABLY). */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        labelDatas.clear();
        if (labels == null) return;
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            TextView label = createLabel();
            label.setText(provider.getLabelText(label, i, data));
            labelDatas.add(data);
            final int position = i;
            label.setOnClickListener(v -> onLabelClick((TextView) v, position));
            addView(label);
        }
        if (selectType == SINGLE_IRREVOCABLY && getChildCount() > 0) setLabelSelected((TextView) getChildAt(0), 0, true);
    }

    private TextView createLabel() {
        TextView label = new TextView(getContext());
        label.setTextSize(13);
        label.setGravity(Gravity.CENTER);
        label.setPadding(dp(12), dp(6), dp(12), dp(6));
        label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.parseColor("#3FA5F3"), Color.parseColor("#333333")}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, roundRect(Color.parseColor("#E8F4FE"), Color.parseColor("#3FA5F3")));
        background.addState(new int[]{}, roundRect(Color.parseColor("#F5F5F5"), Color.parseColor("#F5F5F5")));
        label.setBackground(background);
        return label;
    }

    private GradientDrawable roundRect(int fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setStroke(dp(1), stroke);
        drawable.setCornerRadius(dp(4));
        return drawable;
    }

    private void onLabelClick(TextView label, int position) {
        if (selectType == NONE) return;
        boolean selected = label.isSelected();
        if (selectType == MULTI) {
            setLabelSelected(label, position, !selected);
            return;
        }
        if (selected) {
            if (selectType == SINGLE) setLabelSelected(label, position, false);
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            TextView other = (TextView) getChildAt(i);
            if (other.isSelected()) setLabelSelected(other, i, false);
        }
        setLabelSelected(label, position, true);
    }

    private void setLabelSelected(TextView label, int position, boolean selected) {
        label.setSelected(selected);
        if (selectChangeListener != null) {
            selectChangeListener.onLabelSelectChange(label, labelDatas.get(position), selected, position);
        }
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        selectChangeListener = listener;
    }

    /** The data of the selected labels, in label order. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) selected.add((T) labelDatas.get(i));
        }
        return selected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (bounded && lineWidth > 0 && lineWidth + space + w > maxWidth) {
                height += lineHeight + space;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? space : 0) + w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            widest = Math.max(widest, lineWidth);
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + space;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + space;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
