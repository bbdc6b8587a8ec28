/*
 * Parameters for reporting an exception on a work order: reason type and subtype, a free-text
 * remark, attachments, and the engineer's position and distance from the receiver.
 */
package com.belralor.csp.http.api;

import com.belralor.csp.http.model.UploadList;
import com.as.adt.service.TWService;

import java.util.List;

public class FeedbackApi extends NewApi {
    /**
     * Hides NewApi.token; both copies are read when the object is built.
     */
    public String token = TWService.getInstance().getToken();
    /**
     * 工单编号
     */
    public String workNo;
    /**
     * 工单子类型
     */
    public String workType;
    /**
     * 子单号
     */
    public String workSubNo;
    /**
     * 异常原因子类型
     */
    public String reasonCode;
    /**
     * 异常原因子类型名称
     */
    public String reasonName;
    /**
     * 其它原因
     */
    public String remark;
    /**
     * Attachments for the report, in the shared UploadList model.
     */
    public List<UploadList> uploadList;
    /**
     * 异常原因类型
     */
    public int reasonType;
    /**
     * 异常类型
     */
    public int exceptionType;
    /**
     * 距离收件方几米
     */
    public String engineerArriveDistance;
    /**
     * 工程师实际详细地址
     */
    public String engineerActualDetailAddr;
    /**
     * 经度
     */
    public double currentLng;
    /**
     * 纬度
     */
    public double currentLat;
    /**
     * 收件人实际详细地址
     */
    public String receiverActualDetailAddr;

}
