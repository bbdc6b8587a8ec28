/*
 * Holds a charging-pile order's data with no logic of its own. pics holds
 * ChargingPileFinishApi.UploadList items, while imgRemarks uses the UploadList type of this
 * package, so the two lists do not share an element type.
 */
package com.belralor.csp.http.model;

import com.belralor.csp.http.api.ChargingPileFinishApi;

import java.util.List;

/**
 * A charging-pile order: products, device, photos, materials, charges and payment.
 */
public class ChargingPileDetail {
    public List<Product> items;
    public String auditRemark;
    public Evc evc;
    public List<ChargingPileFinishApi.UploadList> pics;
    public List<UploadList> imgRemarks;
    public List<Material> packages;
    public List<Material> materials;
    public Pay pay;
    public List<AddServiceBean> chargings;
    public Support supportData;
    public String evcReturnAddress;
}
