/*
 * Parameters sent when finishing a charging-pile work order: device and charger serial numbers,
 * photo position, installation and fund flags, uploaded files, products and material packages.
 */
package com.belralor.csp.http.api;

import com.belralor.csp.http.model.Material;
import com.belralor.csp.http.model.Product;
import com.as.adt.service.TWService;

import java.util.List;

public class ChargingPileFinishApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    //设备sn号
    public String deviceSn;
    public String orderNo;
    public int workType;
    //充电量(度)
    public String chargeAmount;
    public String newEvcSn;
    public String oldEvcSn;
    /**
     * Position and address where the photos were taken; 0 when not set.
     */
    public double imageLng;
    public double imageLat;
    public String imageDetailAddress;
    //          是否装机
    public String conformInstallFlag;
    //是否使用自有资金
    public String agencyFundFlag;

    public String workNo;


    public List<UploadList> uploadList;
    public List<Product> items;
    public List<Material> packages;

    /**
     * One uploaded file entry; rejectFlag starts at 0 unless the caller sets it.
     */
    public static class UploadList {
        public long id;
        //         移动端上传文件地址
        public String url;
        public String type;
        //file name
        public String name;
        public int rejectFlag = 0;
        //备注
        public String imgRemark;
    }
}
