/*
 * Shows a list of ability categories and hands the tapped one back to the activity that started
 * it. onCreate sets up the list and starts a background request under the INIT_DATA flag.
 * doProcessing fetches the categories with that flag, and didProcessFinish fills the adapter from
 * the result's "cspabilitycategorydtolist". A tap puts the tapped item in the "datas" extra, sets
 * RESULT_OK and finishes.
 */
package com.belralor.csp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.databinding.CategoryActivityBinding;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class CategoryActivity extends TwActivity<CategoryActivityBinding> implements IDataProcess {

  private Sadapter mAdapter;
  /**
   * Request flag that ties runProcess to the matching branches in doProcessing and
   * didProcessFinish.
   */
  final int INIT_DATA = 1000;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.authorization_t09);
    showTitleBar(true);

    viewBinding.recyFz.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new Sadapter(R.layout.item_caergory);
    viewBinding.recyFz.setAdapter(mAdapter);

    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is sent back whole, so the caller reads its fields under the same keys the
        // service returned.
        TWDataInfo data = (TWDataInfo) adapter.getItem(position);

        Intent intent = new Intent();
        intent.putExtra("datas",data);
        setResult(Activity.RESULT_OK,intent);
        CategoryActivity.this.finish();

      }
    });

    TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
  }

  @Override
  public void didProcessBegin(ProcessParams processParams) {
    showNewProjAlertDialog();
  }

  @Override
  public TWException doProcessing(ProcessParams processParams){
    try{
      if(processParams.Flag == INIT_DATA){
        processParams.Obj = getService().getNewData("com.csp.adapp.AppEngineerAbility", "engineerAbilityCategory", new TWDataInfo());
      }
    }catch (TWException e){
      return e;
    }
    return null;
  }

  @Override
  public void didProcessFinish(ProcessParams processParams, TWException twException) {
    // Closes the dialog opened in didProcessBegin, whether the request failed or succeeded.
    dismissNewProjAlertDialog();
    if (twException != null) {
      ToastUtils.showLong(twException.getMessage());
    } else {
      if (processParams.Flag == INIT_DATA) {
       TWDataInfo info = (TWDataInfo) processParams.Obj;
       if (info != null){
         ArrayList<TWDataInfo> categoryas = (ArrayList<TWDataInfo>) info.get("cspabilitycategorydtolist");
         // A response without the list leaves the adapter empty, not cleared to an error state.
         if (categoryas != null){
           mAdapter.setNewData(categoryas);
         }
       }
      }
    }
  }


  private class Sadapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    public Sadapter(int layoutResId) {
      super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
      helper.setText(R.id.tv_cae_name,item.getString("categoryname"));
    }
  }
}
