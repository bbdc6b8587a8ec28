/*
 * Launch screen that shows a consent dialog unless the user agreed before and the stored policy
 * version equals the current privacyPolicyVersion. Once consent is given or accepted, it waits two
 * seconds and opens LoginActivity. Agreeing stores both the is_first flag and the policy version,
 * so a new version brings the dialog back.
 */
package com.belralor.csp.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belralor.csp.R;
import com.belralor.csp.view.CustomDialog;
import com.as.adt.im.util.PreferencesUtils;
import com.as.adt.service.TWService;
import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class StartHomeActivity extends BaseActivity {

	ImageView iv;
	private CustomDialog show_dialog;
	protected boolean noPermission = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.begin_view);
		ImmersionBar.with(this).statusBarDarkFont(true).init();
		// The service must be initialised before getConfig is read in the check below.
		TWService.getInstance().init(this);
		// The splash continues only when both the flag and the version match; otherwise the dialog
		// decides.
		if (PreferencesUtils.getSharePreBoolean(StartHomeActivity.this, "is_first") &&
				PreferencesUtils.getSharePreStr(context, "privacy_policy_version").equals(
						TWService.getInstance().getConfig().privacyPolicyVersion)) {
			iniData();
		} else {
			showAgreedDialog();
		}
	}

	void iniData() {
		initView();
		startNextPage();
	}

	void initView() {
		iv = findViewById(R.id.ImageView01);
	}

	void startNextPage() {
		// SDK and app-log setup run only after consent has been recorded.
		if (PreferencesUtils.getSharePreBoolean(context, "is_first")) {
			((HjApplication) getApplicationContext()).initSdk();
			((HjApplication) getApplicationContext()).initAppLog(this);
		}
		// After 2000 ms, logging is switched on and login opens; this screen is finished so back
		// does not return to it.
		postDelayed(new Runnable() {

			@Override
			public void run() {
				TWService.getInstance().getConfig().is_showlog = true;
				Intent intent = new Intent(StartHomeActivity.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		}, 2000);
	}

	private void showAgreedDialog() {
		show_dialog = new CustomDialog(this, R.layout.show_agreed, new int[]{R.id.tv_not_agreed, R.id.tv_agreed},
				0, false, false, Gravity.CENTER);
		show_dialog.show();
		// Captured once when the dialog opens, so it reflects the stored version before any choice
		// made in this dialog.
		boolean isAgreed = PreferencesUtils.getSharePreStr(context, "privacy_policy_version").equals(
				TWService.getInstance().getConfig().privacyPolicyVersion);
		PreferencesUtils.getSharePreBoolean(StartHomeActivity.this, "is_first");
		TextView tv_content2 = show_dialog.findViewById(R.id.tv_content2);
		// 创建点击事件
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				Map<String, String> map = new HashMap<String, String>();
				Intent intent = new Intent(StartHomeActivity.this, AgreementActivity.class);
				map.put("url", "https://portal.example/mobile.html#/privacyProtocol");
				map.put("title1", getString(R.string.privacy_policy));
				intent.putExtra("title", (Serializable) map);
				startActivity(intent);
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				//设置文字颜色
				ds.setColor(Color.parseColor("#FF007AFF"));
				// 去掉下划线
				ds.setUnderlineText(false);
			}
		};
		// 创建点击事件
		ClickableSpan clickableSpan2 = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				Map<String, String> map = new HashMap<String, String>();
				Intent intent = new Intent(StartHomeActivity.this, AgreementActivity.class);
				map.put("url", "https://portal.example/mobile.html#/userProtocol");
				map.put("title1", getString(R.string.service_agreement));
				intent.putExtra("title", (Serializable) map);
				startActivity(intent);
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				//设置文字颜色
				ds.setColor(Color.parseColor("#FF007AFF"));
				// 去掉下划线
				ds.setUnderlineText(false);
			}
		};
		SpannableString spannableString = new SpannableString("我们非常重视您的个人信息保护。关于个人信息收集和使用的详" +
				"情信息，在使用小安到家前，请您认真查阅《隐私政策》和《用户协议》，您同意并接受全部条款后再使用我们的" +
				"服务");
		// Both ranges are fixed character offsets into the literal above, so changing the text
		// means recomputing them.
		spannableString.setSpan(clickableSpan, 47, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(clickableSpan2, 54, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 设置文字
		tv_content2.setText(spannableString);
		// 设置文字可点击
		tv_content2.setMovementMethod(LinkMovementMethod.getInstance());
		show_dialog.setOnDialogItemClickListener((dialog, view) -> {
			String appName = context.getResources().getString(context.getResources().
					getIdentifier("url_server_prod", "string", getPackageName()));
			boolean endsWith = appName.endsWith("/");
			switch (view.getId()) {
				// Store consent and the current version, then go on as a returning user would.
				case R.id.tv_agreed:
					show_dialog.dismiss();
					PreferencesUtils.putSharePre(StartHomeActivity.this, "is_first",
							true);
					PreferencesUtils.putSharePre(StartHomeActivity.this, "privacy_policy_version",
							TWService.getInstance().getConfig().privacyPolicyVersion);
					iniData();
					break;
				case R.id.tv_not_agreed:
					show_dialog.dismiss();
					// Declining still continues when the user agreed earlier and the stored
					// version differs; in every other case the app closes.
					if (PreferencesUtils.getSharePreBoolean(StartHomeActivity.this, "is_first") &&
							!isAgreed) {
						iniData();
					} else {
						finish();
					}
					break;
			}
		});
	}
}
