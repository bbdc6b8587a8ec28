/*
 * Holds typed references for a form layout: six input fields, a send-code text view, a save button
 * and an included title bar under a LinearLayout root. inflate creates the view tree, and bind
 * resolves each child by id in a fixed order, building the holder only when all nine are present.
 * A missing child ends the lookup at once and throws NullPointerException carrying that child's
 * resource name, so later ids are never checked.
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
import com.noober.background.view.BLTextView;

public final class AddCardActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etE01;

  /**
   * et_e02 is looked up and exposed as a plain TextView, not an EditText, so methods that only
   * EditText has are not available on this field.
   */
  @NonNull
  public final TextView etE02;

  @NonNull
  public final EditText etE03;

  @NonNull
  public final EditText etE04;

  @NonNull
  public final EditText etE05;

  @NonNull
  public final EditText etE06;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final BLTextView tvSave;

  @NonNull
  public final TextView tvSendCode;

  private AddCardActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etE01,
      @NonNull TextView etE02, @NonNull EditText etE03, @NonNull EditText etE04,
      @NonNull EditText etE05, @NonNull EditText etE06, @NonNull TitlebarBinding lyTitlebar,
      @NonNull BLTextView tvSave, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.etE01 = etE01;
    this.etE02 = etE02;
    this.etE03 = etE03;
    this.etE04 = etE04;
    this.etE05 = etE05;
    this.etE06 = etE06;
    this.lyTitlebar = lyTitlebar;
    this.tvSave = tvSave;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that parent supplies layout params. Attachment
    // follows only when attachToParent is true, and in that case a null parent throws.
    View root = inflater.inflate(R.layout.add_card_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCardActivityBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order et_e01 to et_e06, then ly_titlebar, tv_save and tv_send_code. If,
    // say, both et_e03 and tv_save are missing, the exception names only et_e03, because the break
    // leaves id at that value.
    missingId: {
      id = R.id.et_e01;
      EditText etE01 = ViewBindings.findChildViewById(rootView, id);
      if (etE01 == null) {
        break missingId;
      }

      id = R.id.et_e02;
      TextView etE02 = ViewBindings.findChildViewById(rootView, id);
      if (etE02 == null) {
        break missingId;
      }

      id = R.id.et_e03;
      EditText etE03 = ViewBindings.findChildViewById(rootView, id);
      if (etE03 == null) {
        break missingId;
      }

      id = R.id.et_e04;
      EditText etE04 = ViewBindings.findChildViewById(rootView, id);
      if (etE04 == null) {
        break missingId;
      }

      id = R.id.et_e05;
      EditText etE05 = ViewBindings.findChildViewById(rootView, id);
      if (etE05 == null) {
        break missingId;
      }

      id = R.id.et_e06;
      EditText etE06 = ViewBindings.findChildViewById(rootView, id);
      if (etE06 == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // The title bar include is bound to its own holder before tv_save is looked up, so this step
      // runs even when a later lookup fails.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.tv_save;
      BLTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      return new AddCardActivityBinding((LinearLayout) rootView, etE01, etE02, etE03, etE04, etE05,
          etE06, binding_lyTitlebar, tvSave, tvSendCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
