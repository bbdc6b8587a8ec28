/*
 * Shows the engineer's personal center screen. On each resume, unless an account re-activation is
 * in progress, it runs an INIT_DATA process on the TW data thread to load the engineer record, and
 * didProcessFinish fills the views from it. That pass also sets the fields that onClick reads
 * later (engineerState, vehicleStat, abilitySwitch, phone, wholePhone, age, map) to decide which
 * activity, Flutter page or popup to open. onActivityResult handles results: UPLOAD_DATA either
 * reloads or passes an exit flag up, and the two Flutter request codes send a BackToNative event
 * back to Flutter. Account re-activation runs face recognition and then an HTTP call.
 */
package com.belralor.csp.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belralor.csp.R;
import com.belralor.csp.base.Config;
import com.belralor.csp.bean.UserInfo;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.CheckMeiDiFuCertificationApi;
import com.belralor.csp.http.api.EngineerStartApi;
import com.belralor.csp.http.model.Certification;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.ui.compose.SettingComposeActivity;
import com.belralor.csp.util.GetSAFLauncher;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.CarStatEnum;
import com.belralor.csp.util.ext.CerStatEnum;
import com.belralor.csp.util.ext.RouteExtKt;
import com.belralor.csp.util.ext.TransExtKt;
import com.belralor.csp.view.AlertPopupView;
import com.belralor.csp.view.AuthorizePop;
import com.belralor.csp.view.ConfirmPopupView;
import com.belralor.csp.view.WorkAgePop;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.HttpCallback;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.noober.background.view.BLLinearLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * des:个人中心界面
 */


public class CenterActivity extends BaseActivity implements IDataProcess {
	private TextView tv_nickname, tvOrders, tvStar, tvInstall, tvDistribution, tv_chao;
	private LinearLayout llAuthorizeContent;
	/**
	 * Request code for the child screens whose result can either reload this screen or ask it to
	 * exit.
	 */
	final int UPLOAD_DATA = 1000;
	/**
	 * Process flag checked in doProcessing and didProcessFinish to pick the engineer-record load.
	 */
	final int INIT_DATA = 1001;
	private ImageView iv_head;
	private BLLinearLayout llOrders;
	private RatingBar ratingBar;
	/**
	 * Work age in years, set in didProcessFinish as workage months divided by 12.0. It drives both
	 * the badge image and the label in the experience popup.
	 */
	private double age;
	private ImageView ivExperience;
	/**
	 * Raw checkstate from the last load. 100 blocks authorization and engineer certification and
	 * shows the re-activate entry; only 50 shows the vehicle and authorization rows. Until the
	 * first load finishes it is 0.
	 */
	private int engineerState;
	/**
	 * Both are filled from the last load and handed to the settings screen. They stay null until a
	 * load finishes.
	 */
	private String phone, wholePhone;
	private TextView tvCount;
	/**
	 * Null until the first load completes. Click handlers that need it return early while it is
	 * still null.
	 */
	private CarStatEnum vehicleStat;
	private CerStatEnum certificateStat;
	private ConfirmPopupView engineerDisablePop;
	/**
	 * Intent extra key that carries the vehicle status code to AuthorizationActivity.
	 */
	public static final String EXTRA_HAS_VEHICLE_STAT = "has_vehicle_stat";

