/*
 * Holds one past repair entry: ids, engineer, order and work numbers, times, descriptions and
 * added service names as strings.
 */
package com.belralor.csp.http.model;

import java.util.List;

public class RepairHistory {
    public long id;
    public long quotationSettlementId;
    public String engineerName;
    public String orderNo;
    public String workNo;
    public String repairTime;
    public String applyRepairUser;
    public String faultDescription;
    public String repairDescription;
    public List<String> addedServices;
}
