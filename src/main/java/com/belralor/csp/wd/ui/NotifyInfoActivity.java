/*
 * Shows a single notice handed over in the intent: its title, a web view with its body, and a list
 * of its attachments. If the notice has any entries in noticeAttachmentList, the web view loads
 * the first entry's passUrl. Otherwise it renders noticeContent as HTML. The attachment rows come
 * from a separate field, attachmentList. Tapping a row either hands the file URL to another app or
 * opens ActPreviewFile, depending on the same noticeAttachmentList test and the file's extension.
 */
package com.belralor.csp.wd.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.http.model.Notice;
import com.belralor.csp.ui.ActPreviewFile;
import com.belralor.csp.ui.BaseActivity;
import com.bytedance.applog.tracker.Tracker;

import java.util.List;

public class NotifyInfoActivity extends BaseActivity {
    RecyclerView rv;

    Notice notice;
    TextView tvTitle;
    WebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so this call comes
        // before super.onCreate and before initView calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // initView has to run first, because initData writes into tvTitle, wv and rv, which
        // initView looks up.
        initView();
        initData();
        initListener();


    }

    private void initView() {
        setContentView(R.layout.notify_info_view);
        rv = findViewById(R.id.rv);
        tvTitle = findViewById(R.id.tv_title1);
        wv = findViewById(R.id.wv);
        WebChromeClient chromeClient = new WebChromeClient();
        wv.setWebChromeClient(chromeClient);
        WebSettings webSetting = wv.getSettings();
        webSetting.setJavaScriptEnabled(true); //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSetting.setSupportZoom(true); //设置此属性，可任意比例缩放
        // Pages loaded from file URLs get no access to other files or to other origins. Plain file
        // and content access stay on.
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowContentAccess(true);
    }


    NotifyAdapter adapter;


    private void initData() {
        // The notice comes in as a Parcelable extra under "notice", which is the key
        // NoticeListActivity uses.
        notice = getIntent().getParcelableExtra("notice");
        String title = notice.noticeTitle;
        String content = notice.noticeContent;

        setTitle(title);
        showTitleBar(true);
        tvTitle.setText(title);
        // The web view shows either the first attachment's passUrl or the inline HTML content,
        // never both. An empty list counts the same as null.
        if(notice.noticeAttachmentList!=null && !notice.noticeAttachmentList.isEmpty()){
            Tracker.loadUrl(wv, notice.noticeAttachmentList.get(0).passUrl);
        }else{
            Tracker.loadDataWithBaseURL(wv, null, content, "text/html", "utf-8", null);
        }
        // The rows are built from attachmentList, not from noticeAttachmentList, which only chose
        // what the web view loads.
        adapter = new NotifyAdapter(notice.attachmentList);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
    }


    private void initListener() {

    }

     class NotifyAdapter extends RecyclerView.Adapter<NotifyHolder> {
        List<Notice.Attachment> filePreviewList;

        public NotifyAdapter(List<Notice.Attachment> filePreviewList) {
            this.filePreviewList = filePreviewList;
        }

        @Override
        public NotifyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_notify_info, parent, false);
            return new NotifyHolder(view);
        }

        @Override
        public void onBindViewHolder(NotifyHolder holder, @SuppressLint("RecyclerView") int position) {
            Notice.Attachment data = filePreviewList.get(position);
            if (data != null) {
                // Rows are numbered from 1, so position 0 is labelled as attachment 1.
                holder.tv.setText("附件" + (position + 1) + "： " + data.fileName);
                holder.tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        // This checks the outer notice, not the row. When noticeAttachmentList has
                        // entries, every row's fileUrl opens in an external viewer.
                        if(notice.noticeAttachmentList!=null && !notice.noticeAttachmentList.isEmpty()){
                            Uri uri = Uri.parse(data.fileUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }else{
                            // Excel and PowerPoint files, matched by the end of the URL, go to an
                            // external app through ACTION_VIEW. Any other file goes to
                            // ActPreviewFile with its name, passUrl and fileUrl.
                            if(data.fileUrl.endsWith(".xlsx") || data.fileUrl.endsWith(".xls") || data.fileUrl.endsWith(".pptx") ||data.fileUrl.endsWith(".ppt") ){
                                Uri uri = Uri.parse(data.fileUrl);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }else{
                                ActPreviewFile.startAct(context, data.fileName, data.passUrl, data.fileUrl);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null attachment list is shown as an empty list rather than failing.
            return filePreviewList != null ? filePreviewList.size() : 0;
        }
    }

     class NotifyHolder extends RecyclerView.ViewHolder {
         public TextView tv;

         public NotifyHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }

    private final int INIT_DATA = 301;//初始化页面数据
}
