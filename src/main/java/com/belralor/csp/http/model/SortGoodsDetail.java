/*
 * Models one good's sorting result: the item's identifiers and total, a list of receiving shops,
 * and under each shop its waybills with their sub-waybills. Waybill and WaybillChild implement the
 * adapter library's MultiItemEntity and return item types 0 and 1. This lets a shop's waybills and
 * sub-waybills appear as two row types in one expandable list, with Waybill as the expandable
 * parent.
 */
package com.belralor.csp.http.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.http.annotation.HttpIgnore;

import java.util.List;

public class SortGoodsDetail {
    public String itemName;
    public String jpNo;
    public String itemCode;
    public String itemCdcmBarcode69;
    public int totalItem;
    public List<Shop> itemSorting;

    public static class Shop {

        public String receiverName;
        public double itemCount;

        public String upperReceiverName;
        public List<Waybill> itemSortingList;

        /**
         * 0-全部分拣，正常  1-部分分拣
         */
        public int signPartFlag = 0;

        /**
         * isExpand and itemEntityList hold list display state and are kept out of HTTP handling by
         * HttpIgnore.
         */
        @HttpIgnore
        public int isExpand;
        @HttpIgnore
        public List<MultiItemEntity> itemEntityList;
    }

    public static class Waybill extends AbstractExpandableItem<Waybill.WaybillChild> implements MultiItemEntity {

        public String waybillNo;
        public Double realPlanQty;
        public Double siteSignedQty;
        public Double sortingQty;
        public List<WaybillChild> subItemList;


        /**
         * Both overrides only delegate to the superclass. Sub items set here are kept apart from
         * the subItemList field.
         */
        @Override
        public void setSubItems(List<WaybillChild> subItems) {
            super.setSubItems(subItems);
        }

        @Override
        public WaybillChild getSubItem(int position) {
            return super.getSubItem(position);
        }

        @Override
        public int getItemType() {
            return 0;
        }

        @Override
        public int getLevel() {
            return 0;
        }

        public static class WaybillChild implements MultiItemEntity {

            public String subWaybillNo;
            public Double realPlanQty;
            public Double siteSignedQty;
            public Double sortingQty;


            @Override
            public int getItemType() {
                return 1;
            }
        }
    }
}
