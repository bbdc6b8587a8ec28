/*
 * Binds act_install_material, a LinearLayout root holding a confirm button, an included title bar,
 * two radio buttons with their radio group, and a detail list. bind checks the six required ids in
 * order and wraps the title bar in TitlebarBinding. Only then does it call the private
 * constructor; the first missing id aborts with a NullPointerException naming it. Both inflate
 * overloads create the tree and route it through bind.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class ActInstallMaterialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  /**
   * rbNo and rbYes are bound as separate fields apart from rgPay, so each button can be read or
   * set directly as well as through the group.
   */
  @NonNull
  public final RadioButton rbNo;

  @NonNull
  public final RadioButton rbYes;

  @NonNull
  public final RadioGroup rgPay;

  @NonNull
  public final RecyclerView rvDetail;

  /**
   * Private; bind is the only caller and passes only references it has checked non-null.
   */
  private ActInstallMaterialBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull TitlebarBinding lyTitlebar, @NonNull RadioButton rbNo, @NonNull RadioButton rbYes,
      @NonNull RadioGroup rgPay, @NonNull RecyclerView rvDetail) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.lyTitlebar = lyTitlebar;
    this.rbNo = rbNo;
    this.rbYes = rbYes;
    this.rgPay = rgPay;
    this.rvDetail = rvDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActInstallMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActInstallMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the layout root is returned; parent, if any, only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.act_install_material, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the view stays attached even
      // if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActInstallMaterialBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // The included view is only located here; TitlebarBinding.bind resolves the title bar's own
      // children.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.rb_no;
      RadioButton rbNo = ViewBindings.findChildViewById(rootView, id);
      if (rbNo == null) {
        break missingId;
      }

      id = R.id.rb_yes;
      RadioButton rbYes = ViewBindings.findChildViewById(rootView, id);
      if (rbYes == null) {
        break missingId;
      }

      id = R.id.rg_pay;
      RadioGroup rgPay = ViewBindings.findChildViewById(rootView, id);
      if (rgPay == null) {
        break missingId;
      }

      id = R.id.rv_detail;
      RecyclerView rvDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvDetail == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new ActInstallMaterialBinding((LinearLayout) rootView, btnConfirm, binding_lyTitlebar,
          rbNo, rbYes, rgPay, rvDetail);
    }
    // If rb_yes is the first id not found, id = R.id.rb_yes at the break, and the message carries
    // that resource's package:id/rb_yes name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
