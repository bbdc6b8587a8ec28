// Stand-in for FloatingX 2.x (not served by any registry): builds a floating view that sits on an edge of an activity's (or fragment's) content, can be dragged and is tapped to act.
package com.petterp.floatingx.assist.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.petterp.floatingx.assist.FxGravity;
import com.petterp.floatingx.listener.control.IFxScopeControl;

public class ScopeHelper {

    private View layoutView;
    private FrameLayout.LayoutParams managerParams;
    private View.OnClickListener clickListener;
    private FxGravity gravity = FxGravity.RIGHT_OR_CENTER;
    private float edgeOffset;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final ScopeHelper helper = new ScopeHelper();

        public Builder setLayoutView(View view) {
            helper.layoutView = view;
            return this;
        }

        public Builder setManagerParams(FrameLayout.LayoutParams params) {
            helper.managerParams = params;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            helper.clickListener = listener;
            return this;
        }

        public Builder setGravity(FxGravity gravity) {
            helper.gravity = gravity;
            return this;
        }

        /** Distance in px kept from the edge. */
        public Builder setEdgeOffset(float edgeOffset) {
            helper.edgeOffset = edgeOffset;
            return this;
        }

        public ScopeHelper build() {
            return helper;
        }
    }

    public IFxScopeControl<Activity> toControl(final Activity activity) {
        return new Control<Activity>() {
            @Override
            ViewGroup container() {
                return activity.findViewById(android.R.id.content);
            }
        };
    }

    public IFxScopeControl<Fragment> toControl(final Fragment fragment) {
        return new Control<Fragment>() {
            @Override
            ViewGroup container() {
                View root = fragment.getView();
                if (root instanceof FrameLayout) return (ViewGroup) root;
                return fragment.requireActivity().findViewById(android.R.id.content);
            }
        };
    }

    private abstract class Control<T> implements IFxScopeControl<T> {
        private FrameLayout managerView;

        abstract ViewGroup container();

        @Override
        public void show() {
            if (managerView == null) managerView = createManagerView();
            if (managerView.getParent() == null) {
                ViewGroup container = container();
                if (container == null) return;
                FrameLayout.LayoutParams lp = managerParams != null ? new FrameLayout.LayoutParams(managerParams)
                        : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = (gravity == FxGravity.LEFT_OR_CENTER ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL;
                lp.leftMargin = lp.rightMargin = (int) edgeOffset;
                container.addView(managerView, lp);
            }
            managerView.setVisibility(View.VISIBLE);
        }

        @Override
        public void hide() {
            if (managerView != null && managerView.getParent() != null) {
                ((ViewGroup) managerView.getParent()).removeView(managerView);
            }
        }

        @Override
        public boolean isShow() {
            return managerView != null && managerView.getParent() != null && managerView.getVisibility() == View.VISIBLE;
        }

        @Override
        public FrameLayout getManagerView() {
            return managerView;
        }

        /** A frame around the layout view: a drag moves it up or down, a tap goes to the click listener. */
        @SuppressLint("ClickableViewAccessibility")
        private FrameLayout createManagerView() {
            FrameLayout frame = new FrameLayout(layoutView.getContext());
            if (layoutView.getParent() != null) ((ViewGroup) layoutView.getParent()).removeView(layoutView);
            frame.addView(layoutView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final int slop = ViewConfiguration.get(frame.getContext()).getScaledTouchSlop();
            final float[] down = new float[3];
            final boolean[] dragged = new boolean[1];
            // In this stub a drag moves the view only up or down, through translationY, and
            // nothing pulls it back on release; FloatingX lets it be dragged in both directions
            // and by default snaps it to the nearest edge.
            frame.setOnTouchListener((v, event) -> {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        down[0] = event.getRawX();
                        down[1] = event.getRawY();
                        down[2] = v.getTranslationY();
                        dragged[0] = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dy = event.getRawY() - down[1];
                        if (Math.abs(dy) > slop || Math.abs(event.getRawX() - down[0]) > slop) dragged[0] = true;
                        if (dragged[0]) v.setTranslationY(down[2] + dy);
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!dragged[0] && clickListener != null) clickListener.onClick(layoutView);
                        return true;
                    default:
                        return true;
                }
            });
            return frame;
        }
    }
}
