/*
 * Holds the server's JSON for one repair or detection order and has no logic of its own. Its int
 * flags take their meaning from the codes noted on them.
 */
package com.belralor.csp.http.model;

import com.as.adt.data.TWDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A repair or detection record with its products, charges and payment.
 */
public class MaintenanceDetail {
    public String warrantyType;
    public String receiverName;
    public String receiverMobile;
    /**
     * Boxed Boolean, so an absent value stays null rather than false.
     */
    public Boolean showVirtualPhone;
    public String rejectReason;
    public String businessMode;
    public String serviceOrderNo;
    /**
     * 20 运费到付
     */
    public int freightType;
    public String realFee;
    public String tradeStatus;
    /**
     * 1 新版维修模型
     */
    public int newMaintainModelFlag;
    public int sparePartModifyFlag;
    public int snCodeCheckFlag;
    /**
     * 小程序支付状态，2 已支付
     */
    public int xcxPayFlag;
    public List<MaintenanceItem> maintainItemList;
    public ArrayList<TWDataInfo> acceptItemList;
    public ArrayList<TWDataInfo> addedservices;
    public TWDataInfo pay;
}
