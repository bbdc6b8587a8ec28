/*
 * Parameters for submitting a repair order: photo position, item and warranty codes, fault
 * classification codes, spare-part items and added services, plus optional contact, paging and
 * payment fields. Fields declared as Integer may stay null, while the int and double fields always
 * carry a value, 0 when unset.
 */
package com.belralor.csp.http.api;

import com.belralor.csp.http.model.MaintenanceItem;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.TWService;

import java.util.List;

/**
 * desc :提交维修单
 */
public class MaintenanceApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    public String orderNo;
    public String customerOrderNo;
    public String workNo;
    public double imageLng;
    public double imageLat;
    public String imageDetailAddress;
    public String itemCode;
    public String itemCategoryCode;
    public String orderWarrantyType;

    public String faultClassLevel1Code;
    public String faultClassLevel2Code;
    public String reasonCode;
    public String faultCode;
    public String faultReasonCode;
    public String customerItemCode;
    public String measureCode;

    /**
     * A plain int, so it is sent as 0 when not set.
     */
    public int sparePartModifyFlag;
    public List<MaintenanceItem> maintainItemList;
    public List<AddedService> addedservices;


    public String mobile;
    public String mobileCode;
    public String name;
    public String faultModuleCode;
    public String seriesCode;
    public String specCode;
    /**
     * The boxed fields from here on are left null unless a caller fills them.
     */
    public Integer signType;
    public Integer snCodeCheckFlag;
    public String warrantyType; //原服务总类
    public String sourceSystem;
    public Integer pageNum;
    public Integer pageSize;
    public String serviceOrderNo;
    public Integer payType;
    public Integer sparePartFlag;


    /**
     * An added-service line: the string fields default to empty text rather than null, while
     * remark and uploadList stay null and chargeFlag is 0 until set.
     */
    public static class AddedService {
        public int chargeFlag;
        public String id = "";
        public String orderNo = "";
        public String addedServiceCode = "";
        public String serviceCount = "";
        public String remark;


        public List<TWDataInfo> uploadList;

    }

}
