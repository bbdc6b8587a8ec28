/*
 * Displays an image for the current engineer using the TWDataThread process callbacks.
 * didProcessBegin shows a progress dialog. doProcessing fetches "csp/app/etiquette" for the
 * engineer id and stores the result in processParams.Obj, returning any TWException.
 * didProcessFinish closes the dialog, then shows the error or loads the image.
 */
package com.belralor.csp.ui;

import android.os.Bundle;
import android.widget.ImageView;

import com.belralor.csp.R;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

public class GongYueActivity extends BaseActivity implements IDataProcess {

	/**
	 * Flag that tells the process callbacks which request they are handling.
	 */
	final int INIT_DATA = 1001;

	private ImageView im_0001;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gongyue_activity);
		setTitle(getString(R.string.my_center_t11));
		showTitleBar(true);

		im_0001 = findViewById(R.id.im_0001);
		
		TWDataThread.defaultDataThread().runProcess(this, INIT_DATA );

	}

	@Override
	public void didProcessBegin(ProcessParams processParams) {
		showNewProjAlertDialog();

	}

	@Override
	public TWException doProcessing(ProcessParams processParams) {
		try {
			if (processParams.Flag == this.INIT_DATA ) {
				TWDataInfo dataInfo = new TWDataInfo();
				dataInfo.put("id", TWService.getInstance().getEngineerId() );
				
				// The result is passed to didProcessFinish through processParams.Obj.
				processParams.Obj = this.getService().getWDData( "csp/app/etiquette", dataInfo );
			}
		}catch(TWException te) {
			return te;
		}
		return null;
	}

	@Override
	public void didProcessFinish(ProcessParams processParams, TWException err) {
		dismissNewProjAlertDialog();
		if( err != null) {
			ToastUtils.showShort(err.getMessage());
			return;
		}
		
		if (processParams.Flag == this.INIT_DATA ) {
			
			TWDataInfo dataInfo = (TWDataInfo)processParams.Obj;
			if( dataInfo != null ) {
				String fileURL = dataInfo.getString("imgurl");
				// An empty image path shows the bundled default image instead of a network
				// request.
				if( fileURL.equals("")) {
					im_0001.setImageResource(R.mipmap.me_icon_img);
				}else {
					String server =TWService.getInstance().getConfig().getActionUrl();
					// The URL is built as the configured action URL plus "csp/downloadFile/" plus
					// the returned path; the default image is shown if loading fails.
					Glide.with(im_0001)
							.load( server + "csp/downloadFile/" + fileURL)
							.error(R.mipmap.me_icon_img)
							.into(im_0001);
				}
			}
		}
	}

}
