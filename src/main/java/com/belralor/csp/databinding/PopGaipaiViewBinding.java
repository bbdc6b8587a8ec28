/*
 * Binds the pop_gaipai_view layout, giving typed access to its twenty child views. These are a
 * Button, an EditText, two ImageViews, a RecyclerView, an AssignInstallSelectView and a
 * ChildClickableLinearLayout, plus plain LinearLayout containers, untyped View dividers and
 * TextViews, all under a LinearLayout root. Both inflate overloads inflate the layout and forward
 * to bind, which can also be called on a tree built elsewhere. bind walks the twenty IDs in a
 * fixed order and throws with the first one it cannot find. A returned instance thus has every
 * field pointing at a found view, with the root kept private behind getRoot.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.view.AssignInstallSelectView;
import com.belralor.csp.view.ChildClickableLinearLayout;

public final class PopGaipaiViewBinding implements ViewBinding {
  /**
   * Private and handed out only by getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final EditText etInput;

  /**
   * Its type is a project view class. A view under fl_az of another class fails the cast when bind
   * assigns the lookup result, with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AssignInstallSelectView flAz;

  @NonNull
  public final ImageView imDelect;

  @NonNull
  public final ImageView ivPeisongNext;

  @NonNull
  public final View lineAz;

  @NonNull
  public final View lineGaipaiyuanyin;

  @NonNull
  public final View lineMemo;

  @NonNull
  public final View linePs;

  @NonNull
  public final LinearLayout llAz;

  @NonNull
  public final LinearLayout llEnclosure;

  @NonNull
  public final LinearLayout lyAz;

  @NonNull
  public final LinearLayout lyGaipaiyuanyin;

  /**
   * As with flAz, bind's assignment casts to ChildClickableLinearLayout, so a different class
   * under ly_ps throws ClassCastException.
   */
  @NonNull
  public final ChildClickableLinearLayout lyPs;

  @NonNull
  public final RecyclerView rvEnclosure;

  @NonNull
  public final TextView tvAnzhuang;

  @NonNull
  public final TextView tvAnzhuangPre;

  @NonNull
  public final TextView tvGaiyueyuanyin;

  @NonNull
  public final TextView tvPeisong;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Private with twenty-one parameters. Only bind calls it, passing the root and the twenty
   * children in the same order as the fields after all lookups succeed.
   */
  private PopGaipaiViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSumber,
      @NonNull EditText etInput, @NonNull AssignInstallSelectView flAz, @NonNull ImageView imDelect,
      @NonNull ImageView ivPeisongNext, @NonNull View lineAz, @NonNull View lineGaipaiyuanyin,
      @NonNull View lineMemo, @NonNull View linePs, @NonNull LinearLayout llAz,
      @NonNull LinearLayout llEnclosure, @NonNull LinearLayout lyAz,
      @NonNull LinearLayout lyGaipaiyuanyin, @NonNull ChildClickableLinearLayout lyPs,
      @NonNull RecyclerView rvEnclosure, @NonNull TextView tvAnzhuang,
      @NonNull TextView tvAnzhuangPre, @NonNull TextView tvGaiyueyuanyin,
      @NonNull TextView tvPeisong, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.btnSumber = btnSumber;
    this.etInput = etInput;
    this.flAz = flAz;
    this.imDelect = imDelect;
    this.ivPeisongNext = ivPeisongNext;
    this.lineAz = lineAz;
    this.lineGaipaiyuanyin = lineGaipaiyuanyin;
    this.lineMemo = lineMemo;
    this.linePs = linePs;
    this.llAz = llAz;
    this.llEnclosure = llEnclosure;
    this.lyAz = lyAz;
    this.lyGaipaiyuanyin = lyGaipaiyuanyin;
    this.lyPs = lyPs;
    this.rvEnclosure = rvEnclosure;
    this.tvAnzhuang = tvAnzhuang;
    this.tvAnzhuangPre = tvAnzhuangPre;
    this.tvGaiyueyuanyin = tvGaiyueyuanyin;
    this.tvPeisong = tvPeisong;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGaipaiViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGaipaiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate does not attach here even when attachToParent is true. The returned view is always
    // the layout's own root, and parent, when given, only determines its layout params.
    View root = inflater.inflate(R.layout.pop_gaipai_view, parent, false);
    // parent has to be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGaipaiViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its ID.
    int id;
    // The twenty lookups run in alphabetical order of ID names, from btn_sumber to tv_type_name.
    // When several views are missing, the error names the alphabetically first, not the first in
    // the layout.
    missingId: {
      id = R.id.btn_sumber;
      Button btnSumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSumber == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_az;
      // The generic lookup's result is cast to the variable's type on assignment, so a view of the
      // wrong class fails here before the null check.
      AssignInstallSelectView flAz = ViewBindings.findChildViewById(rootView, id);
      if (flAz == null) {
        break missingId;
      }

      id = R.id.im_delect;
      ImageView imDelect = ViewBindings.findChildViewById(rootView, id);
      if (imDelect == null) {
        break missingId;
      }

      id = R.id.iv_peisong_next;
      ImageView ivPeisongNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPeisongNext == null) {
        break missingId;
      }

      // The four line_ views are typed as plain View, so any view class under these IDs passes.
      id = R.id.line_az;
      View lineAz = ViewBindings.findChildViewById(rootView, id);
      if (lineAz == null) {
        break missingId;
      }

      id = R.id.line_gaipaiyuanyin;
      View lineGaipaiyuanyin = ViewBindings.findChildViewById(rootView, id);
      if (lineGaipaiyuanyin == null) {
        break missingId;
      }

      id = R.id.line_memo;
      View lineMemo = ViewBindings.findChildViewById(rootView, id);
      if (lineMemo == null) {
        break missingId;
      }

      id = R.id.line_ps;
      View linePs = ViewBindings.findChildViewById(rootView, id);
      if (linePs == null) {
        break missingId;
      }

      id = R.id.ll_az;
      LinearLayout llAz = ViewBindings.findChildViewById(rootView, id);
      if (llAz == null) {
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

      id = R.id.ly_gaipaiyuanyin;
      LinearLayout lyGaipaiyuanyin = ViewBindings.findChildViewById(rootView, id);
      if (lyGaipaiyuanyin == null) {
        break missingId;
      }

      id = R.id.ly_ps;
      // A wrong class under ly_ps throws ClassCastException on this assignment, not the
      // missing-view NullPointerException.
      ChildClickableLinearLayout lyPs = ViewBindings.findChildViewById(rootView, id);
      if (lyPs == null) {
        break missingId;
      }

      id = R.id.rv_enclosure;
      RecyclerView rvEnclosure = ViewBindings.findChildViewById(rootView, id);
      if (rvEnclosure == null) {
        break missingId;
      }

      id = R.id.tv_anzhuang;
      TextView tvAnzhuang = ViewBindings.findChildViewById(rootView, id);
      if (tvAnzhuang == null) {
        break missingId;
      }

      id = R.id.tv_anzhuang_pre;
      TextView tvAnzhuangPre = ViewBindings.findChildViewById(rootView, id);
      if (tvAnzhuangPre == null) {
        break missingId;
      }

      id = R.id.tv_gaiyueyuanyin;
      TextView tvGaiyueyuanyin = ViewBindings.findChildViewById(rootView, id);
      if (tvGaiyueyuanyin == null) {
        break missingId;
      }

      id = R.id.tv_peisong;
      TextView tvPeisong = ViewBindings.findChildViewById(rootView, id);
      if (tvPeisong == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Needs the root itself to be a LinearLayout; another root type throws ClassCastException
      // even after all twenty lookups succeeded.
      return new PopGaipaiViewBinding((LinearLayout) rootView, btnSumber, etInput, flAz, imDelect,
          ivPeisongNext, lineAz, lineGaipaiyuanyin, lineMemo, linePs, llAz, llEnclosure, lyAz,
          lyGaipaiyuanyin, lyPs, rvEnclosure, tvAnzhuang, tvAnzhuangPre, tvGaiyueyuanyin, tvPeisong,
          tvTypeName);
    }
    // id still holds the ID set just before the failing lookup. If ly_az is absent while the nine
    // IDs before it are found, for example, the message names ly_az, and the eight lookups from
    // ly_gaipaiyuanyin on never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
