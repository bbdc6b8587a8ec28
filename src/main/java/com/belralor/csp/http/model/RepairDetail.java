/*
 * Groups a repair record's ids, descriptions, audit state and fees with its lists of serviced
 * products and attached uploads.
 */
package com.belralor.csp.http.model;

import java.util.List;

public class RepairDetail {
    public Long repairRecordId;
    public Long quotationSettlementId;
    public String repairDescription;
    public String remark;
    public int auditStatus;
    /**
     * 增值服务费
     */
    public double  addedServiceFee;
    public int billType;
    public String auditReason;
    public List<RepairProduct> serviceList;
    public List<UploadList> attachment;
}
