// Part of the stand-in for the app's backend server: repair, detection, BYD quotes, charging piles, added services and payments.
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
        // Maintenance and detection records.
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
        // BYD repair quote and settlement: billType 0 quote, 1 settlement; auditStatus 0 draft, 1 in audit, 2 passed, 3 rejected.
        // serviceList holds the order's products, each with the added services the engineer charges for it.
        s.route("csp/app/repair/repairDetail", r -> {
            JsonObject o = Orders.order(r);
            JsonObject q = record(o, "quote");
            if (q == null) {
                JsonArray products = new JsonArray();
                for (JsonElement e : J.arr(o, "cspWorkItemDtoList")) {
                    JsonObject it = e.getAsJsonObject();
                    products.add(J.o("id", it.get("itemId"), "itemCode", J.s(it, "itemCode"), "itemDescription", J.s(it, "itemName"),
                            "brand", J.s(o, "brand"), "faultDescription", J.s(o, "faultDescription"), "purchaseTime", J.s(o, "purchaseTime"),
                            "cancelFlag", 0, "addedServices", new JsonArray()));
                }
                q = J.o("repairRecordId", r.store.next(), "quotationSettlementId", r.store.next(), "billType", 0, "auditStatus", 0,
                        "serviceList", products, "addedServiceFee", 0, "repairDescription", null);
                records(o).add("quote", q);
            }
            return q;
        });
        s.route("csp/app/repair/applyForQuotation", r -> {
            JsonObject o = Orders.order(r);
            JsonObject q = record(o, "quote");
            if (q == null) throw Fail.bad("请先打开报价单");
            if (J.i(q, "auditStatus", 0) == 2 && J.i(q, "billType", 0) == 1) throw Fail.bad("结算单已审核");
            if (J.i(r.p, "billType", 0) != J.i(q, "billType", 0)) throw Fail.bad("报价单已审核");
            double fee = 0;
            JsonArray products = J.arr(r.p, "serviceList").deepCopy();
            for (JsonElement e : products) {
                JsonObject product = e.getAsJsonObject();
                JsonArray kept = new JsonArray();
                for (JsonElement c : J.arr(product, "addedServices")) {
                    JsonObject child = c.getAsJsonObject();
                    if (J.i(child, "deleteFlag", 0) == 1) continue;
                    if (J.blank(J.s(child, "addedServiceId"))) child.addProperty("addedServiceId", r.store.next());
                    double line = J.d(child, "receivedUnitPrice", 0) * J.d(child, "receivedRate", 1) * J.d(child, "qty", 0);
                    child.addProperty("totalPrice", line);
                    if (J.i(product, "cancelFlag", 0) == 0) fee += line;
                    kept.add(child);
                }
                product.add("addedServices", kept);
            }
            q.add("serviceList", products);
            q.addProperty("addedServiceFee", fee);
            q.addProperty("repairDescription", r.s("repairDescription"));
            q.add("attachment", J.arr(r.p, "attachment"));
            if (r.i("tempSave", 0) == 1) return q;
            boolean settlement = J.i(q, "billType", 0) == 1;
            if (settlement && (J.blank(r.s("repairDescription")) || J.arr(r.p, "attachment").isEmpty())) throw Fail.bad("请填写维修过程并上传维修图片");
            // The audit is done by the maker's staff, outside the app: the stand-in passes a bill within the
            // seed's quoteLimit at once and rejects a dearer one with the reason. A passed quote becomes the
            // settlement the engineer fills in after the repair; a passed settlement lets the service finish.
            double limit = J.d(r.store.block("fees"), "quoteLimit", 2000);
            boolean pass = fee <= limit;
            q.addProperty("auditReason", pass ? null : "报价超出限额" + limit);
            if (pass && !settlement) {
                q.addProperty("billType", 1);
                q.addProperty("auditStatus", 0);
            } else {
                q.addProperty("auditStatus", pass ? 2 : 3);
            }
            Orders.log(o, r, (settlement ? "提交结算单 ￥" : "提交报价单 ￥") + fee);
            return q;
        });
        s.route("csp/app/repair/finishRepairWork", r -> {
            JsonObject o = Orders.order(r);
            JsonObject q = record(o, "quote");
            if (q == null || J.i(q, "billType", 0) != 1 || J.i(q, "auditStatus", 0) != 2) throw Fail.bad("结算单未审核通过");
            Orders.finish(o, r, "维修完工返件");
            for (JsonElement e : J.arr(q, "serviceList")) {
                JsonObject product = e.getAsJsonObject();
                JsonArray names = new JsonArray();
                for (JsonElement c : J.arr(product, "addedServices")) names.add(J.s(c.getAsJsonObject(), "addedServiceName"));
                r.store.table("repairHistory").add(J.o("id", r.store.next(), "quotationSettlementId", q.get("quotationSettlementId"),
                        "snCode", J.s(product, "snCode"), "engineerName", J.s(r.user(), "name"), "orderNo", J.s(o, "orderNo"), "workNo", J.s(o, "workNo"),
                        "repairTime", Store.now(), "faultDescription", J.s(o, "faultDescription"), "repairDescription", J.s(q, "repairDescription"),
                        "addedServices", names));
            }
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
            String sn = r.s("snCode");
            JsonObject o = id == null && sn == null ? Orders.order(r) : null;
            return J.a(r.store.where("repairHistory", h -> id != null ? id.equals(J.s(h, "quotationSettlementId"))
                    : sn != null ? sn.equals(J.s(h, "snCode")) : J.s(o, "orderNo").equals(J.s(h, "orderNo"))));
        });
        // The services the engineer may charge, in one group, as the BYD screen lists them.
        s.route("csp/app/repair/getAddedServiceList", r -> {
            JsonArray children = new JsonArray();
            for (JsonObject a : r.store.table("addedServices")) children.add(J.o("addedServiceCode", J.s(a, "code"), "addedServiceName", J.s(a, "name"),
                    "receivedUnitPrice", J.d(a, "price", 0), "receivedRate", 1, "addedServiceUnit", J.s(a, "unit")));
            return J.a(java.util.List.of(J.o("classificationName", "增值服务", "applyRecordDtoList", children)));
        });
        // Added services: the engineer's applications for charged services, which the maker's staff
        // audit outside the app (applyStatus 1 in audit, 2 passed, 3 rejected); a rejected one may be applied for again.
        s.rpc("AppQueryCspAddedService", "doAddedService", r -> {
            String id = r.s("id");
            String me = J.s(r.user(), "engineerId");
            String status = r.s("applyStatus");
            String key = r.s("keyWord");
            java.util.List<JsonObject> rows = r.store.where("addedServiceApplies", a -> id != null ? id.equals(J.s(a, "id"))
                    : me.equals(J.s(a, "engineerId")) && (status == null || status.equals(J.s(a, "applyStatus")))
                    && (J.blank(key) || (J.s(a, "orderNo") + J.s(a, "addedServiceName")).contains(key)));
            int size = Math.max(r.i("pageCount", 20), 1);
            int from = Math.min((Math.max(r.i("pageNum", 1), 1) - 1) * size, rows.size());
            return J.o("addedServices", J.a(rows.subList(from, Math.min(from + size, rows.size()))));
        });
        s.rpc("AppSaveCspAddedService", "doAddedService", r -> {
            JsonObject a = r.store.find("addedServiceApplies", "id", r.need("id"));
            if (a == null) throw Fail.bad("增值服务申请不存在");
            if (J.i(a, "applyStatus", 0) != 3) throw Fail.bad("该申请不能重新提交");
            double count = J.d(r.p, "serviceCount", 0);
            if (count <= 0) throw Fail.bad("请输入数量");
            if (J.arr(r.p, "uploadList").isEmpty()) throw Fail.bad("请添加附件");
            double total = J.d(a, "unitPrice", 0) * J.d(a, "costRate", 1) * count;
            a.addProperty("serviceCount", count);
            a.addProperty("totalAmount", total);
            a.addProperty("engineerAmount", total * J.d(a, "engineerProportion", 1));
            a.add("uploadList", J.arr(r.p, "uploadList").deepCopy());
            a.addProperty("applyStatus", 1);
            a.addProperty("applyTime", Store.now());
            return a;
        });
        s.route("cps/site/doValueAddedServicesList", r -> J.a(r.store.table("addedServices")));
        // Repair payment.
        s.route("csp/app/repair/xcxMaintaingetFeeList", r -> fees(r, Orders.order(r)));
        s.route("csp/app/repair/pay", r -> {
            JsonObject o = Orders.order(r);
            JsonObject f = fees(r, o);
            double want = J.d(f, "orderSumAmount", 0);
            if (Math.abs(J.d(r.p, "payPrice", want) - want) > 0.01) throw Fail.bad("支付金额与费用不符");
            f.addProperty("result", payCode(r, J.s(o, "orderNo"), want));
            return f;
        });
        // Charging pile.
        s.route("csp/app/pile/record/detail", r -> {
            JsonObject o = Orders.order(r);
            JsonObject d = detailOf(o, pileKind(o));
            d.add("items", J.arr(o, "cspWorkItemDtoList"));
            d.add("pay", J.o("tradeStatus", tradeStatus(r, J.s(o, "orderNo")), "totalAmount", J.s(o, "payAmount")));
            return d;
        });
        s.route("csp/app/pile/survey/submit", r -> {
            JsonObject o = Orders.order(r);
            String kind = pileKind(o), what = kind.equals("install") ? "安装" : "勘测";
            save(r, o, kind);
            if (J.i(o, "workSubState", 0) == 115) Orders.set(o, r, 110, "20", "重新提交" + what + "，待审核");
            else Orders.set(o, r, 110, "20", "提交" + what + "，待审核");
            // A survey that finds the site fit asks for the install; without a package the engineer picks the materials.
            JsonObject v = Orders.view(o);
            v.addProperty("needInstallFlag", "110".equals(J.s(o, "workType")) && r.i("conformInstallFlag", 0) == 1 ? 1 : 0);
            v.addProperty("isPackage", J.arr(o, "materialList").isEmpty() ? 0 : 1);
            return v;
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
            // The app reads the reply as the pay page itself (a script that goes to the pay code).
            return script(payCode(r, J.s(o, "orderNo"), price));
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

    /** The Philips lists are read into the app's own item types, which name the code and the name after the list. */
    private static final java.util.Map<String, String[]> NAMES = java.util.Map.of(
            "philipsProduct", new String[]{"customerItemCode", "productType"},
            "philipsSymptom", new String[]{"faultCode", "faultName"},
            "philipsReason", new String[]{"faultReasonCode", "faultReasonName"},
            "philipsMeasure", new String[]{"maintainMeasureCode", "maintainMeasureName"});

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
                String[] names = NAMES.get(kind);
                if (names != null) {
                    v.add(names[0], d.get("code"));
                    v.add(names[1], d.get("name"));
                }
                return v;
            }).toList());
        });
    }

    /** A pile install order (120) keeps its install record; the others submit on the pile screen as a survey. */
    private static String pileKind(JsonObject o) {
        return "120".equals(J.s(o, "workType")) ? "install" : "survey";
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
        // The record's content is its products (maintainItemList) or, in the shorter form, the fields themselves.
        if (J.blank(r.any("snCode", "faultReasonCode", "faultDescription", "detectionResult", "warrantyType"))
                && J.arr(r.p, "maintainItemList").isEmpty()) throw Fail.bad("请填写记录内容");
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
        // A record not yet made lists the order's products for the engineer to fill in, each with its own share of
        // the order's SNs: its planQty of them in turn, the last product the rest.
        if (rec == null) {
            JsonArray items = new JsonArray(), list = J.arr(o, "cspWorkItemDtoList"), sns = J.arr(o, "snList");
            int next = 0;
            for (int i = 0; i < list.size(); i++) {
                JsonObject it = list.get(i).getAsJsonObject();
                int end = i == list.size() - 1 ? sns.size() : Math.min(sns.size(), next + J.i(it, "planQty", 1));
                JsonArray own = new JsonArray();
                while (next < end) own.add(sns.get(next++));
                items.add(J.o("id", it.get("itemId"), "itemCode", J.s(it, "itemCode"), "itemName", J.s(it, "itemName"),
                        "itemCategoryCode", J.s(o, "productCategoryCode"), "snList", own));
            }
            d.add("maintainItemList", items);
        }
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
