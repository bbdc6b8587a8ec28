/*
 * Shows the chosen value-added services with their attachments and, when auditStatus is 0, lets
 * the user add files and confirm. onCreate turns each service's attachment records that have a url
 * into MediaBean entries in uploadList; picking and uploading are handled by
 * AddedServiceFileAdapter, and onActivityResult passes media picked in the picker or camera to
 * fileAdapter.uploadFile. Confirming checks every service, turns each uploadList back into
 * attachment records, and returns the services under the "data" extra.
 */
package com.belralor.csp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.adapter.AddedServiceFileAdapter;
import com.belralor.csp.bean.AddedServicesChild;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.databinding.ActAddedServiceFileBinding;
import com.belralor.csp.http.model.UploadList;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 增值服务上传附件页面
 */
public class AddedServiceFileAct extends TwActivity<ActAddedServiceFileBinding> {

    AddedServiceFileAdapter fileAdapter;
    /**
     * Result services keyed by addedServiceCode, so two services with the same code return as one.
     */
    private LinkedHashMap<String, AddedServicesChild> map = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("增值服务上传附件");
        showTitleBar(true);
        viewBinding.rvService.setLayoutManager(new LinearLayoutManager(AddedServiceFileAct.this));
        List<AddedServicesChild> services = getIntent().getParcelableArrayListExtra("services");
        // A missing extra counts as 0; any other value hides the confirm button and turns off
        // editing in the adapter.
        int auditStatus = getIntent().getIntExtra("auditStatus", 0);
        viewBinding.rvService.setAdapter(fileAdapter = new AddedServiceFileAdapter());
        if (auditStatus != 0) {
            viewBinding.btnConfirm.setVisibility(View.GONE);
        }
        fileAdapter.setEdit(auditStatus == 0);
        if (services != null && services.size() > 0) {
            List<AddedServicesChild> list = new ArrayList<>();
            for (AddedServicesChild item : services) {
                // Services without attachments keep whatever uploadList they arrived with; records
                // with an empty url are not shown.
                if (item.attachment != null && item.attachment.size() > 0) {
                    item.uploadList = new ArrayList<>();
                    for (UploadList list1 : item.attachment) {
                        MediaBean bean = new MediaBean();
                        if (!TextUtils.isEmpty(list1.url)){
                            // Marks the file as already on the server, so it is not uploaded again
                            // and the upload-finished check below treats it as done.
                            bean.haveImage = true;
                            bean.isUpload = true;
                            bean.imgId = list1.id;
                            bean.url = list1.url;
                            bean.imgRemark = list1.imgRemark;
                            bean.rejectFlag = list1.rejectFlag;
                            item.uploadList.add(bean);
                        }
                    }
                }
                list.add(item);
            }
            fileAdapter.setNewData(list);
        }
        // Binds the adapter to the list after the data is set.
        fileAdapter.bindToRecyclerView(viewBinding.rvService);
        viewBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Services are checked in list order; the first one with no attachment or with an
                // unfinished upload shows a toast naming it, and nothing is returned.
                for (int i = 0; i < fileAdapter.getData().size(); i++) {
                    AddedServicesChild servicesChild = fileAdapter.getData().get(i);
                    if (servicesChild.uploadList == null || servicesChild.uploadList.size() == 0) {
                        ToastUtils.showShort(servicesChild.addedServiceName + " 必须上传一张附件");
                        return;
                    }
                    // getAdapter(i) is the row's inner adapter; when it is null the
                    // upload-finished check is skipped for that row.
                    if (fileAdapter.getAdapter(i) != null && !fileAdapter.getAdapter(i).isAllDone()) {
                        ToastUtils.showShort(servicesChild.addedServiceName + "请等图片上传完毕");
                        return;
                    }
                    // Attachment records are rebuilt from scratch from uploadList, replacing what
                    // the service arrived with.
                    servicesChild.attachment = new ArrayList<>();
                    for (MediaBean item : servicesChild.uploadList) {
                        UploadList list = new UploadList();
                        list.id = item.imgId;
                        String type = "";
                        // Choose model 1, 2 and 3 map to "img", "video" and "audio"; any other
                        // value leaves type as an empty string.
                        switch (item.getChooseModel()) {
                            case 2:
                                type = "video";
                                break;
                            case 3:
                                type = "audio";
                                break;
                            case 1:
                                type = "img";
                                break;
                        }
                        list.rejectFlag = item.rejectFlag;
                        list.type = type;
                        list.imgRemark = item.imgRemark;
                        // An entry without a url is sent with deleteFlag 1 and no url; for
                        // example, an entry whose imgId is 5 and url empty goes back as id 5,
                        // deleteFlag 1.
                        if (!TextUtils.isEmpty(item.url)) {
                            list.url = item.url;
                        } else {
                            list.deleteFlag = 1;
                        }
                        servicesChild.attachment.add(list);
                    }
                    map.put(servicesChild.addedServiceCode, servicesChild);
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("data", new ArrayList<>(map.values()));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera results are handled the same way; other request codes are ignored
        // here.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
            case PictureConfig.REQUEST_CAMERA:
                List<LocalMedia> selectData = PictureSelector.obtainSelectorList(data);
                // Uploads only when the result carries at least one media item.
                if (data != null && selectData.size() > 0) {
                    fileAdapter.uploadFile(selectData);
                }
                break;
        }
    }
}
