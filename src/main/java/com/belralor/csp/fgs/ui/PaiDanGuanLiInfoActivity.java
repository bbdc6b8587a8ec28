/*
 * Shows the detail of one dispatched order, lets the user choose a site for it from a searchable,
 * paged popup, and submits that choice to the server. The order number and work type come from the
 * launching Intent, and the detail is loaded on each resume. Every server call goes through
 * TWDataThread with one of the request codes below. doProcessing builds the request and stores the
 * response in pp.Obj, and didProcessFinish reads pp.Obj under the same Flag to update the views
 * and the shared fields allinfo, phoneslist, submitInfo and searchValue. A site picked in the
 * popup is written into allinfo, and the submit handler reads the site back from there.
 */
package com.belralor.csp.fgs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.view.FGSSelectZhanDianPopWindow;
import com.belralor.csp.wd.adapter.WDShangPinAdapter;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.noober.background.view.BLTextView;

import java.util.ArrayList;
import java.util.List;

public class PaiDanGuanLiInfoActivity extends BaseActivity implements IDataProcess {
	
	private BLTextView tv_update_phone;
	private TextView tv_stat;
	private TextView tvOrderno;
	private TextView tvCallphone;
	private TextView tv_pinpai;
	private TextView tv_pinlei;
	private TextView tvUsername;
	private TextView tvAddress;
	private TextView tv_phone;
	Button btn_sumber;
	Button btn_cancle;
	private TextView tv_yewu;
	RecyclerView rv_sp;
	private TextView tv_zhandian;
	
	String orderNo;
	/**
	 * Order detail from the INIT_DATA response. It stays null until that call succeeds, so the
	 * site selection and the submit handler both check it first.
	 */
	TWDataInfo allinfo;
	String usermobile;
	/**
	 * Phone entries taken from the detail response and passed to TwUtil.CallPhone. UPDATE_PHONE
	 * rebuilds this same list object in place rather than replacing it.
	 */
	ArrayList<TWDataInfo>phoneslist;
	/**
	 * The company fields are copied from the detail and added to the SAVE_DATA request. worktype
	 * starts as the Intent extra and is replaced by the value in the detail response.
	 */
	String acceptId,companyCode,companyId,companyName,worktype;
	
    /**
     * Each request code is used as ProcessParams.Flag, and doProcessing and didProcessFinish both
     * switch on it, so the two switches must handle the same set of values.
     */
    final int INIT_DATA = 2000;
    final int GET_ZHANDIAN = 2001;
    final int SAVE_DATA = 2002;
    final int GET_ZHANDIAN2 = 2003;
    final int UPDATE_PHONE = 2004;
    
    WDShangPinAdapter Sadapter;
    
    FGSSelectZhanDianPopWindow zhanDianPopWindow;
    ArrayList<TWDataInfo>zhandian_infos;
    
    /**
     * The last popup result that was a selection rather than a search, kept so the submit can send
     * its reason, remark, exception type and upload list.
     */
    private TWDataInfo submitInfo;
    
    /**
     * Search text from the popup. When it is non-empty it is sent as siteName with both page
     * requests.
     */
    String searchValue;
    
