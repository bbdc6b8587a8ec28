package com.belralor.csp.http.model;

import java.util.List;

/**
 * A product's quality test: its attributes, the possible and chosen descriptions, and photos.
 * qualityTestStatus 0 is still editable.
 */
public class QualityDetail {
    public String itemName;
    public String qualityTestRemark;
    public String specialRemark;
    public double realFee;
    public int qualityTestStatus;
    public List<QualityChild> qualityTestAttrs;
    public List<QualityChild> qualityTestDescConfigs;
    public List<QualityChild> selectedQualityTestDescs;
    public List<String> imgUrls;

    /**
     * A name and its value.
     */
    public static class QualityChild {
        public String name;
        public String value;
    }
}
