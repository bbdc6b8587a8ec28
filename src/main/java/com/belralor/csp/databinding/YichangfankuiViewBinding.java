/*
 * Holds typed references to the views of the yichangfankui_view layout, whose root is a
 * LinearLayout. The static inflate methods create the view tree and pass it to bind. Bind looks up
 * each required child by ID, wraps the ly_titlebar child in its own TitlebarBinding, and only then
 * calls the private constructor with all twenty views. If any lookup fails, bind throws instead of
 * returning a partly filled binding, so every public field of a returned object refers to a view
 * found in the tree.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.donkingliang.labels.LabelsView;

public final class YichangfankuiViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; the constructor receives it already cast from the View given to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSumber;

    @NonNull
    public final ConstraintLayout clRebackSite;

    @NonNull
    public final EditText etMeno;

    @NonNull
    public final EditText etSnInput;

    @NonNull
    public final LabelsView labels;

    @NonNull
    public final LabelsView labelsYuanyin;

    @NonNull
    public final View lineRebackSite;

    @NonNull
    public final View lineSnCode;

    @NonNull
    public final LinearLayout llSnCode;

    @NonNull
    public final LinearLayout lyJuti;

    /**
     * Unlike the other fields this is a nested binding, not a View, and the titlebar's own child
     * views are reached through it.
     */
    @NonNull
    public final TitlebarBinding lyTitlebar;

    @NonNull
    public final RadioButton rbTuihuiNo;

    @NonNull
    public final RadioButton rbTuihuiYes;

    @NonNull
    public final RadioGroup rgTuihui;

    @NonNull
    public final RecyclerView rvImg;

    @NonNull
    public final RecyclerView rvWenti;

    @NonNull
    public final RecyclerView rvYuanyin;

    @NonNull
    public final TextView tvRebackSitePre;

    @NonNull
    public final TextView tvScan;

    @NonNull
    public final TextView tvYcyuanyin;

    /**
     * Private so that instances come only from bind, after every required view has been found.
     */
    private YichangfankuiViewBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnSumber, @NonNull ConstraintLayout clRebackSite,
            @NonNull EditText etMeno, @NonNull EditText etSnInput, @NonNull LabelsView labels,
            @NonNull LabelsView labelsYuanyin, @NonNull View lineRebackSite,
            @NonNull View lineSnCode, @NonNull LinearLayout llSnCode, @NonNull LinearLayout lyJuti,
            @NonNull TitlebarBinding lyTitlebar, @NonNull RadioButton rbTuihuiNo,
            @NonNull RadioButton rbTuihuiYes, @NonNull RadioGroup rgTuihui,
            @NonNull RecyclerView rvImg, @NonNull RecyclerView rvWenti,
            @NonNull RecyclerView rvYuanyin, @NonNull TextView tvRebackSitePre,
            @NonNull TextView tvScan, @NonNull TextView tvYcyuanyin) {
        this.rootView = rootView;
        this.btnSumber = btnSumber;
        this.clRebackSite = clRebackSite;
        this.etMeno = etMeno;
        this.etSnInput = etSnInput;
        this.labels = labels;
        this.labelsYuanyin = labelsYuanyin;
        this.lineRebackSite = lineRebackSite;
        this.lineSnCode = lineSnCode;
        this.llSnCode = llSnCode;
        this.lyJuti = lyJuti;
        this.lyTitlebar = lyTitlebar;
        this.rbTuihuiNo = rbTuihuiNo;
        this.rbTuihuiYes = rbTuihuiYes;
        this.rgTuihui = rgTuihui;
        this.rvImg = rvImg;
        this.rvWenti = rvWenti;
        this.rvYuanyin = rvYuanyin;
        this.tvRebackSitePre = tvRebackSitePre;
        this.tvScan = tvScan;
        this.tvYcyuanyin = tvYcyuanyin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached; the caller must add getRoot() to a view tree itself.
     */
    @NonNull
    public static YichangfankuiViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YichangfankuiViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned View is the layout root itself. When
        // parent is non-null, LayoutInflater still uses it to build the root's layout params, and
        // attaching is then done by hand below.
        View root = inflater.inflate(R.layout.yichangfankui_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup stores its ID in id before searching, so when a lookup returns null and breaks
     * out of the labelled block, id still names the view that was missing. The lookups run in a
     * fixed order and stop at the first failure: if tv_scan is absent, every earlier view was
     * found but tv_ycyuanyin is never searched.
     */
    @NonNull
    public static YichangfankuiViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // ViewBindings.findChildViewById searches the children of rootView for the ID and
            // yields null when no view carries it.
            id = R.id.btn_sumber;
            Button btnSumber = ViewBindings.findChildViewById(rootView, id);
            if (btnSumber == null) {
                break missingId;
            }

            id = R.id.cl_reback_site;
            ConstraintLayout clRebackSite = ViewBindings.findChildViewById(rootView, id);
            if (clRebackSite == null) {
                break missingId;
            }

            id = R.id.et_meno;
            EditText etMeno = ViewBindings.findChildViewById(rootView, id);
            if (etMeno == null) {
                break missingId;
            }

            id = R.id.et_sn_input;
            EditText etSnInput = ViewBindings.findChildViewById(rootView, id);
            if (etSnInput == null) {
                break missingId;
            }

            id = R.id.labels;
            LabelsView labels = ViewBindings.findChildViewById(rootView, id);
            if (labels == null) {
                break missingId;
            }

            id = R.id.labels_yuanyin;
            LabelsView labelsYuanyin = ViewBindings.findChildViewById(rootView, id);
            if (labelsYuanyin == null) {
                break missingId;
            }

            id = R.id.line_reback_site;
            View lineRebackSite = ViewBindings.findChildViewById(rootView, id);
            if (lineRebackSite == null) {
                break missingId;
            }

            id = R.id.line_sn_code;
            View lineSnCode = ViewBindings.findChildViewById(rootView, id);
            if (lineSnCode == null) {
                break missingId;
            }

            id = R.id.ll_sn_code;
            LinearLayout llSnCode = ViewBindings.findChildViewById(rootView, id);
            if (llSnCode == null) {
                break missingId;
            }

            id = R.id.ly_juti;
            LinearLayout lyJuti = ViewBindings.findChildViewById(rootView, id);
            if (lyJuti == null) {
                break missingId;
            }

            // The titlebar is found as a plain View and then handed to TitlebarBinding.bind, which
            // builds the nested binding stored in lyTitlebar.
            id = R.id.ly_titlebar;
            View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
            if (lyTitlebar == null) {
                break missingId;
            }
            TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

            id = R.id.rb_tuihui_no;
            RadioButton rbTuihuiNo = ViewBindings.findChildViewById(rootView, id);
            if (rbTuihuiNo == null) {
                break missingId;
            }

            id = R.id.rb_tuihui_yes;
            RadioButton rbTuihuiYes = ViewBindings.findChildViewById(rootView, id);
            if (rbTuihuiYes == null) {
                break missingId;
            }

            id = R.id.rg_tuihui;
            RadioGroup rgTuihui = ViewBindings.findChildViewById(rootView, id);
            if (rgTuihui == null) {
                break missingId;
            }

            id = R.id.rv_img;
            RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
            if (rvImg == null) {
                break missingId;
            }

            id = R.id.rv_wenti;
            RecyclerView rvWenti = ViewBindings.findChildViewById(rootView, id);
            if (rvWenti == null) {
                break missingId;
            }

            id = R.id.rv_yuanyin;
            RecyclerView rvYuanyin = ViewBindings.findChildViewById(rootView, id);
            if (rvYuanyin == null) {
                break missingId;
            }

            id = R.id.tv_reback_site_pre;
            TextView tvRebackSitePre = ViewBindings.findChildViewById(rootView, id);
            if (tvRebackSitePre == null) {
                break missingId;
            }

            id = R.id.tv_scan;
            TextView tvScan = ViewBindings.findChildViewById(rootView, id);
            if (tvScan == null) {
                break missingId;
            }

            id = R.id.tv_ycyuanyin;
            TextView tvYcyuanyin = ViewBindings.findChildViewById(rootView, id);
            if (tvYcyuanyin == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a LinearLayout; any other root type
            // throws ClassCastException here, after all child lookups have succeeded.
            return new YichangfankuiViewBinding((LinearLayout) rootView, btnSumber, clRebackSite,
                    etMeno, etSnInput, labels, labelsYuanyin, lineRebackSite, lineSnCode,
                    llSnCode, lyJuti, binding_lyTitlebar, rbTuihuiNo, rbTuihuiYes, rgTuihui,
                    rvImg, rvWenti, rvYuanyin, tvRebackSitePre, tvScan, tvYcyuanyin);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its full
        // resource name, so the exception message names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
