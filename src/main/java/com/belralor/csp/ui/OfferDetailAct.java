/*
 * Shows a read-only list of repair products passed in the "data" extra, titled as a quote or a
 * settlement by "billType", with the "totalMoney" extra shown as the total.
 */
package com.belralor.csp.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.adapter.RepairServiceAdapter;
import com.belralor.csp.databinding.ActOfferDetailBinding;
import com.belralor.csp.http.model.RepairProduct;

import java.util.ArrayList;
import java.util.List;

public class OfferDetailAct extends TwActivity<ActOfferDetailBinding>
{
	private RepairServiceAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<RepairProduct> products =  getIntent().getParcelableArrayListExtra("data");
		int                      billType =  getIntent().getIntExtra("billType",0);
		double                      totalMoney =  getIntent().getDoubleExtra("totalMoney",0d);
		viewBinding.tvTotalMoney.setText("￥"+totalMoney);
		// billType 0, also the default when the extra is missing, gives the quote detail title;
		// any other value gives the settlement detail title.
		if (billType == 0){
			setTitle("报价单详情页");
			showTitleBar(true);
		}else {
			setTitle("结算单详情页");
			showTitleBar(true);
		}
		viewBinding.rvRepairService.setLayoutManager(new LinearLayoutManager(context));
		viewBinding.rvRepairService.setAdapter(adapter = new RepairServiceAdapter());
		// Products whose cancelFlag is not 0 are left out; a null or empty list leaves the adapter
		// without data.
		if (products!=null&&products.size()>0){
			List<RepairProduct> ps = new ArrayList<>();
			for (RepairProduct product : products){
				if (product.cancelFlag==0){
					ps.add(product);
				}
			}
			adapter.setNewData(ps);
		}

	}
}