	/**
	 * Badge images by completed work years. Index i is used for ages from i+1 up to just under
	 * i+2, and the last entry covers 21 years and above.
	 */
	int[] resources = {R.mipmap.icon_experience_1,
						R.mipmap.icon_experience_2,
						R.mipmap.icon_experience_3,
						R.mipmap.icon_experience_4,
						R.mipmap.icon_experience_5,
						R.mipmap.icon_experience_6,
						R.mipmap.icon_experience_7,
						R.mipmap.icon_experience_8,
						R.mipmap.icon_experience_9,
						R.mipmap.icon_experience_10,
						R.mipmap.icon_experience_11,
						R.mipmap.icon_experience_12,
						R.mipmap.icon_experience_13,
						R.mipmap.icon_experience_14,
						R.mipmap.icon_experience_15,
						R.mipmap.icon_experience_16,
						R.mipmap.icon_experience_17,
						R.mipmap.icon_experience_18,
						R.mipmap.icon_experience_19,
						R.mipmap.icon_experience_20,
						R.mipmap.icon_experience_21};
	/**
	 * Badge chosen on the last load, or -1 when the badge is hidden.
	 */
	private int resource;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.center_activity);
		ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(R.id.v_head).init();
		initView();

		// Each id listed here is routed to onClick. A new clickable row needs its id added to this
		// list.
		setOnClickListener(new int[]{
				R.id.iv_back, R.id.tv_info_rz, R.id.layout01, R.id.layout02, R.id.layout03, R.id.layout04, R.id.layout05,
				R.id.layout06, R.id.layout07, R.id.layout08, R.id.layout09, R.id.layout10, R.id.ll_increment,
				R.id.ll_invitation, R.id.ll_authorize, R.id.iv_experience, R.id.ll_orders, R.id.ll_compass,
				R.id.ll_study, R.id.ll_tsitska, R.id.ll_sort_goods, R.id.ll_feedback, R.id.tv_reactive, R.id.ll_address, R.id.ll_change_biz
		});
	}

	@Override
	public void onClick(View v) {
		//返回
		if (v.getId() == R.id.iv_back) {
			finish();
		}
		//个人信息认证
		else if (v.getId() == R.id.tv_info_rz) {
			Intent intent = new Intent(CenterActivity.this, CertificationActivity.class);
			intent.putExtra("isInfo", true);
			startActivity(intent);
		}
		//个人信息
		else if (v.getId() == R.id.layout01) {
			Intent intent = new Intent(CenterActivity.this, MyInfoActivity.class);
			startActivityForResult(intent, UPLOAD_DATA);

		}
		//实名认证
		else if (v.getId() == R.id.layout02) {
			checkMeiDiFuCertification();
		}
		//授权学习
		else if (v.getId() == R.id.layout03) {
			// A disabled engineer (state 100) gets a notice instead of either authorization
			// screen.
			if (100 == engineerState) {
				showEngineerDisablePopup();
				return;
			}
			if (abilitySwitch) {
				// The environment name is inserted with a leading dash except in prod. For
				// example, environment "test" gives "-test", while prod gives an empty string.
				StudyAct.startAct(this,String.format(Config.AUTHORIZE_URL,(!HttpConfig.environment.equals("prod")?"-"+HttpConfig.environment:"")));
			} else {
				// The native authorization screen needs the vehicle status, so the click does
				// nothing until data has loaded.
				if (null == vehicleStat) {
					return;
				}
				Intent intent = new Intent(CenterActivity.this, AuthorizationActivity.class);
				intent.putExtra(EXTRA_HAS_VEHICLE_STAT, vehicleStat.getStat());
				startActivity(intent);
			}

		}
		//工作许可证
		else if (v.getId() == R.id.layout04) {
			Intent intent = new Intent(CenterActivity.this, WorkPermitActivity.class);
			startActivity(intent);
		}
		//设置
		else if (v.getId() == R.id.layout05) {
			Intent intent = new Intent(CenterActivity.this, SettingComposeActivity.class);
			intent.putExtra("phone", phone);
			intent.putExtra("wholePhone", wholePhone);
			intent.putExtra("type", 1);
			// Uses the same request code as personal info, so leaving the settings screen with
			// isExit set also closes this screen.
			startActivityForResult(intent, UPLOAD_DATA);
		}
		//车辆管理
		else if (v.getId() == R.id.layout06) {
			if (null == vehicleStat) {
				return;
			}
			// With no bound vehicle, a prompt is shown first. Its cancel slot is labelled 去绑定
			// (bind) and its confirm slot 取消 (cancel). One listener opens the car page, and the
			// other only dismisses.
			if (vehicleStat == CarStatEnum.NO) {
				ConfirmPopupView carRZPop = new ConfirmPopupView(context);
				carRZPop.setConfirmText("取消");
				carRZPop.setCancelText("去绑定");
				carRZPop.setHideTitle(true);
				carRZPop.setHideClose(true);
				carRZPop.setTitleContent(null, "您还没有绑定车辆", "");
				carRZPop.setConfirmColor(Color.parseColor("#000000"));
				carRZPop.setListener(null, () -> {
					jump2CarPage();
					carRZPop.dismiss();
				}, carRZPop::dismiss);
				new XPopup.Builder(context).setPopupCallback(new SimpleCallback() {
					@Override
					public void onDismiss(BasePopupView popupView) {
						super.onDismiss(popupView);
					}
				}).asCustom(carRZPop).show();
			} else {
				jump2CarPage();

			}

		}
		//服务网点
		else if (v.getId() == R.id.layout07) {
			HashMap map = new HashMap();
			map.put("url", "service-site-redirect");
			map.put("userInfo",TwUtil.getUserInfo(getApplicationContext()).toMap());
			// Opens the shared Flutter WebViewPage with a relative url and the stored user info as
			// a map. The same pattern is used for feedback and service area.
			RouteExtKt.jump2FlutterPage("WebViewPage",null,map);
		}
		//安得服务S
		else if (v.getId() == R.id.layout08) {
			Intent intent = new Intent(CenterActivity.this, ServiceSActivity.class);
			startActivity(intent);
		}
		//平台公约
		else if (v.getId() == R.id.layout09) {
			Intent intent = new Intent(CenterActivity.this, GongYueActivity.class);
			startActivity(intent);
		}
		//工程师认证
		else if (v.getId() == R.id.layout10) {
			// Unlike authorization, a disabled engineer gets a one-button alert here, and the
			// certificate page is not opened.
			if (100 == engineerState) {
				XPopup.Builder builder = new XPopup.Builder(context).setPopupCallback(new SimpleCallback() {
					@Override
					public void onDismiss(BasePopupView popupView) {
						super.onDismiss(popupView);
					}
				});
				AlertPopupView alertPopupView = new AlertPopupView(context, "", "暂不支持认证，请申请为有效工程师后再认证", "知道了", null);
				builder.asCustom(alertPopupView).show();
			} else {
				jump2CertificatePage();

			}
		}
		//待提升的工单
		else if (v.getId() == R.id.ll_increment) {
			Intent intent = new Intent(CenterActivity.this, IncrementServiceListActivity.class);
			startActivity(intent);
		}
		//邀请好友
		else if (v.getId() == R.id.ll_invitation) {
			Intent intent = new Intent(CenterActivity.this, InvitationActivity.class);
			startActivity(intent);
		}
		//授权状态
		else if (v.getId() == R.id.ll_authorize) {
			// Both labels carry a 3-character prefix (安装： or 配送：) once loaded, and substring(3)
			// strips it. For example, "安装：空调" passes "空调" to the popup. Before the first load the
			// labels hold only the layout text.
			if (!TextUtils.isEmpty(tvInstall.getText().toString()) || !TextUtils.isEmpty(tvDistribution.getText().toString())) {
				new XPopup.Builder(context)
						.isDestroyOnDismiss(false)
						.asCustom(new AuthorizePop(context, tvInstall.getText().toString().substring(3),
								tvDistribution.getText().toString().substring(3)))
						.show();
			} else {
				return;
			}

		}
		// 经验值
		else if (v.getId() == R.id.iv_experience) {
			String str = "";
			// Maps age in years to a tier label. Below 3 years, including under 1, the label is
			// 一年萌新. 3–5 gives 三年白银, 5–10 gives 五年黄金, 10–20 gives 十年铂金, and 20 or more gives 二十年星耀.
			if (age < 1) {
				str = "一年萌新";
			} else if (age >= 1 && age < 3) {
				str = "一年萌新";
			} else if (age >= 3 && age < 5) {
				str = "三年白银";
			} else if (age >= 5 && age < 10) {
				str = "五年黄金";
			} else if (age >= 10 && age < 20) {
				str = "十年铂金";
			} else {
				str = "二十年星耀";
			}

			// The popup is built once with the label from the first click and is not destroyed on
			// dismiss. Later clicks reshow that same instance.
			if (workPop == null) {
				workPop = new XPopup.Builder(context)
						.atView(ivExperience)
						.isDestroyOnDismiss(false)
						.hasShadowBg(false)
						.offsetX(-XPopupUtils.dp2px(context, 15))
						.asCustom(new WorkAgePop(context, str)).show();
			} else
				workPop.show();
		}
		//工单历史
		else if (v.getId() == R.id.ll_orders) {
			Intent intent = new Intent(CenterActivity.this, HistoryOrdersAct.class);
			// Passes the ordercategorymap from the last load. This is null if the record had none
			// or no load has finished.
			intent.putExtra("data", map);
			startActivity(intent);
		}
		//工程师指南针
		else if (v.getId() == R.id.ll_compass) {
			startActivity(new Intent(context, EngineerCompassAct.class));
		}
		//学习中心
		else if (v.getId() == R.id.ll_study) {
			StudyAct.startAct(context);
		}
		//安得骑士卡
		else if (v.getId() == R.id.ll_tsitska) {
			Intent intent = new Intent(context, BrowserActivity.class);
			intent.putExtra("hasTitle", false);
			intent.putExtra("title_web", "安得骑士卡");
			intent.putExtra("url_web", "https://tech.cainiao.com/m/h5-treasure-card?channelCode=1020&cityCode=");
			startActivity(intent);
		}
		//规定的分卖
		else if (v.getId() == R.id.ll_sort_goods) {
			startActivity(new Intent(context, EngineerJPOrderListAct.class));
		}
		//意见反馈
		else if (v.getId() == R.id.ll_feedback) {
			HashMap map = new HashMap();
			map.put("url", "message/feedback");
			map.put("userInfo",TwUtil.getUserInfo(getApplicationContext()).toMap());
			RouteExtKt.jump2FlutterPage("WebViewPage",null,map);
		}
		//账号重新激活
		else if (v.getId() == R.id.tv_reactive) {
			reActiveAccount();
		}
//		设置一人一档
		else if (v.getId() == R.id.ll_change_biz){
			HashMap map = new HashMap();
			map.put("userInfo",TwUtil.getUserInfo(getApplicationContext()).toMap());
			map.put("source","center");
			RouteExtKt.jump2FlutterPage("BusinessTypeSelect",null,map);
		}
		//服务区域
		else if (v.getId() == R.id.ll_address){
			HashMap map = new HashMap();
			map.put("url", "area-settled?page_type='app'");
			map.put("userInfo",TwUtil.getUserInfo(getApplicationContext()).toMap());
			RouteExtKt.jump2FlutterPage("WebViewPage",null,map);
		}


	}

	/**
	 * Posts the device id to the certification check. An empty or missing payload does nothing. An
	 * empty mideaUrl opens the wallet screen. Otherwise a link is cut out of the returned text and
	 * opened in the browser with the real-verification flag.
	 */
	private void checkMeiDiFuCertification() {
		CheckMeiDiFuCertificationApi api = new CheckMeiDiFuCertificationApi();
		api.imei = getUUID();
		api.url = HttpConfig.CHECK_ENGINEER_CERTIFICATION;
		EasyHttp.post(this)
				.api(api)
				.request(new HttpCallback<NewData<Certification>>(this) {
					@Override
					public void onSucceed(NewData<Certification> result) {
						super.onSucceed(result);
						if (result == null || result.getData() == null) {
							return;
						}
						if (TextUtils.isEmpty(result.getData().mideaUrl)) {
							startActivity(new Intent(CenterActivity.this, WalletActivity.class));
						} else {
							int i = result.getData().mideaUrl.indexOf("location.href");
							// The cut starts 2 characters after the end of the 13-character token
							// location.href and stops 10 characters before the end of the text.
							// For example, a token found at index 20 starts the cut at index 35.
							String mideaUrl = result.getData().mideaUrl.substring(i + 13+2, result.getData().mideaUrl.length()-10);
							if (!TextUtils.isEmpty(mideaUrl)) {
								Intent intent = new Intent(context, BrowserActivity.class);
								intent.putExtra("hasTitle", true);
								intent.putExtra("title_web", "实名认证");
								intent.putExtra("isRealVerification", true);
								intent.putExtra("url_web", mideaUrl);
								startActivity(intent);
							}
						}
					}
				});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == UPLOAD_DATA) {
			// Any non-cancel result is read through data. isExit set means this screen also
			// returns RESULT_OK with isExit to its own caller and closes; any other result reloads
			// the engineer record.
			if (resultCode != BaseActivity.RESULT_CANCELED) {
				boolean isExit = data.getBooleanExtra("isExit", false);
				if (isExit) {
					Intent intent = new Intent();
					intent.putExtra("isExit", true);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
				}

			}
		} else if(requestCode == 100000){
			HjApplication.app.sendEvent2Flutter("BackToNative", new Pair<String, Object>("pageName", "CarManagerPage"));
		} else if (requestCode == 100001){
			HjApplication.app.sendEvent2Flutter("BackToNative", new Pair<String, Object>("pageName", "CertificatePage"));
		}
	}


	// 初始化View
	void initView() {
		tv_nickname = findViewById(R.id.tv_nickname);
		tvOrders = findViewById(R.id.tv_orders);
		tvStar = findViewById(R.id.tv_star);
		tvInstall = findViewById(R.id.tv_install);
		tvDistribution = findViewById(R.id.tv_distribution);
		llOrders = findViewById(R.id.ll_orders);
		ratingBar = findViewById(R.id.ratingBar);
		llAuthorizeContent = findViewById(R.id.ll_authorize_content);
		tv_chao = findViewById(R.id.tv_chao);
		iv_head = findViewById(R.id.iv_head);
		ivExperience = findViewById(R.id.iv_experience);
		tvCount = findViewById(R.id.tv_count);
		/***
		 * 仅 evcPageFlag 为 3 时显示切换业务类型入口
		 */

		UserInfo userInfo =  TwUtil.getUserInfo(getApplicationContext());
		// The business-type switch row is shown only when stored user info exists and its
		// evcPageFlag is 3.
		if (userInfo != null && userInfo.getEvcPageFlag() == 3){
			findViewById(R.id.ll_change_biz).setVisibility(View.VISIBLE);
		}else {
			findViewById(R.id.ll_change_biz).setVisibility(View.GONE);
		}
	}

	/**
	 * Order counts by category from the last load. It is summed for the history label and passed
	 * on to the history screen.
	 */
	private TWDataInfo map;

	@Override
	public void didProcessBegin(ProcessParams processParams) {
		// Shows a blocking dialog for the length of the load. didProcessFinish dismisses it
		// whether the load fails or succeeds.
		showNewProjAlertDialog();
	}

	@Override
	public TWException doProcessing(ProcessParams par) {
		TWException err = null;
		try {
			// 获取数据
			if (par.Flag == INIT_DATA) {

				TWDataInfo objfilter = new TWDataInfo();
				objfilter.put("id", TWService.getInstance().getEngineerId());
				par.Obj =
						getService().getNewData(
								"com.csp.adapp.AppCspEnginerr",
								"doSelect", objfilter);
			}


		} catch (TWException e) {
			err = e;
			return err;
		}
		return err;
	}

	@Override
	public void didProcessFinish(ProcessParams processParams, TWException err) {
		dismissNewProjAlertDialog();
		// On error, only a toast is shown, and every field keeps its previous value.
		if (err != null) {
			ToastUtils.showShort(err.getMessage());
			return;
		}

		if (processParams.Flag == INIT_DATA) {
			TWDataInfo res = (TWDataInfo) processParams.Obj;
			if (res != null) {
				tv_nickname.setText(res.getString("name"));
				tv_chao.setText(res.getString("engineercode"));
				//技能
				ArrayList<TWDataInfo> onlyOA = (ArrayList<TWDataInfo>) res.get("installcategorylist");
				// Joins category names with 、 after the fixed prefix. For example, two categories
				// A and B give "安装：A、B". An empty or missing list leaves just the prefix.
				StringBuilder sbInstall = new StringBuilder("安装：");
				if (onlyOA != null && onlyOA.size() > 0) {
					for (int i = 0; i < onlyOA.size(); i++) {
						sbInstall.append(onlyOA.get(i).getString("categoryname"));
						if (i != onlyOA.size() - 1) {
							sbInstall.append("、");
						}
					}
				}
				tvInstall.setText(sbInstall.toString());

				phone = res.getString("phone");
				wholePhone = res.getString("wholephone");
				ArrayList<TWDataInfo> onlyGP = (ArrayList<TWDataInfo>) res.get("distributioncategorylist");
				StringBuilder sbDistribution = new StringBuilder("配送：");
				if (onlyGP != null && onlyGP.size() > 0) {
					for (int i = 0; i < onlyGP.size(); i++) {
						sbDistribution.append(onlyGP.get(i).getString("categoryname"));
						if (i != onlyGP.size() - 1) {
							sbDistribution.append("、");
						}
					}
				}
				tvDistribution.setText(sbDistribution.toString());
				//工作经验
				int workAge = res.getInt("workage");
				// Example: workage 30 months gives age 2.5. The loop then matches i = 1, because
				// 1.5 lies in [1, 2), and picks icon_experience_2.
				age = workAge / 12.0;
				resource = R.mipmap.icon_experience_1;
				// Under one year hides the badge. At 21 years or more the last image is used,
				// since the loop only covers ages below 22.
				if (age < 1) {
					resource = -1;
				} else if (age >= 21) {
					resource = resources[resources.length - 1];
				} else {
					for (int i = 0; i < resources.length; i++) {
						if (age - 1 >= i && age - 1 < i + 1) {
							resource = resources[i];
							break;
						}
					}
				}

				if (resource == -1){
					ivExperience.setVisibility(View.GONE);
				}else {
					ivExperience.setVisibility(View.VISIBLE);
					ivExperience.setImageResource(resource);
				}
				//星级
				double evaluatetotalscore = Double.parseDouble(res.getString("evaluatetotalscore", "0"));
				double evaluatecount = Double.parseDouble(res.getString("evaluatecount", "0"));
				// US symbols make the one-decimal text use a dot, so parseDouble can read it back
				// on any device locale. For example, 14 / 3 = 4.666… formats to "4.7".
				DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
				// Zero ratings show 0 directly, which avoids dividing by zero.
				if (evaluatecount == 0) {
					ratingBar.setRating((float) 0);
					tvStar.setText("0分");
				} else {
					double v = Double.parseDouble(df.format(evaluatetotalscore / evaluatecount));
					tvStar.setText(v + "分");
					ratingBar.setRating((float) v);
				}
				map = (TWDataInfo) res.get("ordercategorymap");
				int totalOrder = 0;
				if (map != null && map.size() > 0) {
					for (Map.Entry<String, Object> entry : map.entrySet()) {
						// Each value is parsed as an int from its string form and added up. For
						// example, values 3 and 5 show "历史单量：8单".
						totalOrder = totalOrder + Integer.parseInt(entry.getValue().toString());
					}
				}
				tvOrders.setText("历史单量：" + totalOrder + "单");
				// Copies the phone and engineer code into the service config. A failure there is
				// only logged and does not stop the rest of the view update.
				try{
					getService().getConfig().Mobile = res.getString("wholephone");
					getService().getConfig().OtherUserId = res.getString("engineer_code");
				} catch (TWException e) {
					e.printStackTrace();
				}
				//头像
				String head_img = res.getString("head_img");
				String action;
				// An empty name falls back to the local default avatar. Otherwise the image is
				// fetched from the service action url plus csp/downloadFile/, and the same default
				// is shown on error.
				if (head_img.equals("")) {
					iv_head.setImageResource(R.mipmap.me_icon_img);
				} else {
					action = TWService.getInstance().getConfig().getActionUrl() + "csp/downloadFile/";
					// Glide is only started while the context still passes the picture library's
					// validity check.
					if (ActivityCompatHelper.assertValidRequest(context)) {
						Glide.with(context)
								.load(action + head_img)
								.error(R.mipmap.me_icon_img)
								.into(iv_head);
					}
				}

				int num = res.getInt("studyingnum");
				if (num == 0) {
					tvCount.setVisibility(View.GONE);
				} else {
					tvCount.setVisibility(View.VISIBLE);
					// The study badge is hidden at 0 and capped at "99+" above 99. For example,
					// 150 shows "99+".
					if (num <= 99) {
						tvCount.setText(String.valueOf(num));
					} else {
						tvCount.setText("99+");
					}
				}

				engineerState = res.getInt("checkstate");

				if (100 == engineerState) {
					findViewById(R.id.tv_engineer_disable).setVisibility(View.VISIBLE);
					findViewById(R.id.tv_reactive).setVisibility(View.VISIBLE);
					findViewById(R.id.iv_reactive_arrow).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.tv_engineer_disable).setVisibility(View.GONE);
					findViewById(R.id.tv_reactive).setVisibility(View.GONE);
					findViewById(R.id.iv_reactive_arrow).setVisibility(View.GONE);
				}

				if (50 != engineerState) {
					findViewById(R.id.layout06).setVisibility(View.GONE);
					findViewById(R.id.layout03).setVisibility(View.GONE);
				} else {
					findViewById(R.id.layout06).setVisibility(View.VISIBLE);
					findViewById(R.id.layout03).setVisibility(View.VISIBLE);
				}

				// The skill hint appears only when both the install list and the distribution list
				// are missing or empty.
				boolean noSkill = ((onlyOA == null || onlyOA.isEmpty()) && (onlyGP == null || onlyGP.isEmpty()));
				findViewById(R.id.tv_skill_sub_msg).setVisibility(noSkill ? View.VISIBLE : View.GONE);

				// These statuses come from getInt2 and are turned into enums by the ext helpers.
				// They gate the vehicle, authorization and study entries in onClick.
				vehicleStat = TransExtKt.getCarStat(res.getInt2("carstatus"));
				certificateStat = TransExtKt.getCerStat(res.getInt2("cerstatus"));
				abilitySwitch = ((res.getInt2("abilityswitch")==1)?true:false);
			}
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Every return to this screen reloads the engineer record, except while face re-activation
		// is running. That keeps a reload from racing the re-activation call.
		if(!doNotRefreshData){
			TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
		}
	}


	private BasePopupView workPop;


	private void showEngineerDisablePopup() {
		// Built once and reused. The isShow check stops repeated clicks from stacking copies of
		// the notice.
		if (engineerDisablePop == null) {
			engineerDisablePop = new ConfirmPopupView(context);
			engineerDisablePop.setTitleContent(
					getString(R.string.tips),
					getString(R.string.center_engineer_disable_announce),
					""
			);
			engineerDisablePop.setCancelText(getString(R.string.confirm));
			engineerDisablePop.setCancelColor(getResources().getColor(R.color.color_blue));
			engineerDisablePop.setTitleColor(getResources().getColor(R.color.popup_dark_title));
			engineerDisablePop.setContentColor(getResources().getColor(R.color.popup_normal_content));
			engineerDisablePop.setHideConfirm(true);
			engineerDisablePop.setHideClose(true);
		}

		if (engineerDisablePop.isShow()) {
			return;
		}

		new XPopup.Builder(context)
				.autoDismiss(true)
				.asCustom(engineerDisablePop)
				.show();
	}

	private boolean abilitySwitch=false;

	/**
	 * Set while face re-activation is in progress, so onResume skips the reload until the flow
	 * ends.
	 */
	private boolean doNotRefreshData = false;

	/**
	 * 账号重新激活
	 */
	private void reActiveAccount() {
		// Set before launching, because returning from the face screen triggers onResume. It is
		// cleared in the callback, or by the API callbacks when a face image was captured.
		doNotRefreshData = true;
		Intent intent = new Intent(this, RenLianShiBieActivity.class);
		intent.putExtra("is_reactive", true);
		toFaceRecognitionActivity.launch(intent, result -> {
			if (result.getResultCode() == Activity.RESULT_OK) {
				if (result.getData() != null) {
					String faceImg = result.getData().getStringExtra("result_img");
					// Only a non-empty face image goes on to the activation call. In that case the
					// flag is left set until the call completes.
					if (!TextUtils.isEmpty(faceImg)) {
						apiReActiveAccount(faceImg);
						return;
					}
				}
				// An OK result without an image is treated like a cancel. Other result codes reach
				// the flag reset with no toast.
				ToastUtils.showShort(R.string.face_recognize_reactive_account_cancel);
			} else if (result.getResultCode() == Activity.RESULT_CANCELED) {
				ToastUtils.showShort(R.string.face_recognize_reactive_account_cancel);
			}
			doNotRefreshData = false;
		});
	}

	/**
	 * 重新激活，激活人脸信息
	 * @param faceImg 重新采集的人脸图片
	 */
	private void apiReActiveAccount(String faceImg) {
		// Sends the current token, the engineer id and the new face image to the start endpoint.
		EngineerStartApi api = new EngineerStartApi(TWService.getInstance().getToken(),
				TWService.getInstance().getEngineerId(), faceImg);
		api.url = HttpConfig.ENGINEER_START;
		EasyHttp.post(this)
				.api(api)
				.request(new HttpCallback<NewData<Object>>(this) {
					@Override
					public void onSucceed(NewData<Object> result) {
						super.onSucceed(result);
						// On success the engineer record is reloaded directly, because onResume
						// skipped it while the flag was set.
						TWDataThread.defaultDataThread().runProcess(CenterActivity.this, INIT_DATA);
						doNotRefreshData = false;
					}

					@Override
					public void onFail(Exception e) {
						super.onFail(e);
						// Only HttpException messages are toasted; other failures fail silently
						// apart from the base class handling. The flag is cleared in either case.
						if(e instanceof HttpException){
							ToastUtils.showShort(e.getMessage());
						}
						doNotRefreshData = false;
					}
				});
	}

	/**
	 * 跳转工程师认证页面，证件照拍摄界面
	 */
	private void jump2CertificatePage() {
//		启动Flutter界面
		HashMap<String, Object> map = new HashMap<>();
		// Opens the Flutter certificate page with no arguments. Request code 100001 is matched in
		// onActivityResult to notify Flutter when it returns.
		FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
				.pageName("CertificatePage")
				.arguments(map)
				.requestCode(100001)
				.build();
		FlutterBoost.instance().open(options);
	}

	/**
	 * 跳转车辆信息采集页面，车辆管理界面
	 */
	private void jump2CarPage() {
//		启动flutter界面
		HashMap<String, Object> map = new HashMap<>();
		// Needs vehicleStat to be non-null, which both callers check. The status code is passed as
		// a string argument, and request code 100000 is matched in onActivityResult.
		map.put("statusString", String.valueOf(vehicleStat.getStat()));
		FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
				.pageName("CarManagerPage")
				.arguments(map)
				.requestCode(100000)
				.build();
		FlutterBoost.instance().open(options);
	}

	/**
	 * Launcher used by reActiveAccount to start face recognition and receive its result in a
	 * callback.
	 */
	private final GetSAFLauncher toFaceRecognitionActivity = new GetSAFLauncher(this);

}
