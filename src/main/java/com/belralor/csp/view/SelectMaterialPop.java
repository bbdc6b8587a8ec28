/*
 * Centered dialog that lists Material items in a RecyclerView and hands the adapter's selected
 * items to OnConfirmListener when confirm is pressed. setData stores the list and pushes it to the
 * adapter only if the adapter exists, and onCreate pushes whatever was stored, so data can be
 * supplied before or after the view is built. The selection lives in the adapter's arrayMap, keyed
 * by materialCode. Both remove and the confirm handler read that map through mAdapter, so they
 * need onCreate to have run first.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.SelectMaterialAdapter;
import com.belralor.csp.http.model.Material;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;

import java.util.ArrayList;
import java.util.List;

public class SelectMaterialPop extends CenterPopupView
    implements View.OnClickListener {

  TextView       tvCancel;
  TextView       tvConfirm;
  ImageView      ivClose;
  RecyclerView    rvMaterial;
  OnCancelListener cancelListener;
  OnCancelListener closeListener;
  OnConfirmListener confirmListener;

  SelectMaterialAdapter mAdapter;
  private List<Material> data;
  private ArrayMap<String, Material> arrayMap = new ArrayMap<>();
  public SelectMaterialPop(Context context) {
    super(context);
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    tvCancel = findViewById(R.id.tv_cancel);
    tvConfirm = findViewById(R.id.tv_confirm);
    ivClose = findViewById(R.id.iv_close);
    rvMaterial = findViewById(R.id.rv_material);
    rvMaterial.setLayoutManager(new LinearLayoutManager(getContext()));
    rvMaterial.setAdapter(mAdapter = new SelectMaterialAdapter());
    mAdapter.setNewData(data);
    tvConfirm.setOnClickListener(this);
    tvCancel.setOnClickListener(this);
    ivClose.setOnClickListener(this);
  }
  public void setData(List<Material>  data){
    this.data = data;
    if (mAdapter != null)
      mAdapter.setNewData(data);
  }


  public SelectMaterialPop setListener(OnConfirmListener confirmListener) {
    this.confirmListener = confirmListener;
    return this;
  }

  /**
   * Same as the one-argument form, but also sets the cancel callback. Both return this, so the
   * call can be chained after construction.
   */
  public SelectMaterialPop setListener(OnConfirmListener confirmListener,
      OnCancelListener cancelListener) {
    this.confirmListener = confirmListener;
    this.cancelListener = cancelListener;
    return this;
  }

  /**
   * Drops the entry with this materialCode from the adapter's selection map without redrawing the
   * list; a code that is not in the map changes nothing.
   */
  public void remove(Material m){
    mAdapter.arrayMap.remove(m.materialCode);
  }
  @Override
  public void onClick(View v) {
    Tracker.onClick(v);
    if (v == tvCancel) {
      if (cancelListener != null) cancelListener.onCancel();
      dismiss();
    } else if (v == tvConfirm) {
      // Confirm passes a new ArrayList built from the map's values, so the list the caller gets is
      // separate from the map. With nothing selected the callback is skipped, but the dialog still
      // closes when autoDismiss is set.
      if (confirmListener != null)
        if (mAdapter.arrayMap.size() != 0)
          confirmListener.onConfirm(new ArrayList<>(mAdapter.arrayMap.values()));
      if (popupInfo.autoDismiss) dismiss();
    } else if (v == ivClose) {
      if (closeListener != null) closeListener.onCancel();
      dismiss();
    }
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.pop_select_material;
  }

  public interface OnConfirmListener {
    void onConfirm(List<Material> data);
  }
}
