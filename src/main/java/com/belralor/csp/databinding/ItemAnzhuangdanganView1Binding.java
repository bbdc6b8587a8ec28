/*
 * Binds the item_anzhuangdangan_view1 layout, a LinearLayout root holding the et_tiaoma EditText,
 * the ll_code and ll_install_method LinearLayouts, and seven text views. The inflate overloads
 * inflate without attaching, add the root to the parent on request, and delegate to bind. bind
 * resolves all ten child ids in a fixed order and builds the binding only if every one is present;
 * otherwise it throws with the resource name of the first id it missed. All fields are final and
 * set once in the private constructor, so the binding holds the same views for its lifetime.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class ItemAnzhuangdanganView1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain EditText. The lookup result is cast to this type, so a different view class
   * under et_tiaoma fails with ClassCastException in bind.
   */
  @NonNull
  public final EditText etTiaoma;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llInstallMethod;

  @NonNull
  public final TextView tvCountName;

  @NonNull
  public final TextView tvCpname;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInstallMethod;

  @NonNull
  public final TextView tvSaoma;

  @NonNull
  public final TextView tvShiji;

  @NonNull
  public final TextView tvYingshou;

  private ItemAnzhuangdanganView1Binding(@NonNull LinearLayout rootView, @NonNull EditText etTiaoma,
      @NonNull LinearLayout llCode, @NonNull LinearLayout llInstallMethod,
      @NonNull TextView tvCountName, @NonNull TextView tvCpname, @NonNull TextView tvHint,
      @NonNull TextView tvInstallMethod, @NonNull TextView tvSaoma, @NonNull TextView tvShiji,
      @NonNull TextView tvYingshou) {
    this.rootView = rootView;
    this.etTiaoma = etTiaoma;
    this.llCode = llCode;
    this.llInstallMethod = llInstallMethod;
    this.tvCountName = tvCountName;
    this.tvCpname = tvCpname;
    this.tvHint = tvHint;
    this.tvInstallMethod = tvInstallMethod;
    this.tvSaoma = tvSaoma;
    this.tvShiji = tvShiji;
    this.tvYingshou = tvYingshou;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnzhuangdanganView1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no layout params from a parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnzhuangdanganView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return this layout's root instead of parent, which is the
    // view bind must search and cast.
    View root = inflater.inflate(R.layout.item_anzhuangdangan_view1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnzhuangdanganView1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Ten lookups run in declaration order from et_tiaoma to tv_yingshou. For instance, with
    // ll_code missing, id holds R.id.ll_code at the break, so none of the eight later views are
    // looked up and the message names ll_code.
    missingId: {
      id = R.id.et_tiaoma;
      EditText etTiaoma = ViewBindings.findChildViewById(rootView, id);
      if (etTiaoma == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_install_method;
      LinearLayout llInstallMethod = ViewBindings.findChildViewById(rootView, id);
      if (llInstallMethod == null) {
        break missingId;
      }

      id = R.id.tv_count_name;
      TextView tvCountName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountName == null) {
        break missingId;
      }

      id = R.id.tv_cpname;
      TextView tvCpname = ViewBindings.findChildViewById(rootView, id);
      if (tvCpname == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_install_method;
      TextView tvInstallMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallMethod == null) {
        break missingId;
      }

      id = R.id.tv_saoma;
      TextView tvSaoma = ViewBindings.findChildViewById(rootView, id);
      if (tvSaoma == null) {
        break missingId;
      }

      id = R.id.tv_shiji;
      TextView tvShiji = ViewBindings.findChildViewById(rootView, id);
      if (tvShiji == null) {
        break missingId;
      }

      id = R.id.tv_yingshou;
      TextView tvYingshou = ViewBindings.findChildViewById(rootView, id);
      if (tvYingshou == null) {
        break missingId;
      }

      // The cast to LinearLayout matches the type of the root field. A layout whose root is
      // another ViewGroup fails here with ClassCastException.
      return new ItemAnzhuangdanganView1Binding((LinearLayout) rootView, etTiaoma, llCode,
          llInstallMethod, tvCountName, tvCpname, tvHint, tvInstallMethod, tvSaoma, tvShiji,
          tvYingshou);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
