/*
 * Parameters for a quality check on an order: the fee as text, image URLs, the chosen test
 * descriptions and a special remark.
 */
package com.belralor.csp.http.api;

import com.belralor.csp.http.model.QualityDetail;
import com.as.adt.service.TWService;

import java.util.List;

public class QualityApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    public String orderNo;
    public String customerOrderNo;
    public String realFee;
    public List<String> imgUrls;
    public List<QualityDetail.QualityChild> selectedQualityTestDescs;
    public String specialRemark;
}