    /**
     * Taken from the detail's ecmflag; only the value 1 shows the update-phone button.
     */
    int ecmFlag;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// A window feature has to be requested before any content is set, so this call comes
    	// before setContentView.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paidanguanli_info_view);
        // initView must run first because initListener and initData use the views it looks up.
        initView();
        initListener();
        initData();
    }
    
    private void initView(){
    	setTitle(R.string.paidanguanliinfo);
    	showTitleBar(true);
    	tvOrderno = this.findViewById(R.id.tv_orderno);
    	tvUsername = this.findViewById(R.id.tv_username);
    	tvCallphone = this.findViewById(R.id.tv_callphone);
    	tvAddress = this.findViewById(R.id.tv_address);
    	tv_phone = this.findViewById(R.id.tv_phone);

    	tv_stat = this.findViewById(R.id.tv_stat);
    	tv_yewu = this.findViewById(R.id.tv_yewu);
    	tv_pinpai = this.findViewById(R.id.tv_pinpai);
    	tv_pinlei = this.findViewById(R.id.tv_pinlei);
    	tv_zhandian = this.findViewById(R.id.tv_zhandian);
    	tv_update_phone = this.findViewById(R.id.tv_update_phone);
    	btn_cancle = this.findViewById(R.id.btn_cancle);
    	btn_sumber = this.findViewById(R.id.btn_sumber);
    	
    	
    	rv_sp = this.findViewById(R.id.rv_sp);
    	// The adapter starts empty and gets the detail's cspacceptitemdtolist once INIT_DATA
    	// finishes.
    	Sadapter = new WDShangPinAdapter();
    	rv_sp.setAdapter(Sadapter);

    	// 站点
        zhanDianPopWindow = (FGSSelectZhanDianPopWindow) new XPopup.Builder(this)
        		.enableDrag(false).autoFocusEditText(false)
        		.asCustom(new FGSSelectZhanDianPopWindow(this, new PopSaoMaBack() {

					@Override
					public void onClick(TWDataInfo info) {
						if(info.getInt("is_loadmore")==0) {//直接查询
							searchValue=info.getString("searchValue");
							TWDataThread.defaultDataThread().runProcess(PaiDanGuanLiInfoActivity.this, GET_ZHANDIAN);
						}else if(info.getInt("is_loadmore")==1) {//加载更多
							searchValue=info.getString("searchValue");
							TWDataThread.defaultDataThread().runProcess(PaiDanGuanLiInfoActivity.this, GET_ZHANDIAN2);
						}else {
							// A selection is copied into allinfo because the submit reads the site
							// from there. If the detail has not loaded yet, only the label and
							// submitInfo change.
							if (allinfo != null) {
								allinfo.put("siteid", info.getString("siteid"));	
								allinfo.put("sitename", info.getString("sitename"));	
								allinfo.put("sitecode", info.getString("sitecode"));	
							}
							tv_zhandian.setText(info.getString("sitename"));	
							submitInfo = info;		
						}

					}
        		}, TwUtil.getWaterMarkText("", TWUtil.nvlString(getIntent().getStringExtra("orderNo"))))); 
    }
    
    
    private void initListener() {
    	tvCallphone.setOnClickListener(onclick);
        btn_cancle.setOnClickListener(onclick);
        btn_sumber.setOnClickListener(onclick);
        tv_zhandian.setOnClickListener(onclick);
        tv_update_phone.setOnClickListener(onclick);
    }
    
    
    private void initData() {
        orderNo = TWUtil.nvlString(getIntent().getStringExtra("orderNo"));
        worktype = TWUtil.nvlString(getIntent().getStringExtra("workType"));
        
        // The workType extra has to parse as a decimal integer here. The same number drives the
        // label text, its color and its background.
        tv_stat.setText(TwUtil.getBusinessType(context, Integer.parseInt(worktype), true));
        tv_stat.setTextColor(TwUtil.getColorForBusinessType(Integer.parseInt(worktype)));
        tv_stat.setBackgroundResource(TwUtil.getResForBusinessType(Integer.parseInt(worktype)));
        
    }

    @Override
    public void didProcessBegin(ProcessParams pp) {
        // 显示正在提交处理的进度圈
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams pp, TWException e) {
        // The progress dialog is closed before the error check so it goes away on both the error
        // path and the success path.
        dismissNewProjAlertDialog();
        if (e != null) {
            // On error no field or view is changed, so the screen keeps whatever it showed before.
            UiUtil.getInstance().showException(this , e);
        } else {
            int result = pp.Flag;
            switch (result) {
                case INIT_DATA:
                	allinfo = (TWDataInfo) pp.Obj;
                	if (allinfo != null) {
                		ecmFlag = allinfo.getInt("ecmflag");
                		tv_update_phone.setVisibility((ecmFlag==1)?View.VISIBLE:View.GONE);
                		// The unchecked cast relies on the response storing phoneslist as an
                		// ArrayList of TWDataInfo.
                		phoneslist = (ArrayList<TWDataInfo>)allinfo.get("phoneslist");	
                    	usermobile = allinfo.getString("receivermobile");
                    	tvOrderno.setText(TwUtil.getRelationOrderNo(allinfo));
                    	tvUsername.setText(allinfo.getString("receivername"));
                    	tvAddress.setText(allinfo.getString("receiverdetailaddr"));
                    	tv_pinpai.setText(allinfo.getString("brandname"));
                    	tv_pinlei.setText(allinfo.getString("categoryname"));
                    	tv_zhandian.setText(allinfo.getString("sitename"));
                    	tv_phone.setText(usermobile);

                    	ArrayList<TWDataInfo>list = (ArrayList<TWDataInfo>)allinfo.get("cspacceptitemdtolist");
                    	Sadapter.setNewData(list);

                    	acceptId = allinfo.getString("acceptid");
                    	companyCode = allinfo.getString("companycode");
                    	companyId = allinfo.getString("companyid");
                    	companyName = allinfo.getString("companyname");

                    	// Falls back to "10" when the response has no worktype. The status label
                    	// is then redrawn, because the response value can differ from the Intent
                    	// extra.
                    	worktype = allinfo.getString("worktype","10");
                    	tv_stat.setText(TwUtil.getBusinessType(context, Integer.parseInt(worktype), true));
                    	tv_stat.setTextColor(TwUtil.getColorForBusinessType(Integer.parseInt(worktype)));
                    	tv_stat.setBackgroundResource(TwUtil.getResForBusinessType(Integer.parseInt(worktype)));
                    
                    	tv_yewu.setText(TwUtil.getBusinessType(context, Integer.parseInt(worktype), true));	
                    	
                    	//buyerRemark
                    	String buyerRemark = allinfo.getString("buyerremark");	
                    	// The buyer-remark row and its divider are shown only for a non-empty
                    	// remark and hidden otherwise, so a reload clears a row left from earlier
                    	// data.
                    	if(!TextUtils.isEmpty(buyerRemark)) {
                    		findViewById(R.id.ll_buyerRemark).setVisibility(View.VISIBLE);
                    		findViewById(R.id.line_buyerRemark).setVisibility(View.VISIBLE);
                    		((TextView)findViewById(R.id.tv_buyerRemark)).setText(buyerRemark);
                    	}else {
                    		findViewById(R.id.ll_buyerRemark).setVisibility(View.GONE);
                    		findViewById(R.id.line_buyerRemark).setVisibility(View.GONE);
                    	}
                	}
                break;
        
                case SAVE_DATA:
                	TWDataInfo saveInfo = (TWDataInfo) pp.Obj;
                	// A non-null response counts as success: the toast is shown and the screen
                	// closes. A null response leaves the screen open without a message.
                	if(saveInfo!=null) {
                		ToastUtils.showShort(R.string.authorization_t16);
                		back();
                	}
                break;
                
                // The first page replaces the popup's list. The flag passed to SetIsEnd is 1 only
                // when exactly 10 rows came back: 10 rows gives 1, while 7 rows or a null list
                // gives 0.
                case GET_ZHANDIAN:
                    TWDataInfo info = (TWDataInfo) pp.Obj;
                    if(info!=null) {
                    	zhandian_infos  = (ArrayList<TWDataInfo>)info.get("data");
                    	zhanDianPopWindow.SetData(zhandian_infos);       
                    	zhanDianPopWindow.SetIsEnd((zhandian_infos!=null && zhandian_infos.size()== 10)?1:0);
                    }else {
                    	zhanDianPopWindow.SetIsEnd(0);
                    	ToastUtils.showShort(R.string.no_data);
                    }
                break;
                   
                // A further page is appended to the list. A null response instead replaces the
                // list with an empty one and sets the flag to 0.
                case GET_ZHANDIAN2:
                    TWDataInfo moreInfo = (TWDataInfo) pp.Obj;
                    if(moreInfo!=null) {
                    	zhandian_infos  = (ArrayList<TWDataInfo>)moreInfo.get("data");
                    	zhanDianPopWindow.AddData(zhandian_infos);
                    	zhanDianPopWindow.SetIsEnd((zhandian_infos!=null && zhandian_infos.size()== 10)?1:0);
                    }else {
                    	zhanDianPopWindow.SetData(new ArrayList<TWDataInfo>());
                    	zhanDianPopWindow.SetIsEnd(0);
                    }
                break;
                
                case UPDATE_PHONE:
                    TWDataInfo phones = (TWDataInfo) pp.Obj;
                    if(phones!=null) {
               		    String consMobilePhone = phones.getString("consmobilephone");
               		    String customerPhone = phones.getString("customerphone");
               		    // The phone list is rebuilt, and the toast shown, when either number is
               		    // non-empty. Otherwise the earlier list stays as it was.
               		    if(!consMobilePhone.equals("") || !customerPhone.equals("")) {
               		    	// Clearing in place also changes the list held inside allinfo, and
               		    	// this assumes the detail supplied a phoneslist.
               		    	phoneslist.clear(); 	
               		    	// For example, two equal non-empty numbers give one entry. A number
               		    	// paired with an empty string gives one entry for the non-empty
               		    	// number, and two different numbers give two entries in the order
               		    	// consmobilephone, then customerphone.
               		    	if(consMobilePhone.equals(customerPhone)) {//两个号码相同的话只显示一条电话
               		    		if(!consMobilePhone.equals("")) {
           		    				TWDataInfo info1 = new TWDataInfo();
           		    				info1.put("phone", consMobilePhone);
           		    				phoneslist.add(info1);
               		    		}
               		    	}else{
               		    		if(!consMobilePhone.equals("")) {
           		    				TWDataInfo info1 = new TWDataInfo();
           		    				info1.put("phone", consMobilePhone);
           		    				phoneslist.add(info1);
               		    		}
               		    		if(!customerPhone.equals("")) {
           		    				TWDataInfo info2 = new TWDataInfo();
           		    				info2.put("phone", customerPhone);
           		    				phoneslist.add(info2);
               		    		}
               		    	}
               		    	ToastUtils.showLong(R.string.updatephone1);
               		    }

                    }
                break;
            }
        }
    }
    
    

    @Override
    public TWException doProcessing(ProcessParams pp) {
        try {
        	TWDataInfo info;
            switch (pp.Flag) {
                case INIT_DATA:
                    info = new TWDataInfo();
                    info.put("orderNo", orderNo);
                    info.put("workType", worktype);
                	pp.Obj = this.getService().getWDData("cps/app/company/doIndexSendOrderDetails", info);
                	break;
                case SAVE_DATA:
                	
                	// SAVE_DATA reuses the payload that the submit handler placed in pp.Obj and
                	// only adds the order and company fields to it.
                	info = (TWDataInfo) pp.Obj;
                	info.put("orderNo", orderNo);
                	info.put("workType", worktype);
                	info.put("acceptId", acceptId);
                	info.put("companyCode", companyCode);
                	info.put("companyId", companyId);
                	info.put("companyName", companyName);
                	pp.Obj = this.getService().getWDData("cps/app/company/doIndexSendOrderDetailsSubmit", info);
                break;

                case GET_ZHANDIAN: {
                    info = new TWDataInfo();
            		info.put("orderNo", orderNo);
            		// A new search asks the popup for its first page number, while GET_ZHANDIAN2
            		// below asks for the next one. Both are wrapped by TwUtil.PageNo.
            		info.put("pagination", TwUtil.PageNo(zhanDianPopWindow.getFirstPageNo()));
                	if(searchValue!=null && !searchValue.equals("")) {
                		info.put("siteName", searchValue);
                	}
                	pp.Obj = this.getService().getWDData("cps/app/company/doCompanySiteList", info);
                }
                break;
                case GET_ZHANDIAN2:{
                    info = new TWDataInfo();
            		info.put("orderNo", orderNo);
                    info.put("pagination", TwUtil.PageNo(zhanDianPopWindow.getNextPageNo()));
                	if(searchValue!=null && !searchValue.equals("")) {
                		info.put("siteName", searchValue);
                	}
                	pp.Obj = this.getService().getWDData("cps/app/company/doCompanySiteList", info);
                }
                break;
                case UPDATE_PHONE:{
                    info = new TWDataInfo();
                    info.put("workType", worktype);
            		info.put("orderNo", orderNo);
                	pp.Obj = this.getService().getWDData("cps/site/doUpdatePhone", info);
                }
                break;
            }
        } catch (TWException e) {
            return e;
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is requested on every resume, including the first one after onCreate, except
        // while the site popup is open. A reload replaces allinfo and resets the site label to the
        // server's value.
        if(zhanDianPopWindow!=null && zhanDianPopWindow.isShow()) {
        	return;
        }
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The click is passed to the tracker before it is handled.
            Tracker.onClick(v);
            switch (v.getId()) {
                case R.id.btn_cancle:
                	 back();
                break;
                case R.id.tv_callphone:
                	// usermobile and phoneslist are still null until the first INIT_DATA succeeds.
                	TwUtil.CallPhone(PaiDanGuanLiInfoActivity.this, usermobile, phoneslist);
                	break;
                	
                case R.id.btn_sumber:
                   new XPopup.Builder(PaiDanGuanLiInfoActivity.this)
                        .asConfirm(PaiDanGuanLiInfoActivity.this.getResources().getString(R.string.tips), PaiDanGuanLiInfoActivity.this.getResources().getString(R.string.sumber_tips), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                            
                            	// The user has to confirm in a dialog, and nothing is sent if the
                            	// detail has not loaded.
                            	if (allinfo == null) {
                            		return;
                            	}
                            	TWDataInfo postInfo = new TWDataInfo();
                            	// siteid, sitename and sitecode reflect the popup selection,
                            	// because that selection overwrote them in allinfo.
                            	postInfo.put("siteId", allinfo.getString("siteid"));	
                            	postInfo.put("siteName", allinfo.getString("sitename"));	
                            	postInfo.put("siteCode", allinfo.getString("sitecode"));	
                            	postInfo.put("acceptId", allinfo.getString("acceptid"));	
                            	
                            	postInfo.put("brandName", allinfo.getString("brandname"));
                            	postInfo.put("categoryName", allinfo.getString("categoryname"));
                            	postInfo.put("companyCode", allinfo.getString("companycode"));	
                            	postInfo.put("companyId", allinfo.getString("companyid"));	
                            	postInfo.put("companyName", allinfo.getString("companyname"));	
                            	//补充原因
                            	if (submitInfo!=null) {
                                    postInfo.put("reasonName", submitInfo.getString("reasonName"));
                                    postInfo.put("reasonCode", submitInfo.getString("reasonCode"));
                                    postInfo.put("remark", submitInfo.getString("remark"));
                                	postInfo.put("exceptionType", submitInfo.getString("exceptionType"));
                            		postInfo.put("uploadList", submitInfo.get("uploadList"));
								}          	
		                    	// A ProcessParams is built here instead of passing a bare code so
		                    	// that Obj carries the payload into doProcessing.
		                    	ProcessParams params = new ProcessParams(SAVE_DATA);
		                    	params.Obj = postInfo;
		                    	TWDataThread.defaultDataThread().runProcess(PaiDanGuanLiInfoActivity.this,params);
                            }
                        }).show();
                    
                break;
                
                case R.id.tv_zhandian:
                	// The popup is shown first, and then its first page is requested with the
                	// current searchValue.
                	zhanDianPopWindow.show();
                	TWDataThread.defaultDataThread().runProcess(PaiDanGuanLiInfoActivity.this, GET_ZHANDIAN);
                break;
                case R.id.tv_update_phone:
                	TWDataThread.defaultDataThread().runProcess(PaiDanGuanLiInfoActivity.this, UPDATE_PHONE);
				break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picture selector's choose and camera request codes are handled, and the first
        // item is read only when data is non-null and the list is non-empty.
        if (requestCode  == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            if (data != null && selectList.size() > 0) {
                LocalMedia localMedia = selectList.get(0);
            }
        }
    }
}
