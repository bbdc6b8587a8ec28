package com.belralor.csp.http.model;

import java.util.List;

/**
 * Result of moving parcels to another storage location.
 */
public class ExchangeDetail {
    public String storageAreaCodeAfter;
    public String storageAreaNameAfter;
    public String storageLocationCodeAfter;
    public int totalCount;
    public List<StorageLocationOrder> orderStorageLocationList;
}
