// Part of the stand-in for the app's backend server: collect-order (JP) sorting by the engineer.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * A collect order (jpOrderNo) groups sub-orders; each item line carries a 69 barcode computed from its
 * itemId. Scanning a barcode shows, per receiver ("shop"), the waybills holding that item; a sorting
 * submit sets their sortingQty, a delete clears it.
 */
final class Sorting {
    private Sorting() {
    }

    static void register(StandInServer s) {
        s.route("cps/sorting/engineerQueryJp", r -> {
            String q = r.s("waybillNo");
            Map<String, JsonObject> jp = new LinkedHashMap<>();
            for (JsonObject o : Orders.mine(r)) {
                if (J.s(o, "jpOrderNo") == null || J.i(o, "workSubState", 0) >= 98) continue;
                if (!J.blank(q) && !(J.s(o, "waybillNo") + J.s(o, "jpOrderNo")).contains(q)) continue;
                JsonObject g = jp.computeIfAbsent(J.s(o, "jpOrderNo"), k -> J.o("jpOrderNo", k, "totalOrderNum", 0, "totalNum", 0, "receivedNum", 0));
                g.addProperty("totalOrderNum", J.i(g, "totalOrderNum", 0) + 1);
                for (JsonElement e : J.arr(o, "cspWorkItemDtoList")) {
                    g.addProperty("totalNum", J.i(g, "totalNum", 0) + J.i(e.getAsJsonObject(), "planQty", 1));
                    g.addProperty("receivedNum", J.i(g, "receivedNum", 0) + J.i(e.getAsJsonObject(), "sortingQty", 0));
                }
            }
            // The list's rows (QianShouListAdapter2) read the goods as total, sorted and still to sort.
            for (JsonObject g : jp.values()) g.addProperty("unreceivedNum", J.i(g, "totalNum", 0) - J.i(g, "receivedNum", 0));
            return J.o("signingJpOrderDtoList", J.a(jp.values()));
        });
        s.route("cps/sorting/scanBarcode", r -> detail(r, r.need("jpNo"), r.need("itemCdcmBarcode69")));
        s.route("cps/sorting/checkSubmit", r -> {
            JsonObject d = detail(r, r.need("jpNo"), barcodeOf(r));
            int shops = J.arr(d, "itemSorting").size(), chosen = J.arr(r.p, "itemSorting").size();
            if (chosen == 0) throw Fail.bad("请选择分拣的门店");
            return J.o("allFlag", chosen >= shops ? 1 : 0, "msg", chosen >= shops ? null : "还有" + (shops - chosen) + "个门店未分拣，是否部分提交？");
        });
        s.route("cps/sorting/sortingSubmit", r -> {
            String jp = r.need("jpNo");
            String code = barcodeOf(r);
            List<String> receivers = new ArrayList<>();
            for (JsonElement e : J.arr(r.p, "itemSorting")) receivers.add(J.s(e.getAsJsonObject(), "receiverName"));
            int n = 0;
            for (JsonObject[] hit : lines(r, jp, code)) {
                if (!receivers.isEmpty() && !receivers.contains(J.s(hit[0], "receiverName"))) continue;
                hit[1].addProperty("sortingQty", J.i(hit[1], "planQty", 1));
                hit[1].addProperty("sortingTime", Store.now());
                hit[1].addProperty("signPartFlag", r.i("partFlag", 0));
                n++;
            }
            if (n == 0) throw Fail.bad("没有可分拣的商品");
            return detail(r, jp, code);
        });
        s.route("cps/sorting/deleteSorting", r -> {
            String jp = r.need("jpNo");
            String code = barcodeOf(r);
            for (JsonObject[] hit : lines(r, jp, code)) hit[1].addProperty("sortingQty", 0);
            return detail(r, jp, code);
        });
        Route done = r -> {
            String q = r.s("scanNo");
            String day = switch (String.valueOf(r.s("dateType"))) {
                case "today" -> Store.today();
                case "yesterday" -> java.time.LocalDate.now().minusDays(1).toString();
                default -> null;
            };
            Map<String, JsonObject> out = new LinkedHashMap<>();
            for (JsonObject o : Orders.mine(r)) {
                for (JsonElement e : J.arr(o, "cspWorkItemDtoList")) {
                    JsonObject it = e.getAsJsonObject();
                    String t = J.s(it, "sortingTime");
                    if (t == null || (day != null && !t.startsWith(day)) || (!J.blank(q) && !(J.s(o, "jpOrderNo") + J.s(o, "waybillNo")).contains(q))) continue;
                    out.putIfAbsent(J.s(o, "jpOrderNo") + "/" + barcode(it), detail(r, J.s(o, "jpOrderNo"), barcode(it)));
                }
            }
            List<JsonObject> rows = new ArrayList<>(out.values());
            int pn = Math.max(1, r.i("pageNo", 1)), ps = Math.max(1, r.i("pageCount", 10));
            return J.a(rows.subList(Math.min(rows.size(), (pn - 1) * ps), Math.min(rows.size(), pn * ps)));
        };
        s.route("cps/sorting/querySortingForEngineer", done);
        // The sorting detail pages by dateType; the site's sign detail (Site.signDetail) by days and sign state.
        s.route("pub/midea/ztb/jpSignDetail", r -> r.s("dateType") != null ? done.handle(r) : Site.signDetail(r));
    }

