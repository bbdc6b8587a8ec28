/*
 * Maps Android layout resource ids and view tags to data-binding objects for twenty layouts, and
 * maps binding property ids to their names. A layout id is first turned into a small local number
 * (1 to 20) through a static table filled at class load. The local number then picks the switch
 * branch that checks the root view's tag and builds the matching binding class. Two lazily loaded
 * nested tables answer the reverse questions: tag string to layout id, and property id to property
 * name. The binding library's base adapters mapper is reported as the one dependency.
 */
package com.belralor.csp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belralor.csp.databinding.ActAccountCancelWarnBindingImpl;
import com.belralor.csp.databinding.ActBolContinuousScanBindingImpl;
import com.belralor.csp.databinding.ActFaceCollectBindingImpl;
import com.belralor.csp.databinding.ActFaceCollectResultBindingImpl;
import com.belralor.csp.databinding.ActLoginBindingImpl;
import com.belralor.csp.databinding.ActPunchBindingImpl;
import com.belralor.csp.databinding.ActQrCodePagerBindingImpl;
import com.belralor.csp.databinding.ActSignatureBindingImpl;
import com.belralor.csp.databinding.ActSnHintBindingImpl;
import com.belralor.csp.databinding.ActStartPageBindingImpl;
import com.belralor.csp.databinding.ActSummaryPendingSignBindingImpl;
import com.belralor.csp.databinding.ActUnloadBindingImpl;
import com.belralor.csp.databinding.ActWdCompassBindingImpl;
import com.belralor.csp.databinding.ActWdMessageCenterBindingImpl;
import com.belralor.csp.databinding.ActWebviewBindingImpl;
import com.belralor.csp.databinding.FragWdAnnounceBindingImpl;
import com.belralor.csp.databinding.FragWdMessageBindingImpl;
import com.belralor.csp.databinding.FragWdMessageCenterBindingImpl;
import com.belralor.csp.databinding.FragWdMessageSubBindingImpl;
import com.belralor.csp.databinding.ItemQrcodeShowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each public method is an override of the androidx DataBinderMapper contract and keeps no
 * per-instance state, so every instance behaves the same. All lookups read static tables that are
 * filled once and never changed afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local layout numbers start at 1 on purpose, because SparseIntArray.get returns 0 for a key
   * it lacks. That lets 0 mean "not one of ours". Each number must stay unique and must match a
   * case in getDataBinder.
   */
  private static final int LAYOUT_ACTACCOUNTCANCELWARN = 1;

  private static final int LAYOUT_ACTBOLCONTINUOUSSCAN = 2;

  private static final int LAYOUT_ACTFACECOLLECT = 3;

  private static final int LAYOUT_ACTFACECOLLECTRESULT = 4;

  private static final int LAYOUT_ACTLOGIN = 5;

  private static final int LAYOUT_ACTPUNCH = 6;

  private static final int LAYOUT_ACTQRCODEPAGER = 7;

  private static final int LAYOUT_ACTSIGNATURE = 8;

  private static final int LAYOUT_ACTSNHINT = 9;

  private static final int LAYOUT_ACTSTARTPAGE = 10;

  private static final int LAYOUT_ACTSUMMARYPENDINGSIGN = 11;

  private static final int LAYOUT_ACTUNLOAD = 12;

  private static final int LAYOUT_ACTWDCOMPASS = 13;

  private static final int LAYOUT_ACTWDMESSAGECENTER = 14;

  private static final int LAYOUT_ACTWEBVIEW = 15;

  private static final int LAYOUT_FRAGWDANNOUNCE = 16;

  private static final int LAYOUT_FRAGWDMESSAGE = 17;

  private static final int LAYOUT_FRAGWDMESSAGECENTER = 18;

  private static final int LAYOUT_FRAGWDMESSAGESUB = 19;

  private static final int LAYOUT_ITEMQRCODESHOW = 20;

  /**
   * Keyed by R.layout id, valued by the local number. The initial capacity of 20 matches the
   * twenty entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Every layout listed here needs a case in getDataBinder and an entry in InnerLayoutIdLookup.
    // A layout left out of this block makes getDataBinder return null for it even when a case
    // exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_account_cancel_warn, LAYOUT_ACTACCOUNTCANCELWARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_bol_continuous_scan, LAYOUT_ACTBOLCONTINUOUSSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_face_collect, LAYOUT_ACTFACECOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_face_collect_result, LAYOUT_ACTFACECOLLECTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_login, LAYOUT_ACTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_punch, LAYOUT_ACTPUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_qr_code_pager, LAYOUT_ACTQRCODEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_signature, LAYOUT_ACTSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_sn_hint, LAYOUT_ACTSNHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_start_page, LAYOUT_ACTSTARTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_summary_pending_sign, LAYOUT_ACTSUMMARYPENDINGSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_unload, LAYOUT_ACTUNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wd_compass, LAYOUT_ACTWDCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wd_message_center, LAYOUT_ACTWDMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_webview, LAYOUT_ACTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_wd_announce, LAYOUT_FRAGWDANNOUNCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_wd_message, LAYOUT_FRAGWDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_wd_message_center, LAYOUT_FRAGWDMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_wd_message_sub, LAYOUT_FRAGWDMESSAGESUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_qrcode_show, LAYOUT_ITEMQRCODESHOW);
  }

  /**
   * Builds the binding for a single root view. An unknown layout id yields null; a known one with
   * a null or mismatched tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id that was never put, this returns 0 rather than throwing, which the check below
    // relies on.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts from this mapper go further. For example, R.layout.act_login gives 5 and
    // continues, while an id from another module gives 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch so that a missing tag fails with the same
      // RuntimeException for every known layout. It does this before any per-layout check runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: compare the tag with "layout/<name>_0", build that
      // layout's binding on a match, and otherwise throw. For example, local number 5 with tag
      // "layout/act_login_0" returns a new ActLoginBindingImpl. The same number with tag
      // "layout/act_login_1" throws IllegalArgumentException naming act_login.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTACCOUNTCANCELWARN: {
          // equals is called on the literal, so a tag that is not a String, or is a different
          // string, simply fails the match and lands on the throw below instead of raising a
          // ClassCastException.
          if ("layout/act_account_cancel_warn_0".equals(tag)) {
            return new ActAccountCancelWarnBindingImpl(component, view);
          }
          // The received tag is put into the message so a wrong or stale layout file can be traced
          // from the stack trace.
          throw new IllegalArgumentException("The tag for act_account_cancel_warn is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTBOLCONTINUOUSSCAN: {
          if ("layout/act_bol_continuous_scan_0".equals(tag)) {
            return new ActBolContinuousScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_bol_continuous_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTFACECOLLECT: {
          if ("layout/act_face_collect_0".equals(tag)) {
            return new ActFaceCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_face_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTFACECOLLECTRESULT: {
          if ("layout/act_face_collect_result_0".equals(tag)) {
            return new ActFaceCollectResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_face_collect_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLOGIN: {
          if ("layout/act_login_0".equals(tag)) {
            return new ActLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPUNCH: {
          if ("layout/act_punch_0".equals(tag)) {
            return new ActPunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_punch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTQRCODEPAGER: {
          if ("layout/act_qr_code_pager_0".equals(tag)) {
            return new ActQrCodePagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_qr_code_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSIGNATURE: {
          if ("layout/act_signature_0".equals(tag)) {
            return new ActSignatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSNHINT: {
          if ("layout/act_sn_hint_0".equals(tag)) {
            return new ActSnHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_sn_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSTARTPAGE: {
          if ("layout/act_start_page_0".equals(tag)) {
            return new ActStartPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_start_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSUMMARYPENDINGSIGN: {
          if ("layout/act_summary_pending_sign_0".equals(tag)) {
            return new ActSummaryPendingSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_summary_pending_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTUNLOAD: {
          if ("layout/act_unload_0".equals(tag)) {
            return new ActUnloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_unload is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTWDCOMPASS: {
          if ("layout/act_wd_compass_0".equals(tag)) {
            return new ActWdCompassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_wd_compass is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTWDMESSAGECENTER: {
          if ("layout/act_wd_message_center_0".equals(tag)) {
            return new ActWdMessageCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_wd_message_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTWEBVIEW: {
          if ("layout/act_webview_0".equals(tag)) {
            return new ActWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGWDANNOUNCE: {
          if ("layout/frag_wd_announce_0".equals(tag)) {
            return new FragWdAnnounceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_wd_announce is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGWDMESSAGE: {
          if ("layout/frag_wd_message_0".equals(tag)) {
            return new FragWdMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_wd_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGWDMESSAGECENTER: {
          if ("layout/frag_wd_message_center_0".equals(tag)) {
            return new FragWdMessageCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_wd_message_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGWDMESSAGESUB: {
          if ("layout/frag_wd_message_sub_0".equals(tag)) {
            return new FragWdMessageSubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_wd_message_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQRCODESHOW: {
          if ("layout/item_qrcode_show_0".equals(tag)) {
            return new ItemQrcodeShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_qrcode_show is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case either
    // returns or throws.
    return null;
  }

  /**
   * The variant for several root views creates no binding for any layout id. It returns null in
   * every case except a known layout whose first view has no tag, which throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index or
    // null-pointer failure.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layout ids and for known ones whose first view has a tag.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: "layout/act_login_0" gives R.layout.act_login.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a tag not in the table. The ternary below turns that into 0
    // instead of unboxing null, which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding property id into its name through InnerBrLookup. For example, 2 gives
   * "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so callers get null for any id outside
    // 0 to 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a one-element list with the binding library's base adapters mapper. The list capacity
   * of 1 matches the single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh mapper instance is made on each call rather than kept in a field.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the table is filled by Java's class initialization only on the first
   * convertBrIdToString call. It is not filled when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // The ids must stay 0, 1 and 2 in step with the property ids the bindings use. Otherwise
      // convertBrIdToString would name the wrong property.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Also lazily initialized, on the first getLayoutId call with a non-null tag. Its capacity of 20
   * matches the twenty entries.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each key must be exactly the string getDataBinder compares for that layout, including the
      // "layout/" prefix and "_0" suffix. If a key differs, getLayoutId returns 0 for a tag that
      // getDataBinder would accept.
      sKeys.put("layout/act_account_cancel_warn_0", R.layout.act_account_cancel_warn);
      sKeys.put("layout/act_bol_continuous_scan_0", R.layout.act_bol_continuous_scan);
      sKeys.put("layout/act_face_collect_0", R.layout.act_face_collect);
      sKeys.put("layout/act_face_collect_result_0", R.layout.act_face_collect_result);
      sKeys.put("layout/act_login_0", R.layout.act_login);
      sKeys.put("layout/act_punch_0", R.layout.act_punch);
      sKeys.put("layout/act_qr_code_pager_0", R.layout.act_qr_code_pager);
      sKeys.put("layout/act_signature_0", R.layout.act_signature);
      sKeys.put("layout/act_sn_hint_0", R.layout.act_sn_hint);
      sKeys.put("layout/act_start_page_0", R.layout.act_start_page);
      sKeys.put("layout/act_summary_pending_sign_0", R.layout.act_summary_pending_sign);
      sKeys.put("layout/act_unload_0", R.layout.act_unload);
      sKeys.put("layout/act_wd_compass_0", R.layout.act_wd_compass);
      sKeys.put("layout/act_wd_message_center_0", R.layout.act_wd_message_center);
      sKeys.put("layout/act_webview_0", R.layout.act_webview);
      sKeys.put("layout/frag_wd_announce_0", R.layout.frag_wd_announce);
      sKeys.put("layout/frag_wd_message_0", R.layout.frag_wd_message);
      sKeys.put("layout/frag_wd_message_center_0", R.layout.frag_wd_message_center);
      sKeys.put("layout/frag_wd_message_sub_0", R.layout.frag_wd_message_sub);
      sKeys.put("layout/item_qrcode_show_0", R.layout.item_qrcode_show);
    }
  }
}
