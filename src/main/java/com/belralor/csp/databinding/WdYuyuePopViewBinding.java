/*
 * Inflates the wd_yuyue_pop_view layout, or wraps an already inflated copy, and exposes 30 of its
 * child views as public final fields so callers can use them without repeated findViewById
 * lookups. Both inflate methods end in bind, which is the only place an instance is built. bind
 * resolves each child by resource ID in a fixed order and passes the results to the private
 * constructor. If any child is absent, bind throws instead of returning a partly filled object, so
 * every field of a returned binding is non-null.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class WdYuyuePopViewBinding implements ViewBinding {
    /**
     * Held as a LinearLayout because bind casts the view it is given to that type, and returned
     * unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This and the other public fields are assigned once in the constructor and never reassigned;
     * callers read them directly to set text, adapters, listeners or visibility.
     */
    @NonNull
    public final Button btnSumber;

    @NonNull
    public final ConstraintLayout clInstallType;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final ImageView imDelect;

    @NonNull
    public final LinearLayout llEnclosure;

    @NonNull
    public final LinearLayout lyAz;

    @NonNull
    public final LinearLayout lyAzTime;

    @NonNull
    public final LinearLayout lyGaipaiyuanyin;

    @NonNull
    public final LinearLayout lyPs;

    @NonNull
    public final LinearLayout lyPsTime;

    @NonNull
    public final RecyclerView rvDateAz;

    @NonNull
    public final RecyclerView rvDatePs;

    @NonNull
    public final RecyclerView rvEnclosure;

    @NonNull
    public final RecyclerView rvTimeAz;

    @NonNull
    public final RecyclerView rvTimePs;

    @NonNull
    public final RecyclerView rvYuanyin;

    @NonNull
    public final Spinner spInstallType;

    @NonNull
    public final TextView tvAnzhuang;

    @NonNull
    public final TextView tvEnclosure;

    @NonNull
    public final TextView tvEnclosureRequired;

    @NonNull
    public final TextView tvGaiyueyuanyin;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvInstallType;

    @NonNull
    public final TextView tvInstallTypePre;

    @NonNull
    public final TextView tvPeisong;

    @NonNull
    public final TextView tvReasonName;

    @NonNull
    public final TextView tvReasonRequired;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTypeName;

    @NonNull
    public final TextView tvWarnMsg;

    private WdYuyuePopViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSumber,
            @NonNull ConstraintLayout clInstallType, @NonNull EditText etInput, @NonNull ImageView imDelect,
            @NonNull LinearLayout llEnclosure, @NonNull LinearLayout lyAz, @NonNull LinearLayout lyAzTime,
            @NonNull LinearLayout lyGaipaiyuanyin, @NonNull LinearLayout lyPs, @NonNull LinearLayout lyPsTime,
            @NonNull RecyclerView rvDateAz, @NonNull RecyclerView rvDatePs, @NonNull RecyclerView rvEnclosure,
            @NonNull RecyclerView rvTimeAz, @NonNull RecyclerView rvTimePs, @NonNull RecyclerView rvYuanyin,
            @NonNull Spinner spInstallType, @NonNull TextView tvAnzhuang, @NonNull TextView tvEnclosure,
            @NonNull TextView tvEnclosureRequired, @NonNull TextView tvGaiyueyuanyin, @NonNull TextView tvHint,
            @NonNull TextView tvInstallType, @NonNull TextView tvInstallTypePre, @NonNull TextView tvPeisong,
            @NonNull TextView tvReasonName, @NonNull TextView tvReasonRequired, @NonNull TextView tvTitle,
            @NonNull TextView tvTypeName, @NonNull TextView tvWarnMsg) {
        this.rootView = rootView;
        this.btnSumber = btnSumber;
        this.clInstallType = clInstallType;
        this.etInput = etInput;
        this.imDelect = imDelect;
        this.llEnclosure = llEnclosure;
        this.lyAz = lyAz;
        this.lyAzTime = lyAzTime;
        this.lyGaipaiyuanyin = lyGaipaiyuanyin;
        this.lyPs = lyPs;
        this.lyPsTime = lyPsTime;
        this.rvDateAz = rvDateAz;
        this.rvDatePs = rvDatePs;
        this.rvEnclosure = rvEnclosure;
        this.rvTimeAz = rvTimeAz;
        this.rvTimePs = rvTimePs;
        this.rvYuanyin = rvYuanyin;
        this.spInstallType = spInstallType;
        this.tvAnzhuang = tvAnzhuang;
        this.tvEnclosure = tvEnclosure;
        this.tvEnclosureRequired = tvEnclosureRequired;
        this.tvGaiyueyuanyin = tvGaiyueyuanyin;
        this.tvHint = tvHint;
        this.tvInstallType = tvInstallType;
        this.tvInstallTypePre = tvInstallTypePre;
        this.tvPeisong = tvPeisong;
        this.tvReasonName = tvReasonName;
        this.tvReasonRequired = tvReasonRequired;
        this.tvTitle = tvTitle;
        this.tvTypeName = tvTypeName;
        this.tvWarnMsg = tvWarnMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Gives callers the top-level view to pass to setContentView, a dialog or a popup; it is
        // the same object that bind received.
        return rootView;
    }

    @NonNull
    public static WdYuyuePopViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching, so the root gets no layout
        // params from a container; the caller must add it somewhere itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and, when attachToParent is true, adds the root to parent before
     * binding, so the caller gets the binding and the attachment in one call.
     */
    @NonNull
    public static WdYuyuePopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params suited to that container, while
        // false stops it from attaching the view here. Attaching is left to the step below, so the
        // returned root is always the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.wd_yuyue_pop_view, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any lookup failure in bind surfaces here as an exception, after the view may already
        // have been added to parent.
        return bind(root);
    }

    /**
     * Builds a binding over a view that already holds this layout, for example one inflated
     * elsewhere or reused; rootView must be a LinearLayout, or the cast before the constructor
     * call throws ClassCastException.
     */
    @NonNull
    public static WdYuyuePopViewBinding bind(@NonNull View rootView) {
        // Looks up every required child in turn; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the return, and execution
        // continues at the error code after it with id still set to the ID that was not found.
        missingId: {
            // id is assigned before each lookup, so on a break it always names the view that
            // failed, not one that was found earlier.
            id = R.id.btn_sumber;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when nothing in that subtree has the ID. For example, if et_input is
            // absent, the first two lookups succeed and the third breaks out with id set to
            // R.id.et_input.
            Button btnSumber = ViewBindings.findChildViewById(rootView, id);
            if (btnSumber == null) {
                break missingId;
            }

            id = R.id.cl_install_type;
            ConstraintLayout clInstallType = ViewBindings.findChildViewById(rootView, id);
            if (clInstallType == null) {
                break missingId;
            }

            id = R.id.et_input;
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.im_delect;
            ImageView imDelect = ViewBindings.findChildViewById(rootView, id);
            if (imDelect == null) {
                break missingId;
            }

            id = R.id.ll_enclosure;
            LinearLayout llEnclosure = ViewBindings.findChildViewById(rootView, id);
            if (llEnclosure == null) {
                break missingId;
            }

            id = R.id.ly_az;
            LinearLayout lyAz = ViewBindings.findChildViewById(rootView, id);
            if (lyAz == null) {
                break missingId;
            }

            id = R.id.ly_az_time;
            LinearLayout lyAzTime = ViewBindings.findChildViewById(rootView, id);
            if (lyAzTime == null) {
                break missingId;
            }

            id = R.id.ly_gaipaiyuanyin;
            LinearLayout lyGaipaiyuanyin = ViewBindings.findChildViewById(rootView, id);
            if (lyGaipaiyuanyin == null) {
                break missingId;
            }

            id = R.id.ly_ps;
            LinearLayout lyPs = ViewBindings.findChildViewById(rootView, id);
            if (lyPs == null) {
                break missingId;
            }

            id = R.id.ly_ps_time;
            LinearLayout lyPsTime = ViewBindings.findChildViewById(rootView, id);
            if (lyPsTime == null) {
                break missingId;
            }

            id = R.id.rv_date_az;
            RecyclerView rvDateAz = ViewBindings.findChildViewById(rootView, id);
            if (rvDateAz == null) {
                break missingId;
            }

            id = R.id.rv_date_ps;
            RecyclerView rvDatePs = ViewBindings.findChildViewById(rootView, id);
            if (rvDatePs == null) {
                break missingId;
            }

            id = R.id.rv_enclosure;
            RecyclerView rvEnclosure = ViewBindings.findChildViewById(rootView, id);
            if (rvEnclosure == null) {
                break missingId;
            }

            id = R.id.rv_time_az;
            RecyclerView rvTimeAz = ViewBindings.findChildViewById(rootView, id);
            if (rvTimeAz == null) {
                break missingId;
            }

            id = R.id.rv_time_ps;
            RecyclerView rvTimePs = ViewBindings.findChildViewById(rootView, id);
            if (rvTimePs == null) {
                break missingId;
            }

            id = R.id.rv_yuanyin;
            RecyclerView rvYuanyin = ViewBindings.findChildViewById(rootView, id);
            if (rvYuanyin == null) {
                break missingId;
            }

            id = R.id.sp_install_type;
            Spinner spInstallType = ViewBindings.findChildViewById(rootView, id);
            if (spInstallType == null) {
                break missingId;
            }

            id = R.id.tv_anzhuang;
            TextView tvAnzhuang = ViewBindings.findChildViewById(rootView, id);
            if (tvAnzhuang == null) {
                break missingId;
            }

            id = R.id.tv_enclosure;
            TextView tvEnclosure = ViewBindings.findChildViewById(rootView, id);
            if (tvEnclosure == null) {
                break missingId;
            }

            id = R.id.tv_enclosure_required;
            TextView tvEnclosureRequired = ViewBindings.findChildViewById(rootView, id);
            if (tvEnclosureRequired == null) {
                break missingId;
            }

            id = R.id.tv_gaiyueyuanyin;
            TextView tvGaiyueyuanyin = ViewBindings.findChildViewById(rootView, id);
            if (tvGaiyueyuanyin == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_install_type;
            TextView tvInstallType = ViewBindings.findChildViewById(rootView, id);
            if (tvInstallType == null) {
                break missingId;
            }

            id = R.id.tv_install_type_pre;
            TextView tvInstallTypePre = ViewBindings.findChildViewById(rootView, id);
            if (tvInstallTypePre == null) {
                break missingId;
            }

            id = R.id.tv_peisong;
            TextView tvPeisong = ViewBindings.findChildViewById(rootView, id);
            if (tvPeisong == null) {
                break missingId;
            }

            id = R.id.tv_reason_name;
            TextView tvReasonName = ViewBindings.findChildViewById(rootView, id);
            if (tvReasonName == null) {
                break missingId;
            }

            id = R.id.tv_reason_required;
            TextView tvReasonRequired = ViewBindings.findChildViewById(rootView, id);
            if (tvReasonRequired == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_type_name;
            TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeName == null) {
                break missingId;
            }

            id = R.id.tv_warn_msg;
            TextView tvWarnMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvWarnMsg == null) {
                break missingId;
            }

            // Reached only when all 30 lookups succeeded, so every argument is non-null.
            return new WdYuyuePopViewBinding((LinearLayout) rootView, btnSumber, clInstallType, etInput, imDelect,
                    llEnclosure, lyAz, lyAzTime, lyGaipaiyuanyin, lyPs, lyPsTime, rvDateAz, rvDatePs, rvEnclosure,
                    rvTimeAz, rvTimePs, rvYuanyin, spInstallType, tvAnzhuang, tvEnclosure, tvEnclosureRequired,
                    tvGaiyueyuanyin, tvHint, tvInstallType, tvInstallTypePre, tvPeisong, tvReasonName,
                    tvReasonRequired, tvTitle, tvTypeName, tvWarnMsg);
        }
        // Converts the numeric ID back to its full resource name, so for the et_input case above
        // the message ends in id/et_input rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks a required child fails immediately at bind time with a
        // NullPointerException, rather than later where a field would be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