    static String barcode(JsonObject item) {
        return J.s(item, "itemCdcmBarcode") != null ? J.s(item, "itemCdcmBarcode") : "69" + String.format("%011d", J.i(item, "itemId", 0));
    }

    private static String barcodeOf(Req r) {
        String code = r.s("itemCdcmBarcode69");
        if (code != null) return code;
        String itemCode = r.need("itemCode");
        for (JsonObject o : Orders.mine(r)) {
            for (JsonElement e : J.arr(o, "cspWorkItemDtoList")) if (itemCode.equals(J.s(e.getAsJsonObject(), "itemCode"))) return barcode(e.getAsJsonObject());
        }
        throw Fail.bad("商品不存在");
    }

    /** Pairs of (order, item line) in the collect order with that barcode. */
    private static List<JsonObject[]> lines(Req r, String jp, String code) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject o : Orders.mine(r)) {
            if (!jp.equals(J.s(o, "jpOrderNo"))) continue;
            for (JsonElement e : J.arr(o, "cspWorkItemDtoList")) if (code.equals(barcode(e.getAsJsonObject()))) out.add(new JsonObject[]{o, e.getAsJsonObject()});
        }
        return out;
    }

    private static JsonObject detail(Req r, String jp, String code) {
        List<JsonObject[]> hits = lines(r, jp, code);
        if (hits.isEmpty()) throw Fail.bad("该交付单中没有条码" + code + "的商品");
        JsonObject first = hits.get(0)[1];
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        int total = 0;
        for (JsonObject[] h : hits) {
            JsonObject o = h[0], it = h[1];
            JsonObject shop = shops.computeIfAbsent(J.s(o, "receiverName"), k -> J.o("receiverName", k, "upperReceiverName", J.s(o, "upperReceiverName"),
                    "itemCount", 0, "signPartFlag", 0, "itemSortingList", new JsonArray()));
            double plan = J.d(it, "planQty", 1);
            total += (int) plan;
            shop.addProperty("itemCount", J.d(shop, "itemCount", 0) + plan);
            shop.addProperty("signPartFlag", J.i(it, "signPartFlag", 0));
            shop.getAsJsonArray("itemSortingList").add(J.o("waybillNo", J.s(o, "waybillNo"), "realPlanQty", plan,
                    "siteSignedQty", J.i(o, "siteSignedFlag", 0) == 1 ? plan : 0, "sortingQty", J.d(it, "sortingQty", 0), "subItemList", new JsonArray()));
        }
        return J.o("jpNo", jp, "itemCode", J.s(first, "itemCode"), "itemName", J.s(first, "itemName"), "itemCdcmBarcode", code,
                "totalItem", total, "itemSorting", J.a(shops.values()));
    }
}
