package com.belralor.csp.http.model;

import com.belralor.csp.bean.ImgRemarkDto;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.bean.SpareItem;
import com.hjq.http.annotation.HttpIgnore;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A product of a repair or detection record: its serial numbers, faults, measures, spare parts and
 * photos.
 */
public class MaintenanceItem implements ModelUniqueId {
    public Long id;
    public String itemCode;
    public String itemName;
    public String itemCategoryCode;
    public String itemSpec;
    public String itemSpecName;
    public String outerItemCode;
    public String outerItemName;
    public boolean itemQueryFlag;
    /**
     * 1 多SN模式
     */
    public int multiSnFlag;
    public List<String> snList;
    public List<ProductSN> productSNList;
    public List<MaintenanceFault> faultReasonList;
    public List<MaintenanceFault> faultReasonListWithMeasure;
    public List<MaintainMeasure> maintainMeasureList;
    public List<String> maintainMeasureNames;
    public List<MaintainMeasure> thirdMaintainMeasureList;
    public int repairType;
    public String repairTypeShow;
    public String serviceTypeDetailName;
    public String measureClassCode;
    public String measureClassName;
    public String faultPart;
    public String remark;
    public String deviceMakeDate;
    public int longDistanceFlag;
    public Float distance;
    public String estimatedDesc;
    public String navImage;
    public int sparePartFlag;
    public List<SpareItem> sparePartVOList;
    public ChargeTechnicalData.ChargeTechnicals chargeTechnicalDto;
    public List<UploadList> imgRemarkDtoList;
    public List<ImgRemarkDto> faultImgRemarkDtoList;
    public List<UploadList> cspUploadFileList;
    public boolean isCheck;
    /**
     * Photos as shown on the page; cspUploadFileList holds the uploaded ones.
     */
    @HttpIgnore
    public ArrayList<MediaBean> uploadList;

    /**
     * The server's id of the product, or "" for one not saved yet.
     */
    @Override
    public String uniqueId() {
        return id == null ? "" : String.valueOf(id);
    }

    /**
     * The price of the dearest measure, or 0 without one.
     */
    public BigDecimal getMaxMeasurePrice() {
        BigDecimal max = BigDecimal.ZERO;
        if (maintainMeasureList != null) {
            for (MaintainMeasure measure : maintainMeasureList) {
                if (measure.price != null && new BigDecimal(measure.price).compareTo(max) > 0) {
                    max = new BigDecimal(measure.price);
                }
            }
        }
        return max;
    }

    /**
     * The names of the third-party measures.
     */
    public List<String> getMaintainMeasureKonKaListName() {
        List<String> names = new ArrayList<>();
        if (thirdMaintainMeasureList != null) {
            for (MaintainMeasure measure : thirdMaintainMeasureList) {
                names.add(measure.maintainMeasureName);
            }
        }
        return names;
    }
}
