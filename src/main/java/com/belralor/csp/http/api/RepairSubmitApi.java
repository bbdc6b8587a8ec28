/*
 * Parameters for submitting or temporarily saving a repair result: description, attachments,
 * service lines, added-service fee, and the ids that link it to a settlement and a repair record.
 */
package com.belralor.csp.http.api;

import com.belralor.csp.http.model.RepairProduct;
import com.belralor.csp.http.model.UploadList;
import com.as.adt.service.TWService;

import java.util.List;

public class RepairSubmitApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    public String workNo;
    /**
     * 增值服务费
     */
    public double addedServiceFee;
    public String repairDescription;
    public List<UploadList> attachment;
    public List<RepairProduct> serviceList;
    //暂存标识
    public int tempSave;
    public String orderNo;
    /**
     * A plain int, so 0 unless set; the two Long ids below may stay null.
     */
    public int billType;
    //维修单结算路修结算id
    public Long quotationSettlementId;
    //维修单ID
    public Long repairRecordId;
}
