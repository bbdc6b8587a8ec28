/*
 * Wraps the wallet_activity layout in a holder of final references to a nested titlebar binding, a
 * bill list, balance and money labels, four further labels and a withdraw button. inflate builds
 * the hierarchy and passes its root to bind. bind checks ten ids in a fixed order, wrapping the
 * titlebar view in its own binding as soon as it is found. It returns the holder when all ten are
 * found and otherwise throws, naming the first missing id.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLTextView;

public final class WalletActivityBinding implements ViewBinding {
    /**
     * getRoot returns this typed as LinearLayout. It is cast from the view given to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding rather than a view. The titlebar's own root and children are reached
     * through this object, not through fields of this class.
     */
    @NonNull
    public final Titlebar2Binding lyTitlebar;

    @NonNull
    public final RecyclerView recycleBill;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvCurMoney;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvT01;

    @NonNull
    public final TextView tvT02;

    @NonNull
    public final TextView tvT03;

    @NonNull
    public final TextView tvT04;

    @NonNull
    public final BLTextView tvWithdraw;

    private WalletActivityBinding(@NonNull LinearLayout rootView, @NonNull Titlebar2Binding lyTitlebar,
            @NonNull RecyclerView recycleBill, @NonNull TextView tvBalance, @NonNull TextView tvCurMoney,
            @NonNull TextView tvInfo, @NonNull TextView tvT01, @NonNull TextView tvT02, @NonNull TextView tvT03,
            @NonNull TextView tvT04, @NonNull BLTextView tvWithdraw) {
        this.rootView = rootView;
        this.lyTitlebar = lyTitlebar;
        this.recycleBill = recycleBill;
        this.tvBalance = tvBalance;
        this.tvCurMoney = tvCurMoney;
        this.tvInfo = tvInfo;
        this.tvT01 = tvT01;
        this.tvT02 = tvT02;
        this.tvT03 = tvT03;
        this.tvT04 = tvT04;
        this.tvWithdraw = tvWithdraw;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params, and addView below
        // does the attaching. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.wallet_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletActivityBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ly_titlebar;
            // The titlebar is fetched as a plain View, because its type is not needed here; the
            // next step wraps it instead of casting it.
            View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
            if (lyTitlebar == null) {
                break missingId;
            }
            // This bind call runs before any later id is checked. Any exception it raises
            // therefore propagates from here, ahead of a missing recycle_bill or tv_withdraw.
            Titlebar2Binding binding_lyTitlebar = Titlebar2Binding.bind(lyTitlebar);

            id = R.id.recycle_bill;
            RecyclerView recycleBill = ViewBindings.findChildViewById(rootView, id);
            if (recycleBill == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_cur_money;
            TextView tvCurMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvCurMoney == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            // The four tv_tNN labels are checked in numeric order, so if several are missing, the
            // lowest-numbered one is reported.
            id = R.id.tv_t01;
            TextView tvT01 = ViewBindings.findChildViewById(rootView, id);
            if (tvT01 == null) {
                break missingId;
            }

            id = R.id.tv_t02;
            TextView tvT02 = ViewBindings.findChildViewById(rootView, id);
            if (tvT02 == null) {
                break missingId;
            }

            id = R.id.tv_t03;
            TextView tvT03 = ViewBindings.findChildViewById(rootView, id);
            if (tvT03 == null) {
                break missingId;
            }

            id = R.id.tv_t04;
            TextView tvT04 = ViewBindings.findChildViewById(rootView, id);
            if (tvT04 == null) {
                break missingId;
            }

            id = R.id.tv_withdraw;
            // findChildViewById is generic, so the cast to BLTextView happens at this assignment.
            // A plain TextView carrying tv_withdraw throws ClassCastException, not the missing-id
            // error.
            BLTextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdraw == null) {
                break missingId;
            }

            // The root is cast last, after all ten lookups succeed. A root of another type is
            // reported only as ClassCastException.
            return new WalletActivityBinding((LinearLayout) rootView, binding_lyTitlebar, recycleBill, tvBalance,
                    tvCurMoney, tvInfo, tvT01, tvT02, tvT03, tvT04, tvWithdraw);
        }
        // id still holds the id whose lookup failed. For example, a missing tv_t03 gives a message
        // ending in the resource name id/tv_t03.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
