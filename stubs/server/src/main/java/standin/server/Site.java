// Part of the stand-in for the app's backend server: the site ("wd") user's calls, cps/site/* and site messages.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * A site user (loginUserType 2) works on the orders whose siteCode is its current site. Site steps use
 * the same workSubState codes: 10 to sign at the site, 20 to appoint, 30 to dispatch; dispatching hands
 * the order to an engineer of the site. Scans at the signing centre set siteScanQty; a sign submit
 * signs the scanned orders. Returns and rejections to the warehouse use states 60/65 and 90.
 */
final class Site {
    private Site() {
    }

    static void register(StandInServer s) {
        s.route("cps/site/index", r -> index(r, r.user()));
        s.route("cps/site/doBelralorSite", r -> {
            JsonObject u = r.user();
            String code = r.need("siteCode");
            if (!J.arr(u, "siteCodes").contains(J.tree(code)) && !code.equals(J.s(u, "siteCode"))) throw Fail.bad("无该网点权限");
            u.addProperty("siteCode", code);
            JsonObject out = index(r, u);
            JsonObject site = r.store.find("sites", "siteCode", code);
            out.addProperty("id", J.s(site, "id"));
            out.addProperty("siteCode", code);
            out.addProperty("siteName", J.s(site, "siteName"));
            return out;
        });
        s.route("cps/site/doBelralorSiteAuthDtoList", r -> {
            JsonObject u = r.user();
            JsonArray a = new JsonArray();
            for (JsonObject site : r.store.table("sites")) {
                String code = J.s(site, "siteCode");
                if (J.arr(u, "siteCodes").contains(J.tree(code)) || code.equals(J.s(u, "siteCode"))) a.add(J.pick(site, "id", "siteCode", "siteName"));
            }
            return a;
        });
        s.route("cps/site/workCenter", r -> {
            List<JsonObject> os = mine(r);
            return J.o("toSignForItNum", count(os, 10), "toBeReservedNum", count(os, 20), "forDispatchingNum", count(os, 30),
                    "haveSentWorkersNum", os.stream().filter(o -> J.s(o, "engineerId") != null && J.i(o, "workSubState", 0) < 98).count(),
                    "haveOrderNum", os.stream().filter(o -> J.i(o, "workSubState", 0) < 98).count(),
                    "toTakeNum", count(os, 40), "toSendPackNum", count(os, 50), "toBeInstalledNum", count(os, 70),
                    "signForBookingNum", os.stream().filter(o -> J.i(o, "workSubState", 0) == 20 && J.i(o, "siteSignedFlag", 0) == 1).count(),
                    "signForInstallationNum", os.stream().filter(o -> J.i(o, "workSubState", 0) == 70 && J.i(o, "siteSignedFlag", 0) == 1).count(),
                    "stockPendingNum", count(os, 60) + count(os, 90), "returnWarehouseNum", count(os, 65) + count(os, 95),
                    "forTheShippingNum", os.stream().filter(o -> "10".equals(J.s(o, "deliverState"))).count(),
                    "appointUnFinish", os.stream().filter(o -> J.i(o, "appointmentFlag", 0) == 2 && J.i(o, "workSubState", 0) < 98).count());
        });
        s.route("cps/site/doPersonalCenter", r -> {
            JsonObject u = r.user();
            JsonObject site = r.store.find("sites", "siteCode", J.s(u, "siteCode"));
            return J.o("business_name", J.s(site, "siteName"), "head_img", J.s(u, "head_img"), "link_code", J.s(site, "linkCode"),
                    "link_name", J.s(site, "linkName"), "studyingnum", J.i(u, "studyingNum", 0), "siteCode", J.s(u, "siteCode"));
        });
        s.route("app/company/dashboard/indexDashboard", r -> Profile.dashboard(J.i(r.user(), "loginUserType", 1) == 3 ? Branch.mine(r) : mine(r)));
        // Site orders, detail, dispatch, appointment.
        s.route("cps/site/doWorkersList", Site::list);
        s.route("cps/site/doWorkersListDetails", r -> detail(r, order(r)));
        s.route("cps/site/doWorkRrderDetails", r -> detail(r, order(r)));
        s.route("cps/site/doCspDeliverEngineer", r -> J.o("data", J.a(engineers(r))));
        s.route("cps/site/doCspInstallEngineer", r -> J.o("data", J.a(engineers(r))));
        s.route("cps/site/doSiteReasonList", r -> J.o("data", Orders.reasonList(r.store, r.any("reasonType"))));
        s.route("cps/site/doAppointmentReason", r -> J.o("data", Orders.reasonList(r.store, r.any("reasonType") == null ? "45" : r.s("reasonType"))));
        s.route("cps/site/doDispatching", r -> {
            JsonObject o = order(r);
            int st = J.i(o, "workSubState", 0);
            if (st != 30 && st != 20 && st != 40) throw Fail.bad("当前状态不能派工：" + Orders.STATES.get(st));
            String id = r.any("installEngineerId", "deliverEngineerId", "engineerId");
            JsonObject eng = id == null ? null : Orders.first(engineers(r), e -> id.equals(J.s(e, "id")));
            if (eng == null) throw Fail.bad("请选择本网点的工程师");
            boolean again = J.s(o, "engineerId") != null;
            o.addProperty("engineerId", id);
            o.addProperty("deliverEngineerName", J.s(eng, "name"));
            o.addProperty("installEngineerName", J.s(eng, "name"));
            boolean appointed = J.i(o, "appointmentFlag", 0) == 2;
            Orders.set(o, r, 40, appointed ? (J.i(o, "needPick", 0) == 1 ? "10" : "20") : "5", (again ? "改派给" : "派工给") + J.s(eng, "name"));
            return Orders.view(o);
        });
        s.route("cps/site/doAppointment", r -> {
            JsonObject o = order(r);
            // An install order's pop sends only the install time.
            String when = r.any("appointmentDate", "serviceTime", "installationDate");
            if (J.blank(when)) throw Fail.bad("请选择预约时间");
            if (when.compareTo(Store.today()) < 0) throw Fail.bad("预约时间不能早于今天");
            boolean change = J.i(o, "appointmentFlag", 0) == 2;
            o.addProperty("serviceTime", when);
            o.addProperty("appointmentDate", when);
            o.addProperty("appointmentFlag", 2);
            if (r.s("installationDate") != null) o.addProperty("installationDate", r.s("installationDate"));
            Orders.addTo(o, "appointmentList", J.o("appointmentDate", when, "installationDate", r.s("installationDate"),
                    "reasonCode", r.s("reasonCode"), "remark", r.s("remark"), "time", Store.now()));
            if (J.i(o, "workSubState", 0) == 20) Orders.set(o, r, 30, null, "网点预约：" + when);
            else Orders.log(o, r, (change ? "网点改约：" : "网点预约：") + when);
            return J.o("appointmentTag", change ? 2 : 1, "serviceTime", when);
        });
        s.route("cps/site/appointmentSearch", r -> {
            JsonObject o = order(r);
            return J.o("cspWorkInfoDtoList", J.a(List.of(Orders.view(o))), "appointmentList", J.arr(o, "appointmentList"));
        });
        s.route("cps/site/doSiteApplicationDto", r -> page(r, filter(mine(r), r, o -> J.arr(o, "exceptionList").size() > 0), "data"));
        s.route("cps/site/doSiteApplicationDtoDetails", r -> detail(r, order(r)));
        s.route("cps/site/doSiteApplicationDtoDetailsSubmit", r -> {
            JsonObject o = order(r);
            Orders.addTo(o, "exceptionList", J.o("reason", r.any("reasonName", "remark"), "feedbackNo", "FB" + r.store.next(), "time", Store.now()));
            Orders.log(o, r, "网点异常申请");
            return Orders.view(o);
        });
        // Signing centre.
        s.route("cps/site/doSigningCenterTotal", r -> {
            List<JsonObject> os = mine(r);
            long total = count(os, 10), scanned = os.stream().filter(o -> J.i(o, "workSubState", 0) == 10 && J.i(o, "siteScanQty", 0) > 0).count();
            long signed = os.stream().filter(o -> String.valueOf(J.s(o, "siteSignTime")).startsWith(Store.today())).count();
            return J.o("totalOrderNum", total, "receivedNum", signed, "unreceivedNum", total, "scanNum", scanned,
                    "brokenNum", os.stream().filter(o -> J.arr(o, "brokenList").size() > 0).count());
        });
        s.route("cps/site/doSigningCenterListData", r -> {
            JsonObject list = page(r, filter(mine(r), r, o -> J.i(o, "workSubState", 0) == 10), "scanCodeSigningDetailsDtoList");
            // The rows show the pieces scanned at the site under scanSumQty.
            for (JsonElement e : J.arr(list, "scanCodeSigningDetailsDtoList")) e.getAsJsonObject().addProperty("scanSumQty", J.i(e.getAsJsonObject(), "siteScanQty", 0));
            return list;
        });
        Route scan = r -> {
            String no = r.need("scanNo", "waybillNo", "jpOrderNo", "orderNo");
            List<JsonObject> hit = filter(mine(r), r, o -> J.i(o, "workSubState", 0) == 10 && (no.equals(J.s(o, "waybillNo"))
                    || no.equals(J.s(o, "jpOrderNo")) || no.equals(J.s(o, "orderNo")) || no.equals(J.s(o, "workNo"))));
            if (hit.isEmpty()) throw Fail.bad("单号" + no + "不在本网点待签收列表");
            for (JsonObject o : hit) {
                o.addProperty("siteScanQty", Math.min(J.i(o, "totalPkgQty", 1), J.i(o, "siteScanQty", 0) + 1));
                o.addProperty("scanFlag", 1);
                o.addProperty("scanTime", Store.now());
            }
            return J.o("data", J.a(hit.stream().map(Orders::view).toList()), "scanNum", hit.size());
        };
        for (String p : new String[]{"doScanCenter", "doScanCenterContinuation", "doScanJpOrderNoCenter", "doSiteToBScanCodeSubmit",
                "doSiteToB2DetailsScanCodeSubmit", "doScanCodeFeedbackCenter"}) s.route("cps/site/" + p, scan);
        s.route("cps/appPost/doScanCodeFeedbackCenter", scan);
        Route sign = r -> {
            List<JsonObject> hit = new ArrayList<>();
            JsonArray list = J.arr(r.p, "scanCodeSigningAllDtoList");
            JsonArray nos = J.arr(r.p, "workNoList");
            for (JsonElement e : list) nos.add(J.s(e.getAsJsonObject(), "workNo"));
            for (JsonObject o : mine(r)) {
                if (J.i(o, "workSubState", 0) != 10) continue;
                boolean named = nos.contains(J.get(o, "workNo")) || String.valueOf(J.s(o, "jpOrderNo")).equals(r.s("jpOrderNo"))
                        || String.valueOf(J.s(o, "workNo")).equals(r.s("workNo"));
                if (named || (nos.isEmpty() && r.s("jpOrderNo") == null && r.s("workNo") == null && J.i(o, "siteScanQty", 0) > 0)) hit.add(o);
            }
            if (hit.isEmpty()) throw Fail.bad("没有可签收的单据，请先扫描");
            for (JsonObject o : hit) {
                o.addProperty("siteSignedFlag", 1);
                o.addProperty("siteSignTime", Store.now());
                Orders.set(o, r, J.i(o, "appointmentFlag", 0) == 2 ? 30 : 20, null, "网点签收");
            }
            return J.o("signNum", hit.size(), "data", J.a(hit.stream().map(Orders::view).toList()));
        };
        for (String p : new String[]{"doScanCodeSigningAll", "doJpSign", "doHlSiteSign", "doSiteToB2DetailsSubmit"}) s.route("cps/site/" + p, sign);
        // The check before a sign submit: the orders it would sign (those picked, else the collect order's, else the scanned ones), for the user to confirm.
        s.route("cps/site/siteSignSubmitBegin", r -> {
            JsonArray picked = J.arr(r.p, "workNos");
            String jp = r.s("jpOrderNo");
            JsonArray rows = new JsonArray();
            for (JsonObject o : mine(r)) {
                if (J.i(o, "workSubState", 0) != 10) continue;
                if (!picked.isEmpty() ? picked.contains(J.get(o, "workNo")) : jp != null ? jp.equals(J.s(o, "jpOrderNo")) : J.i(o, "siteScanQty", 0) > 0) {
                    rows.add(J.o("workNo", J.s(o, "workNo"), "waybillNo", J.s(o, "waybillNo"), "jpOrderNo", J.s(o, "jpOrderNo"), "isDisplay", 0, "scanNoType", "1", "allFlag", 0));
                }
            }
            return J.o("workNoList", rows, "allFlag", 0, "showMsg", "确认签收" + rows.size() + "单？");
        });
        Route unscan = r -> {
            JsonObject o = order(r);
            o.addProperty("siteScanQty", 0);
            o.addProperty("scanFlag", 0);
            return Orders.view(o);
        };
        s.route("cps/site/doDeleteCenter", unscan);
        s.route("cps/site/doSiteToB2DetailsDelete", unscan);
        s.route("cps/site/doSitePickUpChangeQty", r -> {
            JsonObject o = order(r);
            int q = r.i("qty", r.i("siteScanQty", -1));
            if (q < 0 || q > J.i(o, "totalPkgQty", 1)) throw Fail.bad("数量不正确");
            o.addProperty("siteScanQty", q);
            return Orders.view(o);
        });
        s.route("cps/site/doJpOrderNoCenter", r -> J.o("data", J.a(byJp(mine(r)))));
        s.route("cps/site/doSiteToBScanCodeList", r -> J.o("data", J.a(byJp(mine(r)))));
        Route jpDetail = r -> {
            String jp = r.need("jpOrderNo", "code");
            return J.o("signingToBJpOrderNoDetailsDtoList", J.a(filter(mine(r), r, o -> jp.equals(J.s(o, "jpOrderNo"))).stream().map(Orders::view).toList()));
        };
        s.route("cps/site/doJpOrderNoCenterDetail", jpDetail);
        s.route("cps/site/doSiteToB2Details", jpDetail);
        s.route("cps/site/waitSiteSignTotal", r -> pending(r, mine(r)));
        s.route("cps/site/waitSiteSignList", r -> {
            JsonObject out = pending(r, mine(r));
            int[] pg = r.page();
            JsonArray all = out.getAsJsonArray("cspWorkHeadDtoList");
            JsonArray pageRows = new JsonArray();
            for (int i = (pg[0] - 1) * pg[1]; i < Math.min(all.size(), pg[0] * pg[1]); i++) pageRows.add(all.get(i));
            out.add("cspWorkHeadDtoList", pageRows);
            return out;
        });
        // Damage and exception feedback.
        Route broken = r -> {
            JsonObject o = order(r);
            JsonObject item = J.arr(o, "cspWorkItemDtoList").isEmpty() ? new JsonObject() : J.arr(o, "cspWorkItemDtoList").get(0).getAsJsonObject();
            return J.o("orderNo", J.s(o, "orderNo"), "waybillNo", J.s(o, "waybillNo"), "customerOrderNo", J.s(o, "customerOrderNo"),
                    "brand", J.s(o, "brand"), "itemCode", J.s(item, "itemCode"), "itemName", J.s(item, "itemName"), "workItemId", J.s(item, "itemId"),
                    "productCategoryCode", J.s(o, "productCategoryCode"), "snFlag", true, "machineBadFlag", true, "consistentFlag", true,
                    "brokenFeedbackResonDtoList", Orders.reasonList(r.store, "50"), "reasonSubDtoList", Orders.reasonList(r.store, "55"),
                    "productModelDtoList", J.arr(o, "cspWorkItemDtoList"));
        };
        s.route("cps/site/doBrokenFeedbackCenter", broken);
        s.route("cps/appPost/doBrokenFeedbackCenter", broken);
        Route brokenSubmit = r -> {
            JsonObject o = order(r);
            JsonObject rec = J.o("reasonCode", r.s("reasonCode"), "reasonName", r.s("reasonName"), "reasonSubCode", r.s("reasonSubCode"),
                    "reasonSubName", r.s("reasonSubName"), "snCode", r.s("snCode"), "remark", r.s("remark"), "workItemId", r.s("workItemId"),
                    "damagedImgList", J.arr(r.p, "damagedImgList"), "communicateImageList", J.arr(r.p, "communicateImageList"),
                    "feedbackNo", "PS" + r.store.next(), "time", Store.now());
            if (J.blank(r.s("reasonCode"))) throw Fail.bad("请选择破损原因");
            Orders.addTo(o, "brokenList", rec);
            Orders.log(o, r, "破损反馈：" + r.s("reasonName"));
            return rec;
        };
        s.route("cps/site/doBrokenFeedbackCenterSubmit", brokenSubmit);
        s.route("cps/appPost/doBrokenFeedbackCenterSubmit", brokenSubmit);
        Route damaged = r -> {
            JsonObject o = order(r);
            JsonArray list = J.arr(o, "brokenList");
            if (list.isEmpty()) return null; // no earlier record: the screens read any data as one
            JsonObject last = list.get(list.size() - 1).getAsJsonObject().deepCopy();
            last.addProperty("hasData", true);
            last.addProperty("waybillNo", J.s(o, "waybillNo"));
            last.addProperty("brand", J.s(o, "brand"));
            last.addProperty("workNo", J.s(o, "workNo"));
            last.addProperty("jpOrderNo", J.s(o, "jpOrderNo"));
            return last;
        };
        s.route("cps/site/getAppositiveDamaged", damaged);
        s.route("cps/appPost/getAppositiveDamaged", damaged);
        s.route("cps/site/checkSnRule", r -> {
            String sn = r.need("snCode");
            if (!sn.matches("[A-Za-z0-9]{8,32}")) throw Fail.bad("SN码不符合规则");
            return J.o("snCode", sn);
        });
        s.route("cps/site/doFeedbackList", r -> {
            // A row per exception or damage feedback, under the feedbackNo its detail is asked by.
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : filter(mine(r), r, o -> true)) {
                for (String k : new String[]{"exceptionList", "brokenList"}) {
                    for (JsonElement e : J.arr(o, k)) {
                        JsonObject row = o.deepCopy();
                        row.addProperty("feedbackNo", J.s(e.getAsJsonObject(), "feedbackNo"));
                        rows.add(row);
                    }
                }
            }
            return page(r, rows, "data");
        });
        s.route("cps/site/doFeedbackListDetail", r -> {
            JsonObject o = order(r);
            JsonObject d = detail(r, o);
            // The screen reads the asked feedback's reason and remark at the top.
            String no = J.blank(r.s("feedbackNo")) ? null : r.s("feedbackNo");
            for (String k : new String[]{"exceptionList", "brokenList"}) {
                for (JsonElement e : J.arr(o, k)) {
                    JsonObject x = e.getAsJsonObject();
                    if (!java.util.Objects.equals(no, J.s(x, "feedbackNo"))) continue;
                    d.addProperty("reasonName", x.has("reason") ? J.s(x, "reason") : J.s(x, "reasonName"));
                    d.addProperty("reasonReamark", J.s(x, "remark"));
                }
            }
            d.add("brokenList", J.arr(o, "brokenList"));
            d.add("exceptionList", J.arr(o, "exceptionList"));
            return d;
        });
        // Warehouse: rejections and returns.
        s.route("cps/site/doWorkRejectedWarehouseList", r -> page(r, filter(mine(r), r, o -> J.i(o, "workSubState", 0) == 60), "data"));
        s.route("cps/site/doWorkReturnWarehouseList", r -> {
            String q = r.s("scanNo"); // the return list searches by scanNo
            JsonObject p = page(r, filter(mine(r), r, o -> J.i(o, "workSubState", 0) == 90
                    && (J.blank(q) || (J.s(o, "orderNo") + J.s(o, "waybillNo") + J.s(o, "workNo")).contains(q.trim()))), "data");
            // A return of several pieces is shipped from its own detail page; single pieces go out by scan.
            for (JsonElement e : J.arr(p, "data")) {
                JsonObject x = e.getAsJsonObject();
                x.add("cspWorkReturnWarehouseItemList", J.arr(x, "cspWorkItemDtoList"));
                x.addProperty("detailFlag", J.arr(x, "cspWorkItemDtoList").size() > 1 ? 1 : 0);
                x.addProperty("showFlag", 1);
            }
            return p;
        });
        s.route("cps/site/doSiteWorkRejectedWarehouse", r -> {
            JsonObject o = order(r);
            JsonObject d = detail(r, o);
            d.add("cspWorkItemList", J.arr(o, "cspWorkItemDtoList"));
            d.addProperty("detailFlag", J.i(o, "workSubState", 0) == 60 ? 1 : 0);
            return d;
        });
        Route warehouseIn = r -> {
            JsonObject o = order(r);
            int st = J.i(o, "workSubState", 0);
            if (st != 60 && st != 90) throw Fail.bad("当前状态不能入库：" + Orders.STATES.get(st));
            o.add("returnWarehouse", J.o("items", J.arr(r.p, "cspWorkItemList"), "imgs", J.arr(r.p, "packImgUrlList"), "time", Store.now()));
            Orders.set(o, r, st == 60 ? 65 : 95, null, "网点入库");
            return Orders.view(o);
        };
        s.route("cps/site/doSiteWorkRejectedWarehouseSubmit", warehouseIn);
        s.route("cps/site/doSiteWorkRejectedWarehouseSecondSubmit", warehouseIn);
        s.route("cps/site/doWorkReturnWarehouseDetails", r -> {
            JsonObject o = order(r);
            JsonObject d = detail(r, o);
            d.add("cspWorkReturnWarehouseItemList", J.arr(o, "cspWorkItemDtoList"));
            d.addProperty("showFlag", J.i(o, "workSubState", 0) == 95 ? 0 : 1);
            return d;
        });
        s.route("cps/site/doWorkReturnWarehouseDetailsSubmit", r -> {
            JsonObject o = order(r);
            if (J.blank(r.s("expressNo"))) throw Fail.bad("请填写快递单号");
            o.add("returnExpress", J.o("expressNo", r.s("expressNo"), "expressCompanyCode", r.s("expressCompanyCode"),
                    "expressCompanyName", r.s("expressCompanyName"), "time", Store.now()));
            Orders.finish(o, r, "返件寄出 " + r.s("expressNo"));
            return Orders.view(o);
        });
        s.route("csp/app/user/expressEnum", r -> J.a(r.store.table("expressCompanies")));
        s.route("csp/app/user/expressTrack", r -> {
            String no = r.need("expressNo", "waybillNo");
            JsonObject o = Orders.first(r.store.table("orders"), x -> J.obj(x, "returnExpress") != null && no.equals(J.s(J.obj(x, "returnExpress"), "expressNo")));
            if (o == null) throw new Fail(101, "未查到快递信息"); // 101: the app asks whether the number is right
            JsonObject e = J.obj(o, "returnExpress");
            return J.a(List.of(J.o("time", J.s(e, "time"), "context", J.s(e, "expressCompanyName") + "已揽收")));
        });
        // Outbound from the mobile warehouse.
        s.route("cps/appPost/outWarehouse/scanOrderNo", r -> outScan(r, r.need("orderNo", "scanNo")));
        // A bill of lading (集配单): its orders at this site not yet out, each marked when scanned.
        s.route("cps/appPost/outWarehouse/scanJpNo", r -> {
            String jp = r.need("scanNo", "jpNo");
            JsonArray list = new JsonArray();
            for (JsonObject o : mine(r)) {
                if (!jp.equals(J.s(o, "jpOrderNo")) || J.i(o, "outboundFlag", 0) == 1) continue;
                JsonArray items = new JsonArray();
                for (JsonElement e : J.arr(o, "cspWorkItemDtoList")) items.add(J.pick(e.getAsJsonObject(), "itemName", "itemCode", "planQty"));
                list.add(J.o("orderNo", J.s(o, "orderNo"), "customerOrderNo", J.s(o, "customerOrderNo"), "waybillNo", J.s(o, "waybillNo"),
                        "userName", J.s(o, "receiverName"), "scanFlag", r.store.find("outScans", "orderNo", J.s(o, "orderNo")) == null ? 0 : 1, "items", items));
            }
            if (list.isEmpty()) throw Fail.bad("集配单" + jp + "没有本网点待出库的单");
            return J.o("jpNo", jp, "outWarehouseList", list);
        });
        s.route("cps/appPost/outWarehouse/deleteScanOrderNo", r -> {
            String no = r.need("orderNo", "jpNo");
            r.store.table("outScans").removeIf(x -> no.equals(J.s(x, "orderNo")) || no.equals(J.s(x, "jpNo")));
            return J.o("count", r.store.table("outScans").size());
        });
        s.route("cps/appPost/outWarehouse/submitOuthouse", r -> {
            String site = J.s(r.user(), "siteCode");
            boolean out = r.i("outWarehouseFlag", 2) == 2; // 2 out, 1 the outbound failed
            int n = 0;
            for (JsonObject x : new ArrayList<>(r.store.table("outScans"))) {
                JsonObject o = r.store.find("orders", "orderNo", J.s(x, "orderNo"));
                if (o == null || !String.valueOf(site).equals(J.s(x, "siteCode")) || (r.s("jpNo") != null && !r.s("jpNo").equals(J.s(x, "jpNo")))) continue;
                if (out) o.addProperty("outboundFlag", 1);
                if (out) o.add("outboundPhotos", J.pick(r.p, "goodsImgList", "deliveryBillImgList", "carNumImgList"));
                Orders.log(o, r, out ? "出库" : "出库失败");
                r.store.table("outScans").remove(x);
                n++;
            }
            if (n == 0) throw Fail.bad("请先扫描运单");
            return J.o("count", n);
        });
        // Storage locations.
        s.route("cps/site/selectOrderStorageLocationByKeywords", r -> J.a(filter(mine(r), r, o -> J.s(o, "storageLocation") != null
                && (r.s("keywords") == null || (J.s(o, "storageLocation") + J.s(o, "waybillNo") + J.s(o, "orderNo")).contains(r.s("keywords"))))
                .stream().map(Site::located).toList()));
        // A swap is previewed (select*) and then done (exchange*): parcels by waybill number, or all parcels of the location before.
        Route preview = r -> {
            List<JsonObject> rows = swapped(r);
            return J.o("storageLocationCodeAfter", r.s("storageLocationCodeAfter"), "totalCount", rows.size(),
                    "orderStorageLocationList", J.a(rows.stream().map(Site::located).toList()));
        };
        s.route("cps/site/selectByWaybillNos", preview);
        s.route("cps/site/selectByStorageLocationCode", preview);
        Route exchange = r -> {
            String to = r.need("storageLocationCodeAfter");
            List<JsonObject> rows = swapped(r);
            if (rows.isEmpty()) throw Fail.bad("没有可调换的包裹");
            for (JsonObject o : rows) o.addProperty("storageLocation", to);
            return J.o("count", rows.size());
        };
        s.route("cps/site/exchangeByWaybillNos", exchange);
        s.route("cps/site/exchangeByStorageLocationCode", exchange);
        // Site messages: made from the state of the site's orders; read marks are kept per user.
        s.route("cps/appPost/getNoticeMsgType", r -> J.a(r.store.table("msgTypes")));
        s.route("cps/appPost/getNoticeMsg", r -> {
            JsonArray types = J.arr(r.p, "msgTypeList"), status = J.arr(r.p, "msgStatusList");
            List<JsonObject> all = messages(r);
            all.removeIf(m -> (!types.isEmpty() && !types.contains(J.get(m, "msgType"))) || (!status.isEmpty() && !status.contains(J.get(m, "msgStatus"))));
            int[] pg = r.page();
            return J.a(all.subList(Math.min(all.size(), (pg[0] - 1) * pg[1]), Math.min(all.size(), pg[0] * pg[1])));
        });
        s.route("cps/appPost/countNoticeMsg", r -> {
            JsonArray types = J.arr(r.p, "msgTypeList");
            return messages(r).stream().filter(m -> J.i(m, "msgStatus", 0) == 0 && (types.isEmpty() || types.contains(J.get(m, "msgType")))).count();
        });
        s.route("cps/appPost/getNoticeOrder", r -> {
            Map<String, JsonObject> byOrder = new LinkedHashMap<>();
            for (JsonObject m : messages(r)) byOrder.putIfAbsent(J.s(m, "orderNo"), m);
            return J.a(byOrder.values());
        });
        s.route("cps/appPost/updateNoticeMsgByOrderNo", r -> markRead(r, r.need("orderNo")));
        s.route("cps/appPost/updateNoticeMsgBySite", r -> markRead(r, null));
    }

    /** The site's collect orders that have signed parcels: counts, last sign time and state (1 all signed), newest first, paged. */
    static Object signDetail(Req r) {
        String q = r.s("scanNo");
        Integer days = r.s("daysRange") == null ? null : r.i("daysRange", 0), state = r.s("signState") == null ? null : r.i("signState", 0);
        Map<String, JsonObject> byJp = new LinkedHashMap<>();
        for (JsonObject o : mine(r)) {
            String jp = J.s(o, "jpOrderNo");
            if (jp == null || (!J.blank(q) && !(jp + J.s(o, "waybillNo") + J.s(o, "orderNo")).contains(q.trim()))) continue;
            JsonObject g = byJp.computeIfAbsent(jp, k -> J.o("jpOrderNo", k, "totalQty", 0, "signQty", 0, "unsignQty", 0, "lastSignTime", null));
            int qty = J.i(o, "totalPkgQty", 1);
            boolean signed = J.i(o, "siteSignedFlag", 0) == 1;
            g.addProperty("totalQty", J.i(g, "totalQty", 0) + qty);
            g.addProperty(signed ? "signQty" : "unsignQty", J.i(g, signed ? "signQty" : "unsignQty", 0) + qty);
            String t = J.s(o, "siteSignTime");
            if (signed && t != null && (J.s(g, "lastSignTime") == null || t.compareTo(J.s(g, "lastSignTime")) > 0)) g.addProperty("lastSignTime", t);
        }
        String from = days == null ? null : java.time.LocalDate.now().minusDays(days).toString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : byJp.values()) {
            String t = J.s(g, "lastSignTime");
            g.addProperty("signState", J.i(g, "unsignQty", 0) == 0 ? 1 : 0);
            if (t == null || (from != null && t.compareTo(from) < 0) || (state != null && state != J.i(g, "signState", 0))) continue;
            rows.add(g);
        }
        rows.sort((a, b) -> J.s(b, "lastSignTime").compareTo(J.s(a, "lastSignTime")));
        int pn = Math.max(1, r.i("pageNo", 1)), ps = Math.max(1, r.i("pageCount", 10));
        return J.a(rows.subList(Math.min(rows.size(), (pn - 1) * ps), Math.min(rows.size(), pn * ps)));
    }

    /** The current site's orders. */
    static List<JsonObject> mine(Req r) {
        String site = J.s(r.user(), "siteCode");
        return r.store.where("orders", o -> site != null && site.equals(J.s(o, "siteCode")));
    }

    private static long count(List<JsonObject> os, int state) {
        return os.stream().filter(o -> J.i(o, "workSubState", 0) == state).count();
    }

    private static JsonObject order(Req r) {
        return Orders.order(r);
    }

    private static JsonObject index(Req r, JsonObject u) {
        List<JsonObject> os = mine(r);
        JsonObject site = r.store.find("sites", "siteCode", J.s(u, "siteCode"));
        return J.o("siteName", J.s(site, "siteName"), "siteCode", J.s(u, "siteCode"), "token", r.token(),
                "haveOrderNum", os.stream().filter(o -> J.i(o, "workSubState", 0) < 98).count(), "toSignForItNum", count(os, 10),
                "forDispatchingNum", count(os, 30), "forOutboundNum", os.stream().filter(o -> "10".equals(J.s(o, "deliverState")) && J.i(o, "outboundFlag", 0) == 0).count(),
                "cspAppImgDtoList", J.a(r.store.table("banners")));
    }

    private static List<JsonObject> filter(List<JsonObject> rows, Req r, java.util.function.Predicate<JsonObject> t) {
        String q = r.any("searchValue", "sqlWhere");
        int wt = r.i("workType", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            if (!t.test(o)) continue;
            if (wt > 0 && wt != J.i(o, "workType", 0)) continue;
            if (!J.blank(q) && !(J.s(o, "orderNo") + J.s(o, "waybillNo") + J.s(o, "receiverName") + J.s(o, "receiverMobile") + J.s(o, "workNo")).contains(q.trim())) continue;
            out.add(o);
        }
        return out;
    }

    /** A page of order views under the given key, with TW's pagination string. */
    static JsonObject page(Req r, List<JsonObject> rows, String key) {
        int[] pg = r.page();
        int from = Math.min(rows.size(), (pg[0] - 1) * pg[1]);
        List<JsonObject> part = rows.subList(from, Math.min(rows.size(), from + pg[1]));
        int pages = (rows.size() + pg[1] - 1) / pg[1];
        return J.o(key, J.a(part.stream().map(Orders::view).toList()), "total", rows.size(),
                "pagination", "pn=" + pg[0] + ",ps=" + pg[1] + ",pc=" + pages + ",cn=" + rows.size() + ",ci=" + from);
    }

    private static Object list(Req r) {
        int type = r.i("type", 80);
        String from = r.s("createBDate"), to = r.s("createEDate");
        List<JsonObject> rows = filter(mine(r), r, o -> {
            int st = J.i(o, "workSubState", 0);
            // 80 is the list of appointed orders not yet finished, dated by their appointment.
            if (type == 80 ? J.i(o, "appointmentFlag", 0) != 2 || st >= 98 : Orders.STATES.containsKey(type) ? st != type : st >= 98) return false;
            String c = String.valueOf(J.s(o, type == 80 ? "appointmentDate" : "createTime"));
            return (J.blank(from) || c.compareTo(from) >= 0) && (J.blank(to) || c.substring(0, Math.min(10, c.length())).compareTo(to) <= 0);
        });
        JsonObject out = page(r, rows, "siteCspWorkHeadDtoList");
        Map<String, JsonObject> sites = new LinkedHashMap<>();
        for (JsonObject o : rows) {
            String name = J.s(o, "pickAddrName");
            sites.computeIfAbsent(String.valueOf(name), k -> J.o("pickAddrName", name, "pickAddrCode", J.s(o, "pickAddrCode"),
                    "pickLinkName", J.s(o, "pickLinkName"), "pickLinkPhone", J.s(o, "pickLinkPhone"), "pickDetailAddr", J.s(o, "pickDetailAddr")));
        }
        out.add("cspWorkSiteDtoList", J.a(sites.values()));
        return out;
    }

    /** The flat site detail: the order's fields, its lists and what the site may do next. */
    static JsonObject detail(Req r, JsonObject o) {
        JsonObject d = Orders.view(o);
        int st = J.i(o, "workSubState", 0);
        d.addProperty("showVirtualPhone", J.i(o, "showVirtualPhone", 0) == 1);
        d.addProperty("appointmentBtnFlag", st == 20 || st == 30 ? 1 : 0);
        d.addProperty("dispatchingBtnFlag", st == 30 || st == 40 ? 1 : 0);
        d.addProperty("dispatchingEngFlag", st == 30 || st == 40 ? 2 : 1);
        d.addProperty("installEngFlag", (st == 30 || st == 40) && J.i(o, "workType", 0) != 10 ? 2 : 1);
        d.addProperty("dispatchingFlag", J.s(o, "engineerId") == null ? 1 : 2);
        d.addProperty("exceptionBtnFlag", st < 98 ? 1 : 0);
        d.add("cspWorkSiteDto", J.pick(o, "pickAddrName", "pickAddrCode", "pickLinkName", "pickLinkPhone", "pickDetailAddr"));
        d.add("cspWorkSysReasonDtoList", Orders.reasonList(r.store, "45"));
        // The detail screens read the customer, brand and category under these names.
        d.addProperty("userName", J.s(o, "receiverName"));
        d.addProperty("userAddr", J.s(o, "receiverDetailAddr"));
        d.addProperty("brandName", J.s(o, "brand"));
        d.addProperty("categoryName", J.s(r.store.find("categories", "categoryCode", J.s(o, "productCategoryCode")), "categoryName"));
        return d;
    }

    private static List<JsonObject> engineers(Req r) {
        String site = J.s(r.user(), "siteCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : r.store.where("users", u -> J.i(u, "loginUserType", 0) == 1 && String.valueOf(site).equals(J.s(u, "siteCode")))) {
            String id = J.s(u, "engineerId");
            long load = r.store.where("orders", o -> id.equals(J.s(o, "engineerId")) && !"50".equals(J.s(o, "deliverState"))).size();
            out.add(J.o("id", id, "name", J.s(u, "name"), "phone", J.s(u, "phone"), "orderCount", load, "recommend", 0));
        }
        out.sort((a, b) -> Long.compare(a.get("orderCount").getAsLong(), b.get("orderCount").getAsLong()));
        if (!out.isEmpty()) out.get(0).addProperty("recommend", 1);
        return out;
    }

    private static List<JsonObject> byJp(List<JsonObject> rows) {
        Map<String, JsonObject> jp = new LinkedHashMap<>();
        for (JsonObject o : rows) {
            if (J.i(o, "workSubState", 0) != 10) continue;
            String no = J.s(o, "jpOrderNo") == null ? J.s(o, "waybillNo") : J.s(o, "jpOrderNo");
            JsonObject g = jp.computeIfAbsent(no, k -> J.o("jpOrderNo", no, "totalOrderNum", 0, "workSumQty", 0, "scanQty", 0, "workNoList", new JsonArray()));
            g.addProperty("totalOrderNum", J.i(g, "totalOrderNum", 0) + 1);
            g.addProperty("workSumQty", J.i(g, "workSumQty", 0) + J.i(o, "totalPkgQty", 1));
            g.addProperty("scanQty", J.i(g, "scanQty", 0) + J.i(o, "siteScanQty", 0));
            g.getAsJsonArray("workNoList").add(J.s(o, "workNo"));
        }
        return new ArrayList<>(jp.values());
    }

    private static JsonObject pending(Req r, List<JsonObject> rows) {
        List<JsonObject> waiting = rows.stream().filter(o -> J.i(o, "workSubState", 0) == 10).toList();
        return J.o("cspWorkHeadDtoList", J.a(waiting.stream().map(Site::pendingRow).toList()), "orderCount", waiting.size(),
                "customerTotalCount", waiting.stream().map(o -> J.s(o, "receiverMobile")).distinct().count(),
                "volumeCount", waiting.stream().mapToInt(o -> J.i(o, "totalPkgQty", 1)).sum());
    }

    /** A waiting order with the item classes and quantity the pending-sign list shows. */
    private static JsonObject pendingRow(JsonObject o) {
        JsonObject v = Orders.view(o);
        JsonArray names = new JsonArray();
        int qty = 0;
        for (JsonElement item : o.has("cspWorkItemDtoList") ? o.getAsJsonArray("cspWorkItemDtoList") : new JsonArray()) {
            names.add(J.s(item.getAsJsonObject(), "itemName"));
            qty += J.i(item.getAsJsonObject(), "planQty", 1);
        }
        v.add("itemClassNameList", names);
        v.addProperty("customerTotalQty", qty);
        return v;
    }

    private static Object outScan(Req r, String no) {
        JsonObject o = Orders.first(mine(r), x -> no.equals(J.s(x, "orderNo")) || no.equals(J.s(x, "waybillNo")) || no.equals(J.s(x, "jpOrderNo")));
        if (o == null) throw Fail.bad("单号" + no + "不在本网点");
        if (J.i(o, "outboundFlag", 0) == 1) throw Fail.bad("该单已出库");
        String jp = r.s("jpNo");
        if (!J.blank(jp) && !jp.equals(J.s(o, "jpOrderNo"))) throw Fail.bad("单号" + no + "不属于集配单" + jp);
        if (r.store.find("outScans", "orderNo", J.s(o, "orderNo")) == null) {
            r.store.table("outScans").add(J.o("orderNo", J.s(o, "orderNo"), "jpNo", J.s(o, "jpOrderNo"), "siteCode", J.s(o, "siteCode")));
        }
        return J.o("detailFlag", J.arr(o, "cspWorkItemDtoList").size() > 1 ? 1 : 0, "orderNo", J.s(o, "orderNo"));
    }

    /** The site's orders that a swap names: by waybill number, else all those at the location before. */
    private static List<JsonObject> swapped(Req r) {
        JsonArray nos = J.arr(r.p, "waybillNos");
        String before = r.s("storageLocationCodeBefore");
        return filter(mine(r), r, o -> nos.isEmpty() ? before != null && before.equals(J.s(o, "storageLocation")) : nos.contains(J.get(o, "waybillNo")));
    }

    /** An order's storage-location row as the location screens read it. */
    private static JsonObject located(JsonObject o) {
        return J.o("orderNo", J.s(o, "orderNo"), "waybillNo", J.s(o, "waybillNo"), "storageLocationCode", J.s(o, "storageLocation"),
                "itemName", J.s(o, "itemName"), "receiverName", J.s(o, "receiverName"), "siteCode", J.s(o, "siteCode"), "subPackageQty", J.i(o, "totalPkgQty", 1));
    }

    /** One message per site order that needs the site: to sign, to appoint, to dispatch. */
    private static List<JsonObject> messages(Req r) {
        JsonObject u = r.user();
        JsonArray read = J.arr(u, "readMsgs");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : mine(r)) {
            int st = J.i(o, "workSubState", 0);
            String type = st == 10 ? "HAS_DELIVERY" : st == 20 ? "URGE" : st == 30 ? "WARING" : null;
            if (type == null) continue;
            String key = J.s(o, "orderNo") + ":" + type;
            out.add(J.o("orderNo", J.s(o, "orderNo"), "workType", J.s(o, "workType"), "msgType", type, "title", Orders.STATES.get(st),
                    "titleShow", Orders.STATES.get(st), "msg", J.s(o, "receiverName") + " " + J.s(o, "itemName"), "receiveName", J.s(o, "receiverName"),
                    "createTime", J.s(o, "createTime"), "showDate", J.s(o, "createTime"), "msgStatus", read.contains(J.tree(key)) ? 1 : 0,
                    "isRead", read.contains(J.tree(key)), "appointmentFlag", J.i(o, "appointmentFlag", 0), "appointmentDate", J.s(o, "appointmentDate"),
                    "dispatchFlag", J.s(o, "engineerId") == null ? 0 : 1, "appointmentTag", J.i(o, "appointmentTag", 0)));
        }
        return out;
    }

    private static Object markRead(Req r, String orderNo) {
        JsonObject u = r.user();
        JsonArray read = J.arr(u, "readMsgs");
        JsonArray types = J.arr(r.p, "msgTypeList");
        int n = 0;
        for (JsonObject m : messages(r)) {
            if (orderNo != null && !orderNo.equals(J.s(m, "orderNo"))) continue;
            if (!types.isEmpty() && !types.contains(J.get(m, "msgType"))) continue;
            if (J.i(m, "msgStatus", 0) == 0) {
                read.add(J.s(m, "orderNo") + ":" + J.s(m, "msgType"));
                n++;
            }
        }
        u.add("readMsgs", read);
        return J.o("count", n);
    }
}
