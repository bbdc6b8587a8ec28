// Part of the stand-in for the app's backend server: repair, detection, BYD quotes, charging piles, added services and payments (J45-J50).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/*
 * A record (maintenance, detection, quote, survey) is what the app submitted for the order, kept on the
 * order under "records" and read back by the detail call together with the order's own fields.
 * Payment is an outside service: tradeStatus 0 = none asked, 10 = waiting (a pay code was handed out),
 * 30 = paid, which only StandInServer.setPaid (tests) brings about.
 */
final class Repair {
    private Repair() {
    }

    static void register(StandInServer s) {
        // Maintenance and detection records (J45-J46).
        s.route("csp/app/repair/maintainSubmit", r -> submit(r, "maintain"));
        s.route("csp/app/repair/modifyMaintain", r -> {
            JsonObject o = Orders.order(r);
            if (record(o, "maintain") == null) throw Fail.bad("还没有维修记录");
            return save(r, o, "maintain");
        });
        s.route("csp/app/repair/queryMaintainDetail", r -> detail(r, "maintain"));
        s.route("csp/app/repair/detectionSubmit", r -> submit(r, "detection"));
        s.route("csp/app/repair/queryDetectionDetail", r -> detail(r, "detection"));
        s.route("csp/app/repair/checkSnCode", r -> {
            JsonObject o = Orders.order(r);
            String sn = r.need("snCode");
            return sn.matches("[A-Za-z0-9]{8,32}") && (J.arr(o, "snList").isEmpty() || J.arr(o, "snList").contains(J.tree(sn)));
        });
        s.route("csp/app/repair/getSnCodeList", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : J.arr(Orders.order(r), "snList")) a.add(e);
            return a;
        });
        // Fault, measure, spare-part and spec lists: one seed table, "kind" per list, filtered by the parent code sent.
        dict(s, "csp/app/repair/queryFaultReasonList", "faultReason", "specCode", "itemCategoryCode");
        dict(s, "csp/app/repair/queryFaultReasonListWithMeasure", "faultReason", "specCode", "itemCategoryCode");
        dict(s, "csp/app/repair/queryMaintainMeasureList", "measure", "faultReasonCode");
        dict(s, "csp/app/repair/queryMaintainMeasureListByFaultReason", "measure", "faultReasonCode");
        dict(s, "csp/app/repair/queryCspSparePartList", "sparePart", "itemCategoryCode", "specCode");
        dict(s, "csp/app/repair/querySpec", "spec", "itemCategoryCode");
        dict(s, "csp/app/repair/querySpecByCategoryCode", "spec", "itemCategoryCode", "categoryCode");
        dict(s, "csp/app/repair/querySpecByFaultReason", "spec", "itemCategoryCode");
        dict(s, "csp/app/repair/querySpecByMaintainMeasure", "spec", "itemCategoryCode");
        dict(s, "csp/app/repair/querySpecBySparePart", "spec", "itemCategoryCode");
        dict(s, "csp/app/repair/queryPhilipsProductType", "philipsProduct");
        dict(s, "csp/app/repair/queryPhilipsFaultPhenomenon", "philipsSymptom", "productTypeCode");
        dict(s, "csp/app/repair/queryPhilipsFaultReason", "philipsReason", "faultPhenomenonCode");
        dict(s, "csp/app/repair/queryPhilipsMaintainMeasure", "philipsMeasure", "faultReasonCode");
        dict(s, "csp/app/repair/queryThirdOrderFaultModule", "thirdModule");
        dict(s, "csp/app/repair/queryThirdOrderFaultClass", "thirdClass", "faultModuleCode");
        dict(s, "csp/app/repair/queryThirdOrderServiceTypeDetail", "thirdServiceType");
        dict(s, "csp/app/repair/queryThirdOrderFaultAppearance", "thirdAppearance", "faultClassCode");
        dict(s, "csp/app/repair/queryThirdOrderFaultReason", "thirdReason", "faultAppearanceCode");
        dict(s, "csp/app/repair/queryThirdOrderMeasureClass", "thirdMeasureClass");
        dict(s, "csp/app/repair/queryThirdOrderMaintainMeasure", "thirdMeasure", "measureClassCode");
        s.route("csp/app/repair/appointmentDeal", r -> {
            JsonObject o = Orders.order(r);
            return J.o("resultCode", J.i(o, "appointmentFlag", 0) == 2 ? 1 : 0);
        });
        // BYD repair quote and settlement (J47): billType 0 quote, 1 settlement; auditStatus 0 draft, 2 passed, 3 rejected.
        s.route("csp/app/repair/repairDetail", r -> {
            JsonObject o = Orders.order(r);
            JsonObject q = record(o, "quote");
            if (q == null) {
                q = J.o("repairRecordId", r.store.next(), "quotationSettlementId", r.store.next(), "billType", 0, "auditStatus", 0,
                        "serviceList", J.a(r.store.table("addedServices")), "addedServiceFee", 0, "repairDescription", null);
                records(o).add("quote", q);
            }
            return q;
        });
        s.route("csp/app/repair/applyForQuotation", r -> {
            JsonObject o = Orders.order(r);
            JsonObject q = record(o, "quote");
            if (q == null) throw Fail.bad("请先打开报价单");
            if (J.i(q, "billType", 0) == 1) throw Fail.bad("已结算");
            JsonArray list = J.arr(r.p, "serviceList");
            double fee = 0;
            for (JsonElement e : list) {
                JsonObject it = e.getAsJsonObject();
                fee += J.d(it, "price", J.d(it, "unitPrice", 0)) * J.d(it, "qty", J.d(it, "count", 1));
            }
            if (!list.isEmpty()) q.add("serviceList", list.deepCopy());
            q.addProperty("addedServiceFee", fee);
            q.addProperty("repairDescription", r.s("repairDescription"));
            q.add("attachment", J.arr(r.p, "attachment"));
            // The audit is done by the maker's staff, outside the app: the stand-in passes a quote within
            // the seed's quoteLimit at once and rejects a dearer one with the reason.
            double limit = J.d(r.store.block("fees"), "quoteLimit", 2000);
            q.addProperty("auditStatus", fee <= limit ? 2 : 3);
            q.addProperty("auditReason", fee <= limit ? null : "报价超出限额" + limit);
            Orders.log(o, r, "提交报价单 ￥" + fee);
            return q;
        });
        s.route("csp/app/repair/finishRepairWork", r -> {
            JsonObject o = Orders.order(r);
            JsonObject q = record(o, "quote");
            if (q == null || J.i(q, "auditStatus", 0) != 2) throw Fail.bad("报价单未审核通过");
            q.addProperty("billType", 1);
            Orders.finish(o, r, "维修完工返件");
            r.store.table("repairHistory").add(J.o("id", r.store.next(), "quotationSettlementId", q.get("quotationSettlementId"),
                    "engineerName", J.s(r.user(), "name"), "orderNo", J.s(o, "orderNo"), "workNo", J.s(o, "workNo"), "repairTime", Store.now(),
                    "faultDescription", J.s(o, "faultDescription"), "repairDescription", J.s(q, "repairDescription"), "addedServices", q.get("serviceList")));
            return q;
        });
        s.route("csp/app/repair/updateBydService", r -> {
            JsonObject o = Orders.order(r);
            o.addProperty("bydServiceCancel", 1);
            Orders.log(o, r, "取消原厂维修");
            return Orders.view(o);
        });
        s.route("csp/app/repair/getRepairHistoryList", r -> {
            String id = r.s("quotationSettlementId");
            JsonObject o = id == null ? Orders.order(r) : null;
            return J.a(r.store.where("repairHistory", h -> id != null ? id.equals(J.s(h, "quotationSettlementId"))
                    : J.s(o, "orderNo").equals(J.s(h, "orderNo"))));
        });
        s.route("csp/app/repair/getAddedServiceList", r -> J.a(r.store.table("addedServices")));
        // Added services (J49).
        s.rpc("AppQueryCspAddedService", "doAddedService", r -> {
            JsonObject o = Orders.order(r);
            return J.o("cspAddedServiceList", J.a(r.store.table("addedServices")), "applyList", J.arr(o, "addedServiceApplies"));
        });
        s.rpc("AppSaveCspAddedService", "doAddedService", r -> {
            JsonObject o = Orders.order(r);
            String code = r.need("addedServiceCode", "code");
            JsonObject svc = r.store.find("addedServices", "code", code);
            if (svc == null) throw Fail.bad("增值服务不存在");
            JsonObject apply = J.o("id", r.store.next(), "code", code, "name", J.s(svc, "name"), "qty", r.i("qty", 1),
                    "amount", J.d(svc, "price", 0) * r.i("qty", 1), "status", 0, "time", Store.now());
            Orders.addTo(o, "addedServiceApplies", apply);
            Orders.log(o, r, "申请增值服务 " + J.s(svc, "name"));
            return apply;
        });
        s.route("cps/site/doValueAddedServicesList", r -> J.a(r.store.table("addedServices")));
        // Repair payment (J50).
        s.route("csp/app/repair/xcxMaintaingetFeeList", r -> fees(r, Orders.order(r)));
        s.route("csp/app/repair/pay", r -> {
            JsonObject o = Orders.order(r);
            JsonObject f = fees(r, o);
            double want = J.d(f, "orderSumAmount", 0);
            if (Math.abs(J.d(r.p, "payPrice", want) - want) > 0.01) throw Fail.bad("支付金额与费用不符");
            f.addProperty("result", payCode(r, J.s(o, "orderNo"), want));
            return f;
        });
        // Charging pile (J48).
        s.route("csp/app/pile/record/detail", r -> {
            JsonObject o = Orders.order(r);
            JsonObject d = detailOf(o, "survey");
            d.add("items", J.arr(o, "cspWorkItemDtoList"));
            d.add("pay", J.o("tradeStatus", tradeStatus(r, J.s(o, "orderNo")), "totalAmount", J.s(o, "payAmount")));
            return d;
        });
        s.route("csp/app/pile/survey/submit", r -> {
            JsonObject o = Orders.order(r);
            save(r, o, "survey");
            if (J.i(o, "workSubState", 0) == 115) Orders.set(o, r, 110, "20", "重新提交勘测，待审核");
            else Orders.set(o, r, 110, "20", "提交勘测，待审核");
            return Orders.view(o);
        });
        s.route("csp/app/pile/survey/install/confirm", r -> {
            JsonObject o = Orders.order(r);
            if (record(o, "survey") == null) throw Fail.bad("请先提交勘测");
            if (!AppPost.paid(r, J.s(o, "orderNo")) && J.d(o, "payAmount", 0) > 0) throw Fail.bad("勘测费用未支付");
            JsonObject inst = o.deepCopy();
            long n = r.store.next();
            inst.addProperty("workNo", "GD" + n);
            inst.addProperty("workSubNo", "GD" + n + "-1");
            inst.addProperty("workType", "120");
            inst.addProperty("workSubState", 70);
            inst.addProperty("deliverState", "20");
            inst.add("records", new JsonObject());
            inst.add("workLog", new JsonArray());
            r.store.table("orders").add(inst);
            Orders.finish(o, r, "勘测完成，生成安装单" + J.s(inst, "workNo"));
            return Orders.view(inst);
        });
        s.route("csp/app/pile/maintain/pay", r -> {
            JsonObject o = Orders.order(r);
            double price = J.d(r.p, "payPrice", 0);
            if (price <= 0) throw Fail.bad("支付金额不正确");
            o.addProperty("payAmount", String.format("%.2f", price));
            return J.o("scanCode", script(payCode(r, J.s(o, "orderNo"), price)), "orderNo", J.s(o, "orderNo"));
        });
        s.route("csp/app/pile/pay/detail", r -> {
            JsonObject o = Orders.order(r);
            return J.o("tradeStatus", tradeStatus(r, J.s(o, "orderNo")), "totalAmount", J.s(o, "payAmount"));
        });
        s.route("cps/appPost/getSupportPayInfo", r -> {
            JsonObject o = Orders.order(r);
            String no = J.s(o, "orderNo");
            if (r.s("imei") != null || r.s("outTradeNo") != null) {
                return J.o("scanCode", script(payCode(r, no, J.d(o, "payAmount", 0))), "outTradeNo", no);
            }
            return J.o("addedServiceName", "充电桩上门勘测", "qty", "1", "unit", "次", "receivedUnitPrice", J.d(o, "payAmount", 0),
                    "receivedAmount", J.d(o, "payAmount", 0), "receivedRate", 1);
        });
        s.route("csp/app/pile/checkPayStatus", r -> tradeStatus(r, J.s(Orders.order(r), "orderNo")));
        s.route("csp/app/pile/supportCancel", r -> {
            JsonObject o = Orders.order(r);
            if (AppPost.paid(r, J.s(o, "orderNo"))) throw Fail.bad("已支付，不能取消");
            r.store.table("payments").removeIf(p -> J.s(o, "orderNo").equals(J.s(p, "ref")));
            Orders.log(o, r, "取消拨测");
            return J.o("tradeStatus", 0);
        });
    }

    private static void dict(StandInServer s, String path, String kind, String... parents) {
        s.route(path, r -> {
            String name = r.s("name");
            return J.a(r.store.where("repairDict", d -> {
                if (!kind.equals(J.s(d, "kind"))) return false;
                if (name != null && !String.valueOf(J.s(d, "name")).contains(name)) return false;
                for (String p : parents) {
                    String want = r.s(p);
                    if (want != null && J.s(d, p) != null && !want.equals(J.s(d, p))) return false;
                }
                return true;
            }).stream().map(d -> {
                JsonObject v = d.deepCopy();
                v.remove("kind");
                return v;
            }).toList());
        });
    }

    private static JsonObject records(JsonObject o) {
        if (!o.has("records") || !o.get("records").isJsonObject()) o.add("records", new JsonObject());
        return o.getAsJsonObject("records");
    }

    static JsonObject record(JsonObject o, String kind) {
        return J.obj(records(o), kind);
    }

    private static JsonObject save(Req r, JsonObject o, String kind) {
        JsonObject rec = r.p.deepCopy();
        for (String k : new String[]{"token", "commDeviceInfo", "classid", "action"}) rec.remove(k);
        rec.addProperty("submitTime", Store.now());
        records(o).add(kind, rec);
        Orders.log(o, r, "保存" + kind + "记录");
        return rec;
    }

    private static Object submit(Req r, String kind) {
        JsonObject o = Orders.order(r);
        int st = J.i(o, "workSubState", 0);
        if (st == 100 || st == 99) throw Fail.bad("工单已" + Orders.STATES.get(st));
        if (J.blank(r.any("snCode", "faultReasonCode", "faultDescription", "detectionResult", "warrantyType"))) throw Fail.bad("请填写记录内容");
        return save(r, o, kind);
    }

    private static Object detail(Req r, String kind) {
        return detailOf(Orders.order(r), kind);
    }

    private static JsonObject detailOf(JsonObject o, String kind) {
        JsonObject d = J.pick(o, "orderNo", "workNo", "workSubNo", "workType", "workSubState", "itemCode", "itemName", "brand",
                "productCategoryCode", "faultDescription", "receiverName", "receiverMobile", "receiverDetailAddr", "purchaseTime");
        d.addProperty("warrantyType", J.s(o, "warrantyType") == null ? "保内" : J.s(o, "warrantyType"));
        JsonObject rec = record(o, kind);
        if (rec != null) for (var e : rec.entrySet()) d.add(e.getKey(), e.getValue().deepCopy());
        d.addProperty("submitted", rec != null);
        return d;
    }

    /** Fees from the maintenance record's items, or the order's pay amount. */
    private static JsonObject fees(Req r, JsonObject o) {
        JsonArray details = new JsonArray();
        double sum = 0;
        JsonObject rec = record(o, "maintain");
        for (JsonElement e : rec == null ? new JsonArray() : J.arr(rec, "maintainItemList")) {
            JsonObject it = e.getAsJsonObject();
            double price = J.d(it, "price", 0);
            sum += price;
            details.add(J.o("name", J.s(it, "name"), "price", price, "priceShow", String.format("￥%.2f", price), "validFlag", 1, "isReduce", 0));
        }
        if (details.isEmpty()) {
            sum = J.d(o, "payAmount", 0);
            details.add(J.o("name", "上门服务费", "price", sum, "priceShow", String.format("￥%.2f", sum), "validFlag", 1, "isReduce", 0));
        }
        return J.o("orderSumAmount", String.format("%.2f", sum), "feeDetails", details, "paid", AppPost.paid(r, J.s(o, "orderNo")));
    }

    /** Hands out a pay code for the reference (tradeStatus becomes 10 until a test marks it paid). */
    private static String payCode(Req r, String ref, double amount) {
        if (AppPost.paid(r, ref)) throw Fail.bad("已支付");
        r.store.table("payments").removeIf(p -> ref.equals(J.s(p, "ref")));
        r.store.table("payments").add(J.o("ref", ref, "amount", amount, "time", Store.now()));
        return "https://pay.standin.localhost/qr?ref=" + ref + "&amount=" + String.format("%.2f", amount);
    }

    private static String script(String url) {
        return "<script>location.href='" + url + "'</script>";
    }

    static int tradeStatus(Req r, String ref) {
        if (AppPost.paid(r, ref)) return 30;
        return r.store.find("payments", "ref", ref) != null ? 10 : 0;
    }
}
