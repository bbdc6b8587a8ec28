/*
 * Lets the user assign a brand and category to one product, whose code and name arrive as intent
 * extras. The brand comes from BrandAct, and the category from CategoryAct for the chosen brand,
 * both through startActivityForResult. Confirming posts both codes and names to
 * HttpConfig.MAINTAIN_PRODUCT. On success the request object is posted on the EventBus and the
 * screen closes.
 */
package com.belralor.csp.fgs.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belralor.csp.databinding.ActMaintainBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.MaintainApi;
import com.belralor.csp.http.model.Brand;
import com.belralor.csp.http.model.Category;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.ui.TwActivity;
import com.belralor.csp.util.TwUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import org.greenrobot.eventbus.EventBus;

public class ProductMaintainAct extends TwActivity<ActMaintainBinding> {
    /**
     * Request codes that tell onActivityResult which picker returned.
     */
    private static final int BRAND = 998;
    private static final int CATEGORY = 999;
    private String brandCode;
    private String brandName;
    private String categoryCode;
    private String categoryName;
    private String code;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("维护");
        showTitleBar(true);
        code = getIntent().getStringExtra("code");
        name = getIntent().getStringExtra("name");
        viewBinding.tvProductCode.setText(TwUtil.checkText(code, ""));
        viewBinding.tvProductName.setText(TwUtil.checkText(name, ""));
        // Opening the brand picker is always allowed, and its result is handled under BRAND.
        viewBinding.tvBrand.setOnClickListener(v -> {
            Tracker.onClick(v);
            startActivityForResult(new Intent(context, BrandAct.class), BRAND);
        });
        viewBinding.tvCopy.setOnClickListener(v -> {
            Tracker.onClick(v);
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // A null or empty product name is copied as an empty string.
            cm.setPrimaryClip(ClipData.newPlainText(null, TextUtils.isEmpty(name) ? "" : name));
            ToastUtils.showShort("已复制商品名称");
        });
        viewBinding.tvCategory.setOnClickListener(v -> {
            Tracker.onClick(v);
            // The category picker needs a brand code, because it is passed on so CategoryAct can
            // list categories for that brand.
            if (TextUtils.isEmpty(brandCode)) {
                ToastUtils.showShort("请先选择品牌");
            } else {
                Intent intent = new Intent(context, CategoryAct.class);
                intent.putExtra("brandCode", brandCode);
                startActivityForResult(intent, CATEGORY);
            }
        });
        viewBinding.tvConfirm.setOnClickListener(v -> {
            Tracker.onClick(v);
            maintain();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, leave the current choices
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == BRAND) {
                Brand brand = data.getParcelableExtra("brand");
                if (brand != null) {
                    // Picking a different brand clears the category, because that category was
                    // chosen for the old brand. Picking the same brand code again keeps it.
                    if (!TextUtils.equals(brandCode, brand.brandCode)) {
                        categoryName = null;
                        categoryCode = null;
                        viewBinding.tvCategory.setText("");
                    }
                    brandName = brand.brandName;
                    brandCode = brand.brandCode;
                    viewBinding.tvBrand.setText(brandName);
                }
            }

            if (requestCode == CATEGORY) {
                Category category = data.getParcelableExtra("category");
                if (category != null) {
                    categoryName = category.categoryName;
                    categoryCode = category.categoryCode;
                    viewBinding.tvCategory.setText(categoryName);
                }
            }
        }
    }

    private void maintain() {
        // Validation checks the names, but each is set together with its code in onActivityResult,
        // so both fields are filled once these checks pass.
        if (TextUtils.isEmpty(brandName)) {
            ToastUtils.showShort("请选择品牌");
            return;
        }
        if (TextUtils.isEmpty(categoryName)) {
            ToastUtils.showShort("请选择品类");
            return;
        }
        MaintainApi api = new MaintainApi();
        api.url = HttpConfig.MAINTAIN_PRODUCT;
        api.itemCode = code;
        api.itemName = name;
        api.targetBrandCode = brandCode;
        api.targetBrandName = brandName;
        api.targetCategoryCode = categoryCode;
        api.targetCategoryName = categoryName;
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<NewData<Object>>(this) {
                    @Override
                    public void onSucceed(NewData<Object> result) {
                        super.onSucceed(result);
                        ToastUtils.showShort("提交成功");
                        // The submitted MaintainApi itself is the event, so subscribers receive
                        // the item and target values that were sent.
                        EventBus.getDefault().post(api);
                        back();
                    }
                });
    }
}
