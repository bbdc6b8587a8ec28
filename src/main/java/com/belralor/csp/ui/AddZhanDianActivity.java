/*
 * Lets the user pick a service site from a server list sorted around their location and returns
 * the choice to the caller. onCreate sets up the list and search box, asks for location permission
 * and starts location updates, then reads the Intent and runs the INIT_DATA load. Loads pass
 * through the IDataProcess callbacks. doProcessing builds the request for params.Flag and stores
 * the reply in params.Obj, and didProcessFinish reads it back. The first load uses coordinates of
 * 0.0. The first fix that has a non-empty address stops location updates and loads again with the
 * real coordinates. A tap copies the item into selectinfo, and OK returns those fields with
 * RESULT_OK.
 */
package com.belralor.csp.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.databinding.AddzhandianActivityBinding;
import com.belralor.csp.util.permission.PermissionDescription;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddZhanDianActivity extends TwActivity<AddzhandianActivityBinding> implements IDataProcess {
    /**
     * Each constant is a flag passed to runProcess and switched on in doProcessing and
     * didProcessFinish.
     */
    final int INIT_DATA = 2000;//初始化
    final int SAVE_DATA = 2001;//保存数据
    /**
     * Both stay 0.0, the field default, until the location listener stores a fix.
     */
    double latitude, longitude; //纬度 经度
    /**
     * Holds the current choice. initData seeds siteCode and siteName from the Intent, and only a
     * list tap adds id, serverCode and serverName.
     */
    TWDataInfo selectinfo;
    ArrayList<HashMap> selectList;
    String site_title;
    final int MO_REN = 2003;//设置默认
    String site_id;//编辑站点的ID
    int is_edit;
    LocationClient mLocClient;
    //百度定位获取经纬度
    MyLocationListener locLister = new MyLocationListener();
    /**
     * The zero-based slot being edited; the title shows it plus one.
     */
    private int oldposition = 0;
    private int isdefault = 1;//是否默认点，1：不是默认点；2：是默认点
    private SitAdapter mAdapter;
    String serverCode;
    ArrayList<TWDataInfo> allSites;//最近一次加载的全部站点

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.site_t03);
        showTitleBar(true);
        initView();
        initLocal1();
        initData();
    }

    /**
     * The client is stopped, unregistered and set to null here and also in the listener after a
     * usable fix. The null check keeps the second stop from running.
     */
    @Override
    protected void onDestroy() {
        if (mLocClient != null) {
            mLocClient.stop();
            mLocClient.unRegisterLocationListener(locLister);
            mLocClient = null;
        }
        super.onDestroy();
    }

    void initData() {
        site_title = getString(R.string.site_title);
        oldposition = getIntent().getIntExtra("oldposition", 0);
        is_edit = getIntent().getIntExtra("is_edit", 0);
        isdefault = getIntent().getIntExtra("isdefault", 1);
        site_id = getIntent().getStringExtra("id");
        serverCode = getIntent().getStringExtra("serverCode");
        // The "data" extra is handed to the adapter as its select list.
        selectList = (ArrayList<HashMap>) getIntent().getSerializableExtra("data");
        mAdapter.setSelectList(selectList);
        selectinfo.put("siteName", getIntent().getStringExtra("siteName"));
        selectinfo.put("siteCode", getIntent().getStringExtra("siteCode"));
        // The default mark starts from the "isdefault" extra, which is 1 (not default) when the
        // extra is absent.
        SetSelect(isdefault);
        // "{0}" in the title is replaced with oldposition + 1, and the site name is appended. For
        // example, oldposition 0 and siteName "A" put "1" in the title, followed by "A".
        viewBinding.tvSelectName.setText(site_title.replace("{0}", "" + (oldposition + 1)) + selectinfo.getString("siteName"));
        // This first load runs before any location fix, so it sends latitude and longitude of 0.0.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);//加载站点

    }

    void initView() {
        selectinfo = new TWDataInfo();
        viewBinding.recySite.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SitAdapter(R.layout.item_site_pop);
        viewBinding.recySite.setAdapter(mAdapter);
        setOnClickListener(viewBinding.btnOk, viewBinding.lyMoren);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's selection is updated first. Only when the tapped item then has
                // is_select 1 are its fields copied and the default mark reset to 1; otherwise
                // selectinfo keeps the previous choice.
                mAdapter.setSelect(position);
                TWDataInfo item = (TWDataInfo) adapter.getItem(position);
                if (item.getInt("is_select") == 1) {
                    selectinfo.put("siteCode", item.getString("sitecode"));
                    selectinfo.put("siteName", item.getString("sitename"));
                    selectinfo.put("id", item.getString("id"));
                    selectinfo.put("serverCode", item.getString("servercode"));//确定使用的serverCode
                    selectinfo.put("serverName", item.getString("servernamecn"));//确定使用的serverName
                    isdefault = 1;
                    SetSelect(isdefault);
                    viewBinding.tvSelectName.setText(site_title.replace("{0}", "" + (oldposition + 1)) + selectinfo.getString("siteName"));

                }
            }
        });
        viewBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // An Enter key sends both a down and an up event. The up is consumed without
                    // searching, so each press runs one search.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the list is filtered so the results are not
                    // covered.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    String keyword = viewBinding.etSearch.getText().toString().trim();
                    ArrayList<TWDataInfo> selectlist = new ArrayList<>();
                    // Filters the full list from the last load, so each search starts from all
                    // sites. An empty keyword re-sets that full list rather than reloading from
                    // the server. The match is a case-sensitive substring of sitename.
                    ArrayList<TWDataInfo> data = allSites;
                    if (TextUtils.isEmpty(keyword)) {
                        mAdapter.setNewData(data);
                    } else {
                        if (data != null && data.size() != 0) {
                            for (TWDataInfo twDataInfo : data) {
                                if (twDataInfo.getString("sitename").contains(keyword)) {
                                    selectlist.add(twDataInfo);
                                }
                            }
                        }
                        mAdapter.setNewData(selectlist);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shows the checked icon only when isdefault is 2; every other value shows the unchecked icon.
     */
    void SetSelect(int isdefault) {
        //1：不是默认点；2：是默认点
        viewBinding.imSelect.setImageResource(isdefault == 2 ? R.drawable.login_icon_click : R.drawable.icon_choose_nor);
    }

    @Override
    public void onClick(View v) {
        // OK needs a non-empty siteCode. It returns the selectinfo fields as extras with RESULT_OK
        // and closes the screen.
        if (v == viewBinding.btnOk) {
            if (selectinfo.getString("siteCode").equals("")) {
                ToastUtils.showShort(R.string.site_err);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("siteCode", selectinfo.getString("siteCode"));
            intent.putExtra("siteName", selectinfo.getString("siteName"));
            intent.putExtra("serverCode", selectinfo.getString("serverCode"));
            intent.putExtra("serverName", selectinfo.getString("serverName"));
            intent.putExtra("id", selectinfo.getString("id"));
            setResult(RESULT_OK, intent);
            finish();
        } else if (v == viewBinding.lyMoren) {
            // The default toggle needs a chosen site too. It flips 1 to 2 and 2 to 1 and only
            // changes the icon here.
            if (selectinfo.getString("siteCode").equals("")) {
                ToastUtils.showShort(R.string.site_err);
                return;
            }
            if (isdefault == 1) {
                isdefault = 2;
            } else {
                isdefault = 1;
            }
            SetSelect(isdefault);
        }
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams params) {
        try {
            // Each case puts the server reply in params.Obj. A TWException is returned instead of
            // thrown so that didProcessFinish receives it as err.
            switch (params.Flag) {
                case INIT_DATA:
                    //加载站点
                    TWDataInfo where = new TWDataInfo();
                    where.put("longitude", longitude);
                    where.put("dimensionality", latitude);
                    where.put("serverCode", TextUtils.isEmpty(serverCode) ? "" : serverCode);
                    where.put("istf", 1);
                    params.Obj = getService().getNewData("com.csp.adapp.AppEngineerAbilitySearch", "doSiteSearch", where);
                    break;
                case SAVE_DATA:
                    TWDataInfo param = new TWDataInfo();
                    param.put("engineerId", TWService.getInstance().getEngineerId());
                    param.put("siteCode", selectinfo.getString("siteCode"));
                    param.put("siteName", selectinfo.getString("siteName"));
                    param.put("isDefault", isdefault);//是否保存为默认站点（1：不保存默认；2：保存默认）
                    // In edit mode (is_edit 1), the update call includes site_id; otherwise the
                    // site is added.
                    if (is_edit == 1) {
                        param.put("id", site_id);
                        params.Obj = getService().getWDData("csp/app/updateSite", param);
                    } else {
                        params.Obj = getService().getWDData("csp/app/addSite", param);
                    }
                    break;
                case MO_REN:
                    TWDataInfo param2 = new TWDataInfo();
                    param2.put("engineerId", TWService.getInstance().getEngineerId());
                    param2.put("siteCode", selectinfo.getString("siteCode"));
                    param2.put("siteName", selectinfo.getString("siteName"));
                    param2.put("isDefault", isdefault);//是否保存为默认站点（1：不保存默认；2：保存默认）
                    params.Obj = getService().getWDData("csp/app/setDefault", param2);
                    break;
            }
        } catch (TWException e) {
            return e;
        }
        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        dismissNewProjAlertDialog();
        // Any error is shown through UiUtil, and the flag-specific handling is skipped.
        if (err != null) {
            UiUtil.getInstance().showException(this, err);
            return;
        }
        TWDataInfo twDataInfo = new TWDataInfo();
        switch (params.Flag) {
            case INIT_DATA:
                twDataInfo = (TWDataInfo) params.Obj;
                if (twDataInfo != null) {
                    ArrayList<TWDataInfo> list1 = (ArrayList<TWDataInfo>) twDataInfo.get("appengineerabilitysearchs");
                    // allSites keeps the full list for the search box. The adapter gets a copy, so
                    // it never holds the same list object that the search reads.
                    allSites = list1;
                    mAdapter.setNewData(list1 == null ? null : new ArrayList<>(list1));
                }
                break;
            case SAVE_DATA:
                ToastUtils.showShort(R.string.caozuo_success);
                back();
                break;
            case MO_REN:
                twDataInfo = (TWDataInfo) params.Obj;
                if (twDataInfo != null) {
                    back();
                }
                break;
        }
    }

    /**
     * Both location permissions are requested together. If they are only partly granted, a toast
     * is shown and no client is created. A denial shows a toast only when it is permanent.
     */
    private void initLocal1() {
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            if (mLocClient == null) {
                                try {
                                    // Privacy consent is set before the client is constructed. Any
                                    // exception from construction is rethrown unchecked.
                                    LocationClient.setAgreePrivacy(true);
                                    mLocClient = new LocationClient(HjApplication.context);
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                                // The listener is registered before start so that no fix is
                                // missed. The null check keeps a repeat grant from creating a
                                // second client.
                                mLocClient.registerLocationListener(locLister);
                                LocationClientOption option = new LocationClientOption();
                                option.setLocationMode(LocationClientOption.LocationMode.
                                        Hight_Accuracy);//可选，设置定位模式，默认高精度
                                //LocationMode.Hight_Accuracy：高精度；
                                //LocationMode. Battery_Saving：低功耗；
                                //LocationMode. Device_Sensors：仅使用设备；

                                option.setCoorType("bd09ll");
                                //可选，设置返回经纬度坐标类型，默认国测局加密坐标
                                //GCJ02：国测局坐标；
                                //BD09ll：百度经纬度坐标；
                                //BD09：百度墨卡托米制坐标；

                                option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要

                                // Fixes repeat every 1000 ms until the listener stops the client
                                // or the screen is destroyed.
                                option.setScanSpan(1000);//可选，设置发起定位请求的间隔，int类型，单位ms
                                //如果设置为0，则代表单次定位，即仅定位一次，默认为0
                                //如果设置非0，需设置1000ms以上才有效

                                option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述

                                mLocClient.setLocOption(option);
                                mLocClient.start();
                            }
                        } else {
                            ToastUtils.showShort("请始终允许定位权限");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            ToastUtils.showShort("请允许定位权限");
                        }
                    }
                });
    }

    //定位监听
    public class MyLocationListener extends BDAbstractLocationListener {
        TWDataInfo info;
        String addr;
        ProcessParams params;

        /**
         * Every fix closes the progress dialog. A fix with an empty address returns early and
         * leaves the client running, so another attempt follows about a second later.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            dismissNewProjAlertDialog();
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                addr = TWUtil.nvlString(location.getAddrStr());
                info = new TWDataInfo();
                info.put("latitude", latitude);
                info.put("longitude", longitude);
                info.put("useraddress", addr);
                if (TextUtils.isEmpty(addr)) {
                    return;
                } else {
                    // The first fix with an address stops and releases the client, so the site
                    // list is reloaded only once with real coordinates.
                    if (mLocClient != null) {
                        mLocClient.stop();
                        mLocClient.unRegisterLocationListener(locLister);
                        mLocClient = null;
                    }
                    //加载站点
                    TWDataThread.defaultDataThread().runProcess(AddZhanDianActivity.this, INIT_DATA);
                }

            }
        }
    }
}
