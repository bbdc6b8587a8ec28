package com.belralor.csp.http.model;

import com.belralor.csp.bean.MediaBean;
import com.hjq.http.annotation.HttpIgnore;

import java.util.ArrayList;
import java.util.List;

/**
 * One fault of a repaired product. Which parts must be chosen, and in what order, depends on the
 * order's source system.
 */
public class MaintenanceFault implements ModelUniqueId {
    public Long id;
    public String sourceSystem;
    public String faultModuleCode;
    public String faultModuleName;
    public String faultCode;
    public String faultName;
    public String faultClassCode;
    public String faultClassName;
    public String faultClassLevel1Code;
    public String faultClassLevel1Name;
    public String faultClassLevel2Code;
    public String faultClassLevel2Name;
    public String faultClassLevel3Code;
    public String faultClassLevel3Name;
    public String faultReasonCode;
    public String faultReasonName;
    public List<MaintainMeasure> maintainMeasureList;
    public List<UploadList> cspUploadFileList;
    /**
     * Photos as shown on the page; cspUploadFileList holds the uploaded ones.
     */
    @HttpIgnore
    public ArrayList<MediaBean> uploadList;

    public MaintenanceFault() {
    }

    public MaintenanceFault(String sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    /**
     * The server's id of the fault, or "" for one not saved yet.
     */
    @Override
    public String uniqueId() {
        return id == null ? "" : String.valueOf(id);
    }

    public boolean needFaultModule() {
        return "SNBC".equals(sourceSystem);
    }

    public boolean needFaultSymptom() {
        return "PHILIPS".equals(sourceSystem) || "HTD".equals(sourceSystem) || "KONKA".equals(sourceSystem)
                || "FRESTEC".equals(sourceSystem) || "SNBC".equals(sourceSystem);
    }

    public boolean needFaultClass() {
        return "SNBC".equals(sourceSystem);
    }

    public boolean needFaultLevel1() {
        return "DREAME".equals(sourceSystem);
    }

    public boolean needFaultLevel2() {
        return "DREAME".equals(sourceSystem);
    }

    public boolean needFaultLevel3() {
        return "DREAME".equals(sourceSystem);
    }

    /**
     * The symptoms offered depend on the module.
     */
    public boolean forceModuleBeforeSymptom() {
        return needFaultModule();
    }

    /**
     * The reasons offered depend on the symptom.
     */
    public boolean forceSymptomBeforeReason() {
        return needFaultSymptom();
    }

    /**
     * The measures offered depend on the reason.
     */
    public boolean forceReasonBeforeMeasure() {
        return "HTD".equals(sourceSystem) || "KONKA".equals(sourceSystem);
    }

    /**
     * The measures offered depend on the symptom.
     */
    public boolean forceSymptomBeforeMeasure() {
        return "FRESTEC".equals(sourceSystem);
    }
}
