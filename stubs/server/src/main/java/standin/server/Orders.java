// Part of the stand-in for the app's backend server: the engineer's work orders.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Each row of the seed's "orders" table is one sub-order (workSubNo). Its list tab is deliverState
 * ("5" to appoint, "10" to pick up, "20" to handle, "50" archived) and its step is workSubState
 * (the codes of the app's WorkSubStateEnum: 20 to appoint, 40/50 delivery, 60 refused, 70 install,
 * 75 repair, 80 pick up at the door, 90 to warehouse, 99 cancelled, 100 finished, 120 re-appointment
 * under audit). Every call below moves those fields and writes a line to the order's workLog.
 */
final class Orders {
    private Orders() {
    }

    static final Map<Integer, String> STATES = new LinkedHashMap<>();

    static {
        String[] names = {"10", "待站点签收", "20", "待预约", "30", "待派工", "40", "待工程师接单-配送", "50", "待工程师处理-配送",
                "55", "待仓库审核", "60", "待工程师入库(拒签)-配送", "65", "待分公司审核拒签-配送", "70", "待工程师安装-安装",
                "75", "待工程师维修-维修", "80", "待工程师取件-上门取件", "85", "待工程师处理", "90", "待工程师入库-上门取件",
                "95", "待分公司审核取件-上门取件", "98", "已拦截", "99", "已取消", "100", "已完成", "110", "服务审核中",
                "115", "服务审核驳回", "120", "改约审核中", "125", "改约审核驳回"};
        for (int i = 0; i < names.length; i += 2) STATES.put(Integer.parseInt(names[i]), names[i + 1]);
    }

    static void register(StandInServer s) {
        s.route("cps/appPost/doCspWorkHeadSearch", Orders::search);
        s.route("cps/appPost/orderListTotal", r -> {
            List<JsonObject> mine = mine(r);
            return J.o("stayAppointmentCount", count(mine, "5"), "receiveCount", count(mine, "10"), "handleCount", count(mine, "20"));
        });
        s.route("cps/appPost/appointmentListTotal", r -> count(mine(r), "5"));
        s.rpc("AppInterfaceServer", "doCspWorkHeadsInfo", Orders::detail);
        s.rpc("AppInterfaceServer", "doCspWorkHeadsInfoComit", r -> {
            // With a date it is the engineer's change of appointment (the detail's YUYUE); an install order sends only its install time.
            if (r.s("appointmentDate") != null || r.s("installationDate") != null) return appoint(r);
            JsonObject o = order(r);
            if (J.i(o, "workSubState", 0) == 40) set(o, r, 50, null, "接单");
            return view(o);
        });
        s.rpc("AppInterfaceServer", "doCspSysReason", Orders::reasons);
        s.route("cps/appPost/doCspSysReason", r -> reasonList(r.store, r.any("reasonType", "type"))); // NewData<List<Reason>>
        // The change reasons come in groups, each with its items (cspWorkSysReasonItemDtoList).
        s.route("cps/appPost/doCspChangeAppointmentReason", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement x : reasonList(r.store, r.any("reasonType", "type"))) {
                items.add(J.o("itemReasonCode", J.s(x.getAsJsonObject(), "reasonCode"), "itemReasonName", J.s(x.getAsJsonObject(), "reasonName")));
            }
            return J.a(List.of(J.o("reasonType", r.any("reasonType", "type"), "cspWorkSysReasonItemDtoList", items)));
        });
        s.route("cps/appPost/doCspAppointment", r -> {
            // ActDeliveryDetail books every selected order of a set (workNos) at once.
            Object out = null;
            for (JsonElement no : J.arr(r.p, "workNos")) {
                r.p.addProperty("workNo", no.getAsString());
                out = appoint(r);
            }
            return out != null ? out : appoint(r);
        });
        // The orders of a set (套送 tsOrderNo, 套卸 jpOrderNo) in one list tab, for ActDeliveryDetail.
        s.route("cps/appPost/appointmentSearch", r -> {
            String jp = r.s("jpOrderNo"), ts = r.s("tsOrderNo"), tab = r.s("deliverState");
            return J.a(new ArrayList<>(mine(r).stream()
                    .filter(o -> jp != null ? jp.equals(J.s(o, "jpOrderNo")) : ts != null && ts.equals(J.s(o, "tsOrderNo")))
                    .filter(o -> J.blank(tab) || tab.equals(J.s(o, "deliverState"))).map(Orders::view).toList()));
        });
        s.route("cps/appPost/getAppointmentRemark", r -> {
            JsonObject o = order(r);
            // An AW order (awOrder 1) gets the next day's slots as the recommendation.
            return J.o("remark", J.s(o, "networkAppointmentRemark"), "appointmentMsg", J.s(o, "appointmentMsg"),
                    "timeSlots", timeSlots(), "headTips", null, "awRecommendDate", J.i(o, "awOrder", 0) == 1 ? J.a(List.of(timeSlots().get(1))) : null);
        });
        s.route("cps/appPost/validateAppointmentTimeSlot", r -> {
            String slot = r.any("selectedDate", "appointmentDate", "serviceTime");
            boolean ok = slot != null && slot.compareTo(Store.today()) >= 0;
            return J.o("valid", ok, "result", ok, "message", ok ? null : "预约时间不能早于今天");
        });
        s.route("cps/appPost/appointmentFailSubmit", r -> {
            JsonObject o = order(r);
            o.addProperty("appointmentFailCount", J.i(o, "appointmentFailCount", 0) + 1);
            o.addProperty("nextAppointmentDate", r.s("nextAppointmentDate"));
            log(o, r, "预约失败：" + r.any("faultReasonName", "faultReasonCode", "remark"));
            return J.o("success", true, "message", "已记录第" + J.i(o, "appointmentFailCount", 0) + "次预约失败");
        });
        s.route("cps/appPost/doCspWorkHeadLeaveFor", r -> {
            JsonObject o = handling(r);
            if (J.i(o, "leaveFlag", 0) == 1) throw Fail.bad("已出发，请勿重复操作");
            o.addProperty("leaveFlag", 1);
            o.addProperty("leaveTime", Store.now());
            log(o, r, "出发");
            return view(o);
        });
        s.route("cps/appPost/doCspWorkHeadArrive", Orders::arrive);
        s.route("cps/appPost/queryLongAndLat", r -> {
            JsonObject o = order(r);
            return J.o("latitude", J.d(o, "receiverLat", 0), "longitude", J.d(o, "receiverLng", 0),
                    "lat", J.d(o, "receiverLat", 0), "lng", J.d(o, "receiverLng", 0));
        });
        s.route("cps/site/doUpdatePhone", r -> {
            // The app sends only the order: it fetches the customer's numbers as the order now holds them.
            JsonObject o = order(r);
            String customer = J.s(o, "customerPhone");
            return J.o("consMobilephone", J.s(o, "receiverMobile"), "customerPhone", customer != null ? customer : J.s(o, "receiverMobile"));
        });
        // Pick-up of goods: scan a waybill, then commit what was scanned.
        s.rpc("AppInterfaceServer", "doCspCodeScanningDelivery", r -> {
            String waybill = r.need("waybillNo");
            JsonObject o = first(mine(r), x -> waybill.equals(J.s(x, "waybillNo")) && "10".equals(J.s(x, "deliverState")));
            // 10001: another engineer's waybill waiting for pickup; the app asks whether to take it over (dispatchPick).
            if (o == null && first(r.store.table("orders"), x -> waybill.equals(J.s(x, "waybillNo")) && "10".equals(J.s(x, "deliverState"))
                    && !J.blank(J.s(x, "engineerId"))) != null) throw new Fail(10001, "运单号" + waybill + "已分配给其他工程师，是否改派给自己提货？");
            if (o == null) throw Fail.bad("运单号" + waybill + "不在待取货列表");
            int pk = J.i(o, "totalPkgQty", 1);
            o.addProperty("scanSumQty", Math.min(pk, J.i(o, "scanSumQty", 0) + 1));
            int all = 0, plan = 0;
            for (JsonObject x : mine(r)) {
                if (!"10".equals(J.s(x, "deliverState"))) continue;
                all += J.i(x, "scanSumQty", 0);
                plan += J.i(x, "totalPkgQty", 1);
            }
            return J.o("allScanSumQty", all, "receiverSumQty", plan, "waybillNo", waybill, "cspWorkHeadDtoList", J.a(List.of(view(o))));
        });
        s.rpc("AppInterfaceServer", "doCspWorkHeadDqComit", r -> {
            int n = 0;
            for (JsonObject o : mine(r)) {
                if ("10".equals(J.s(o, "deliverState")) && J.i(o, "scanSumQty", 0) > 0) {
                    picked(o, r);
                    n++;
                }
            }
            if (n == 0) throw Fail.bad("请先扫描运单");
            return J.o("count", n);
        });
        s.route("cps/appPost/dispatchPick", Orders::pickByWaybill);
        s.route("cps/appPost/wayBillPick", Orders::pickByWaybill);
        s.route("cps/appPost/receive/cainiao/order/get", r -> {
            String batch = r.any("batchNo", "waybillNo", "code");
            return J.a(J.blank(batch) ? List.of() : new ArrayList<>(mine(r).stream()
                    .filter(o -> batch.equals(J.s(o, "batchNo")) || batch.equals(J.s(o, "waybillNo"))).map(Orders::view).toList()));
        });
        s.route("csp/app/doPickUpChangeQty", r -> changeQty(r, "pickQty"));
        s.route("cps/site/doAvisaUpChangeQty", r -> changeQty(r, "rejectPickQty"));
        // Contacting the customer: a code to the customer (checked on sign-for), virtual number, call log.
        s.rpc("AppInterfaceServer", "doCspWorkHeadSendCode", r -> {
            JsonObject o = order(r);
            String phone = J.s(o, "receiverMobile");
            o.addProperty("signCodeKey", r.store.sendCode(phone, "sign:" + J.s(o, "workSubNo")));
            o.addProperty("sendCodeFlag", 1);
            log(o, r, "发送签收验证码");
            return J.o("msg", "验证码已发送", "receiverMobile", mask(phone));
        });
        // TwUtil.getVirtualPhone reads the number as the data string; the SMS template (asked with the token alone) comes in msg.
        s.route("csp/app/virthual/phone/get", r -> {
            JsonObject o = order(r);
            String tail = J.s(o, "receiverMobile").substring(7);
            return "170" + tail + String.format("%04d", Math.abs(J.s(r.user(), "phone").hashCode()) % 10000);
        });
        s.route("csp/app/socialEngineer/showMessage", r -> Route.Raw.ok(J.o("msg",
                "您好，我是" + J.s(r.user(), "name") + "，负责您订单的上门服务，电话未能接通，请回电。")));
        s.route("csp/app/socialEngineer/saveCallWorkLog", r -> {
            JsonObject o = order(r);
            o.addProperty("callCount", J.i(o, "callCount", 0) + 1);
            log(o, r, "联系客户");
            return J.o("callCount", o.get("callCount"));
        });
        s.route("cps/appPost/checkVoiceBroadCast", r -> {
            String phone = r.any("phone", "receiverMobile", "mobile");
            return J.o("flag", phone != null && phone.matches("1\\d{10}") ? 1 : 0);
        });
        // Sign for delivery.
        s.route("cps/appPost/doCspWorkHeadReceive", Orders::signFor);
        s.route("cps/appPost/doCspWorkHeadReceiveArrive", r -> {
            JsonObject o = handling(r);
            if (J.i(o, "arriveFlag", 0) != 2) {
                o.addProperty("arriveFlag", 2);
                o.addProperty("arriveTime", Store.now());
            }
            return signFor(r);
        });
        s.route("cps/appPost/checkXcxUserSignScan", r -> {
            JsonObject o = order(r);
            // ActXCXCode takes any data as "signed": an unsigned order answers with none.
            return J.i(o, "userSignFlag", 0) != 1 ? null : J.o("signFlag", 1, "userSignTime", J.s(o, "userSignTime"));
        });
        s.route("cps/appPost/checkTsOrder", r -> {
            JsonObject o = order(r);
            return J.o("tsFlag", J.s(o, "tsFlag"), "workSubState", o.get("workSubState"), "finish", J.i(o, "workSubState", 0) == 100);
        });
        s.rpc("AppInterfaceServer", "doCspWorkHeadRefuse", r -> {
            JsonObject o = handling(r);
            o.addProperty("rejectReason", r.any("reasonName", "remark", "reasonCode"));
            o.addProperty("rejectedFlag", 1);
            set(o, r, 60, "20", "客户拒收");
            return view(o);
        });
        // Customer-side scan count of a business sign-for: the scanned code (waybillNo) adds one to its own item; the order's
        // waybill or a sub-waybill of no single item adds to the first unfinished item; a code not of the order is refused.
        s.rpc("AppInterfaceServer", "scanAddCustScanQty", r -> {
            JsonObject o = order(r);
            String code = r.need("waybillNo"), of = code.equals(J.s(o, "waybillNo")) ? "" : null; // the item code scanned, "" any
            for (JsonElement e : J.arr(o, "packageDetailDtoList")) {
                JsonArray in = J.arr(e.getAsJsonObject(), "packageItems");
                if (code.equals(J.s(e.getAsJsonObject(), "subWaybillNo"))) of = in.size() == 1 ? J.s(in.get(0).getAsJsonObject(), "itemCode") : "";
            }
            for (JsonElement e : J.arr(o, "cspWorkItemDtoList")) if (code.equals(J.s(e.getAsJsonObject(), "itemCode"))) of = code;
            if (of == null) throw Fail.bad("条码" + code + "不属于本工单");
            JsonObject item = null;
            for (JsonElement e : J.arr(o, "cspWorkItemDtoList")) {
                JsonObject it = e.getAsJsonObject();
                if (item == null && (of.isEmpty() || of.equals(J.s(it, "itemCode"))) && J.i(it, "finishQty", 0) < J.i(it, "planQty", 1)) item = it;
            }
            if (item == null) throw Fail.bad("商品已全部扫描");
            item.addProperty("finishQty", J.i(item, "finishQty", 0) + 1);
            JsonObject v = view(o);
            v.add("itemDtoList", J.arr(o, "cspWorkItemDtoList").deepCopy());
            return v;
        });
        s.rpc("AppInterfaceServer", "cleanCustScanQty", r -> {
            JsonObject o = order(r);
            for (JsonElement e : J.arr(o, "cspWorkItemDtoList")) {
                JsonObject it = e.getAsJsonObject();
                if (r.s("itemId") == null || r.s("itemId").equals(J.s(it, "itemId"))) it.addProperty("finishQty", 0);
            }
            return view(o);
        });
        // Install, service and punch finish.
        s.route("cps/appPost/doCspWorkHeadInstallFinish", r -> {
            JsonObject o = handling(r);
            if (J.i(o, "arriveFlag", 0) != 2) throw Fail.bad("请先到达客户地址");
            int st = J.i(o, "workSubState", 0);
            if (st != 70 && st != 75 && st != 85 && st != 115) throw Fail.bad("当前状态不能完工：" + STATES.get(st));
            copyIn(o, r, "snCode", "installImgList", "remark", "installMethod", "cspWorkInstallDtoList");
            finish(o, r, "安装完工");
            return view(o);
        });
        // The install record (AnZhuangDangAnActivity, ChargingPileAct): one install per sub-order, a line per item.
        s.rpc("AppInterfaceServer", "doCspWorkHeadInstallInfo", r -> {
            JsonObject o = order(r);
            JsonObject v = view(o);
            JsonArray items = new JsonArray();
            for (JsonElement e : J.arr(o, "cspWorkItemDtoList")) {
                JsonObject it = e.getAsJsonObject().deepCopy();
                it.addProperty("installNo", J.s(o, "workSubNo"));
                it.addProperty("installQty", J.s(it, "planQty"));
                items.add(it);
            }
            v.addProperty("installNo", J.s(o, "workSubNo"));
            v.add("cspWorkInstallItemDtoList", items);
            v.add("acceptItemList", J.arr(o, "cspWorkItemDtoList").deepCopy());
            return J.o("cspWorkInstallDtoList", J.a(List.of(v)));
        });
        s.route("cps/appPost/doCspWorkHeadServiceFinish", r -> {
            JsonObject o = handling(r);
            checkCustomerCode(o, r);
            copyIn(o, r, "cspWorkServiceDtoList", "signType", "userName");
            finish(o, r, "卸货完成");
            return view(o);
        });
        s.route("cps/appPost/doCspWorkHeadBoreDismantleFinish", r -> {
            JsonObject o = handling(r);
            copyIn(o, r, "signImageUrl", "imgRemarkDtoList", "cspWorkServiceDtoList");
            finish(o, r, "打孔/拆机完工");
            return null;
        });
        s.route("cps/appPost/aquashieldSnCheck", r -> {
            String sn = r.need("snCode", "sn");
            boolean ok = sn.matches("[A-Za-z0-9]{8,32}");
            return J.o("checkResult", ok, "result", ok ? 1 : 0, "msg", ok ? "校验通过" : "SN码格式不正确");
        });
        s.route("cps/appPost/getAddedScanCode", r -> {
            JsonObject o = order(r);
            return J.o("scanCodeList", J.arr(o, "snList"), "count", J.arr(o, "snList").size());
        });
        // Pick-up at the door, QC, warehousing.
        s.route("cps/appPost/doCspWorkHeadPickUp", r -> {
            JsonObject o = handling(r);
            if (J.i(o, "workSubState", 0) != 80) throw Fail.bad("当前状态不能取件：" + STATES.get(J.i(o, "workSubState", 0)));
            copyIn(o, r, "snCode", "imgList", "remark", "cspWorkTakeItemDtoList");
            set(o, r, 90, "20", "已取件");
            return view(o);
        });
        s.route("cps/appPost/getWorkTakeInfo", r -> {
            JsonObject v = view(order(r));
            v.add("cspWorkTakeItemDtoList", J.arr(v, "cspWorkItemDtoList"));
            return J.o("cspWorkTakeDtoList", J.a(List.of(v)));
        });
        s.route("cps/appPost/checkItemSnCode", r -> {
            JsonObject o = order(r);
            String sn = r.need("snCode", "sn");
            boolean own = J.arr(o, "snList").contains(J.tree(sn)) || sn.startsWith(J.s(o, "itemCode") == null ? "#" : J.s(o, "itemCode"));
            return J.o("checkResult", own ? 1 : 0, "checkMessage", own ? null : "机身条码与商品不符，请重新扫描");
        });
        // Quality inspection (QualityDetail): the questions are the descriptions to pick; a submit waits for the customer (1).
        s.route("cps/appPost/queryQualityTestInfo", r -> {
            JsonObject o = order(r);
            JsonArray descs = new JsonArray();
            for (JsonObject q : r.store.table("qualityQuestions")) descs.add(J.o("name", J.s(q, "id"), "value", J.s(q, "question")));
            return J.o("itemName", J.s(o, "itemName"), "qualityTestRemark", "请按实物情况选择质检描述",
                    "qualityTestAttrs", J.a(List.of(J.o("name", "品牌", "value", J.s(o, "brand")), J.o("name", "型号", "value", J.s(o, "itemCode")))),
                    "qualityTestDescConfigs", descs, "selectedQualityTestDescs", J.arr(o, "selectedQualityTestDescs"),
                    "specialRemark", J.s(o, "specialRemark"), "realFee", J.d(o, "realFee", 0), "imgUrls", J.arr(o, "qualityImgUrls"),
                    "qualityTestStatus", J.i(o, "qualityTestStatus", 0));
        });
        s.route("cps/appPost/qualityTest", r -> {
            JsonObject o = order(r);
            if (J.arr(r.p, "selectedQualityTestDescs").isEmpty()) throw Fail.bad("请选择质检描述");
            copyIn(o, r, "selectedQualityTestDescs", "specialRemark", "realFee");
            if (J.get(r.p, "imgUrls") != null) o.add("qualityImgUrls", J.arr(r.p, "imgUrls").deepCopy());
            o.addProperty("qualityTestStatus", 1);
            log(o, r, "提交质检，待用户确认");
            return J.o("qualityTestStatus", 1);
        });
        s.route("cps/appPost/queryQualityTestStatus", r -> J.i(order(r), "qualityTestStatus", 0));
        // Warehousing: the record of an order to put back (refused 60, picked up 90).
        s.route("csp/app/doAppWarehousing", r -> {
            JsonObject o = order(r);
            JsonObject w = J.obj(o, "warehousing");
            JsonObject v = J.o("orderNo", J.s(o, "orderNo"), "workNo", J.s(o, "workNo"), "warehousingType", J.s(w, "warehousingType"),
                    "warehousingNum", J.s(w, "warehousingNum"), "note", J.s(w, "note"), "workSubState", o.get("workSubState"));
            JsonArray imgs = new JsonArray();
            for (int i = 1; i <= 3; i++) imgs.add(J.o("img" + i, J.s(w, "img" + i), "isRequired", i == 1 ? 1 : 0, "imgRemark", "入仓照片" + i));
            v.add("imgRemarkDtoList", imgs);
            return v;
        });
        s.route("csp/app/doAppWarehousingSubmit", r -> {
            JsonObject o = order(r);
            int st = J.i(o, "workSubState", 0);
            if (st != 60 && st != 90) throw Fail.bad("当前状态不能入库：" + STATES.get(st));
            if (J.blank(r.s("img1"))) throw Fail.bad("请上传入仓照片");
            JsonObject w = J.pick(r.p, "warehousingType", "warehousingNum", "note", "img1", "img2", "img3");
            w.addProperty("time", Store.now());
            o.add("warehousing", w);
            if (st == 60) set(o, r, 65, "20", "拒签入库，待分公司审核");
            else finish(o, r, "取件入库");
            return view(o);
        });
        // Exceptions, cancel.
        s.rpc("AppInterfaceServer", "doCspWorkSysReasonComit", r -> {
            JsonObject o = order(r);
            String reason = r.any("reasonName", "reasonCode", "remark");
            addTo(o, "exceptionList", J.o("reason", reason, "time", Store.now(), "isTakeFail", r.i("isTakeFail", 0)));
            if (r.i("isTakeFail", 0) == 2) set(o, r, 95, "20", "取件失败：" + reason);
            else log(o, r, "异常反馈：" + reason);
            return view(o);
        });
        s.route("cps/appPost/exceptionFeedBackCommit", r -> {
            JsonObject o = order(r);
            JsonObject e = J.o("reason", r.any("reasonName", "reasonCode", "remark", "content"), "time", Store.now());
            copyIn(e, r, "reasonCode", "remark", "exceptionType", "engineerArriveDistance", "engineerActualDetailAddr",
                    "receiverActualDetailAddr", "currentLat", "currentLng", "uploadList");
            addTo(o, "exceptionList", e);
            log(o, r, "异常反馈");
            return null; // no data: the callers read none (NewData<Objects> among them)
        });
        s.rpc("AppInterfaceServer", "doCspWorkDqSysReason", Orders::reasons);
        s.rpc("AppInterfaceServer", "doCspWorkDqSysReasonComit", r -> {
            JsonObject o = order(r);
            addTo(o, "exceptionList", J.o("reason", r.any("reasonName", "reasonCode"), "itemReason", r.s("itemReasonName"),
                    "uploadList", J.arr(r.p, "uploadList").deepCopy(), "time", Store.now()));
            log(o, r, "取货异常");
            return view(o);
        });
        s.rpc("AppInterfaceServer", "doCspWorkHeadInstallCancel", r -> {
            JsonObject o = handling(r);
            o.addProperty("cancelReason", r.any("reasonName", "reasonCode", "remark"));
            set(o, r, 99, "50", "中止任务");
            return view(o);
        });
        s.route("cps/appPost/doChargeTechnical", r -> J.o("chargeTechnicals",
                J.o("chargeList", J.a(List.of()), "technicalList", J.a(r.store.table("technicals")))));
        s.route("cps/appPost/selectMaterialByOrderNo", r -> J.arr(order(r), "materialList"));
        s.route("cps/appPost/engineerDeliverRemind", r -> J.o("expireNum", mine(r).stream()
                .filter(o -> "20".equals(J.s(o, "deliverState")) && J.s(o, "expectArriveDate") != null
                        && J.s(o, "expectArriveDate").compareTo(Store.today()) < 0).count()));
    }

    // ---- the calls ----

    private static Object search(Req r) {
        String state = r.any("deliverState", "orderState");
        String q = r.s("sqlWhere");
        String pickSite = r.s("pickAddrName");
        String day = r.s("deliveryStartDate");
        List<JsonObject> rows = new ArrayList<>();
        Map<String, JsonObject> sites = new LinkedHashMap<>();
        for (JsonObject o : mine(r)) {
            if (state != null && !state.equals(J.s(o, "deliverState"))) continue;
            if (!J.blank(q) && !matches(o, q)) continue;
            if ("50".equals(state) && !J.blank(day) && !String.valueOf(J.s(o, "finishDate")).startsWith(day)) continue;
            if ("10".equals(state)) {
                String name = J.s(o, "pickAddrName");
                JsonObject site = sites.computeIfAbsent(String.valueOf(name), k -> J.o("pickAddrName", name,
                        "pickAddrCode", J.s(o, "pickAddrCode"), "pickLinkName", J.s(o, "pickLinkName"), "pickLinkPhone", J.s(o, "pickLinkPhone"),
                        "pickDetailAddr", J.s(o, "pickDetailAddr"), "sourceSystem", J.s(o, "sourceSystem"), "totalPkgQty", 0, "orderCount", 0));
                site.addProperty("totalPkgQty", J.i(site, "totalPkgQty", 0) + J.i(o, "totalPkgQty", 1));
                site.addProperty("orderCount", J.i(site, "orderCount", 0) + 1);
                if (!J.blank(pickSite) && !pickSite.equals(name)) continue;
            }
            rows.add(view(o));
        }
        int[] pg = r.page();
        int from = Math.min(rows.size(), (pg[0] - 1) * pg[1]);
        List<JsonObject> page = "10".equals(state) ? rows : rows.subList(from, Math.min(rows.size(), from + pg[1]));
        return J.o("cspWorkHeadDtoList", J.a(page), "cspWorkSiteDtoList", J.a(sites.values()), "total", rows.size(),
                "pageNo", pg[0], "pageSize", pg[1]);
    }

    private static Object detail(Req r) {
        JsonObject o = order(r);
        JsonObject v = view(o);
        JsonObject out = J.o("cspWorkInfoDtoList", J.a(List.of(v)));
        for (String k : new String[]{"cspWorkItemDtoList", "phonesList", "imgList", "signImgList", "installImgList", "materialList",
                "serviceList", "cspWorkServiceInfoDtoList", "businessLabelList"}) {
            out.add(k, J.arr(o, k).deepCopy());
        }
        out.add("cspWorkSysReasonDtoList", reasonList(r.store, r.s("reasonType")));
        return out;
    }

    private static Object reasons(Req r) {
        return J.o("cspWorkSysReasonDtoList", reasonList(r.store, r.any("reasonType", "type")));
    }

    static JsonArray reasonList(Store store, String type) {
        JsonArray a = new JsonArray();
        for (JsonObject x : store.table("reasons")) if (type == null || type.equals(J.s(x, "reasonType"))) a.add(x);
        return a;
    }

    private static Object appoint(Req r) {
        JsonObject o = order(r);
        int st = J.i(o, "workSubState", 0);
        if (st >= 98 && st <= 100) throw Fail.bad("工单已" + STATES.get(st) + "，不能预约");
        String when = r.any("appointmentDate", "serviceTime", "selectedDate", "installationDate");
        if (J.blank(when)) throw Fail.bad("请选择预约时间");
        if (r.s("selectedTimeSlot") != null) when = when + " " + r.s("selectedTimeSlot");
        if (when.compareTo(Store.today()) < 0) throw Fail.bad("预约时间不能早于今天");
        boolean change = J.i(o, "appointmentFlag", 0) == 2;
        if (change && J.blank(r.any("reasonCode", "reasonName"))) throw Fail.bad("改约请选择原因");
        addTo(o, "appointmentList", J.o("appointmentDate", when, "installationDate", r.s("installationDate"),
                "reasonCode", r.s("reasonCode"), "reasonName", r.s("reasonName"), "remark", r.s("remark"), "time", Store.now()));
        o.addProperty("serviceTime", when);
        o.addProperty("appointmentDate", when);
        if (r.s("installationDate") != null) o.addProperty("installationDate", r.s("installationDate"));
        o.addProperty("appointmentFlag", 2);
        o.addProperty("appointmentTag", change ? 2 : 1);
        if (r.s("remark") != null) o.addProperty("networkAppointmentRemark", r.s("remark"));
        if ("5".equals(J.s(o, "deliverState"))) {
            boolean pick = J.i(o, "needPick", 0) == 1;
            int next = switch (J.i(o, "workType", 0)) {
                case 10 -> 50;
                case 20, 30 -> pick ? 50 : 70;
                case 40, 45 -> 80;
                case 50, 150 -> 75;
                default -> 85;
            };
            set(o, r, next, pick ? "10" : "20", (change ? "改约：" : "预约：") + when);
        } else {
            log(o, r, (change ? "改约：" : "预约：") + when);
        }
        return J.o("appointmentTag", o.get("appointmentTag"), "serviceTime", when, "workSubNo", J.s(o, "workSubNo"));
    }

    private static Object arrive(Req r) {
        JsonObject o = handling(r);
        double lat = J.d(r.p, "currentLat", Double.NaN), lng = J.d(r.p, "currentLng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) throw Fail.bad("未获取到当前位置");
        double m = meters(lat, lng, J.d(o, "receiverLat", lat), J.d(o, "receiverLng", lng));
        int limit = J.i(o, "arriveDistance", 500);
        if (m > limit && J.i(o, "arriveExceptionFlag", 0) != 1) {
            throw Fail.bad("距离客户地址" + Math.round(m) + "米，超出" + limit + "米范围，请到达后再操作");
        }
        o.addProperty("arriveFlag", 2);
        o.addProperty("arriveTime", Store.now());
        o.addProperty("engineerActualDetailAddr", r.s("engineerActualDetailAddr"));
        log(o, r, "到达（" + Math.round(m) + "米）");
        return J.o("arriveFlag", 2, "distance", Math.round(m));
    }

    private static Object pickByWaybill(Req r) {
        String waybill = r.need("waybillNo");
        JsonObject o = first(r.store.table("orders"), x -> waybill.equals(J.s(x, "waybillNo")));
        if (o == null) throw Fail.bad("运单号" + waybill + "不存在");
        JsonObject u = r.user();
        if (!"10".equals(J.s(o, "deliverState"))) throw Fail.bad("运单" + waybill + "不是待取货状态");
        o.addProperty("engineerId", J.s(u, "engineerId"));
        int ticked = J.arr(r.p, "subWayBillNoList").size(); // the sub-waybills the engineer ticked, else the whole waybill
        o.addProperty("scanSumQty", ticked > 0 ? ticked : J.i(o, "totalPkgQty", 1));
        picked(o, r);
        return view(o);
    }

    private static void picked(JsonObject o, Req r) {
        int st = J.i(o, "workSubState", 0);
        set(o, r, st == 40 ? 50 : st, "20", "已取货");
        o.addProperty("userTakeTime", Store.now());
    }

    private static Object changeQty(Req r, String field) {
        JsonObject o = order(r);
        int qty = r.i("qty", r.i("changeQty", r.i("pickQty", -1)));
        if (qty < 0 || qty > J.i(o, "totalPkgQty", 1)) throw Fail.bad("数量不正确");
        o.addProperty(field, qty);
        log(o, r, "修改数量 " + field + "=" + qty);
        return view(o);
    }

    private static Object signFor(Req r) {
        JsonObject o = handling(r);
        int st = J.i(o, "workSubState", 0);
        if (st != 50 && st != 85) throw Fail.bad("当前状态不能签收：" + STATES.get(st));
        checkCustomerCode(o, r);
        JsonArray items = J.arr(r.p, "cspWorkItemList");
        int signed = 0, rejected = 0;
        for (JsonElement e : items) {
            if (!e.isJsonObject()) continue;
            JsonObject it = e.getAsJsonObject();
            // The business form without the gray flag sends the signed count as finishQty.
            signed += J.i(it, "goodSignQty", J.i(it, "finishQty", 0));
            rejected += J.i(it, "goodRejectQty", 0) + J.i(it, "packingDmgRejectQty", 0) + J.i(it, "machineDmgRejectQty", 0)
                    + J.i(it, "finalRejectQty", 0);
        }
        o.addProperty("userSignTime", Store.now());
        o.addProperty("userSignType", r.i("signType", 1));
        copyIn(o, r, "signImgList", "signImageUrl", "userName", "uploadList");
        if (!items.isEmpty()) {
            o.addProperty("realSignQty", signed);
            o.addProperty("rejectQty", rejected);
        }
        int wt = J.i(o, "workType", 0);
        if (!items.isEmpty() && signed == 0) set(o, r, 60, "20", "全部拒签");
        else if (wt == 20 || wt == 30) set(o, r, 70, "20", "签收，待安装");
        else finish(o, r, rejected > 0 ? "部分签收" : "签收");
        return view(o);
    }

    /** Orders flagged msgCodeCheck need the code sent to the customer by doCspWorkHeadSendCode. */
    private static void checkCustomerCode(JsonObject o, Req r) {
        if (J.i(o, "msgCodeCheck", 0) != 1) return;
        r.store.checkCode(J.s(o, "signCodeKey"), r.any("mobileCode", "code", "msgCode"), "sign:" + J.s(o, "workSubNo"));
        o.remove("signCodeKey");
    }

    // ---- helpers ----

    /** The signed-in engineer's orders. */
    static List<JsonObject> mine(Req r) {
        String id = J.s(r.user(), "engineerId");
        return r.store.where("orders", o -> id != null && id.equals(J.s(o, "engineerId")));
    }

    private static int count(List<JsonObject> rows, String state) {
        return (int) rows.stream().filter(o -> state.equals(J.s(o, "deliverState"))).count();
    }

    /** The order the call names (workSubNo, orderNo, workNo or waybillNo), visible to the caller. */
    static JsonObject order(Req r) {
        JsonObject u = r.user();
        JsonObject o = null;
        for (String k : new String[]{"workSubNo", "orderNo", "workNo", "waybillNo", "tsOrderNo", "jpOrderNo"}) {
            String v = r.s(k);
            if (!J.blank(v)) {
                o = r.store.find("orders", k, v);
                if (o != null) break;
            }
        }
        if (o == null && r.s("acceptId") != null) o = r.store.find("orders", "workNo", r.s("acceptId"));
        String itemId = r.s("itemId");
        if (o == null && itemId != null) {
            o = first(r.store.table("orders"), x -> J.arr(x, "cspWorkItemDtoList").asList().stream()
                    .anyMatch(e -> itemId.equals(J.s(e.getAsJsonObject(), "itemId"))));
        }
        if (o == null) throw Fail.bad("工单不存在");
        int type = J.i(u, "loginUserType", 1);
        boolean visible = switch (type) {
            case 2 -> String.valueOf(J.s(u, "siteCode")).equals(J.s(o, "siteCode"));
            case 3 -> String.valueOf(J.s(u, "companyCode")).equals(J.s(o, "companyCode"));
            default -> String.valueOf(J.s(u, "engineerId")).equals(J.s(o, "engineerId"));
        };
        if (!visible) throw Fail.bad("无权查看该工单");
        return o;
    }

    /** An order that is in the engineer's handle tab. */
    private static JsonObject handling(Req r) {
        JsonObject o = order(r);
        if (!"20".equals(J.s(o, "deliverState"))) throw Fail.bad("工单不在待处理状态");
        return o;
    }

    static void set(JsonObject o, Req r, int subState, String deliverState, String what) {
        o.addProperty("workSubState", subState);
        if (deliverState != null) o.addProperty("deliverState", deliverState);
        log(o, r, what);
    }

    static void finish(JsonObject o, Req r, String what) {
        o.addProperty("finishDate", Store.now());
        o.addProperty("realInstallDate", Store.now());
        set(o, r, 100, "50", what);
    }

    static void log(JsonObject o, Req r, String what) {
        JsonObject u = r.userOrNull();
        addTo(o, "workLog", J.o("time", Store.now(), "content", what, "operator", u == null ? null : J.s(u, "name"),
                "workSubState", o.get("workSubState")));
    }

    static void addTo(JsonObject o, String list, JsonObject item) {
        if (!o.has(list) || !o.get(list).isJsonArray()) o.add(list, new JsonArray());
        o.getAsJsonArray(list).add(item);
    }

    private static void copyIn(JsonObject o, Req r, String... keys) {
        for (String k : keys) {
            JsonElement v = J.get(r.p, k);
            if (v != null && !v.isJsonNull()) o.add(k, v.deepCopy());
        }
    }

    /** The order as lists show it, with its state text. */
    static JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("signCodeKey");
        int st = J.i(o, "workSubState", 0);
        v.addProperty("orderStatusStr", STATES.getOrDefault(st, String.valueOf(st)));
        v.addProperty("showMsg", STATES.getOrDefault(st, ""));
        v.addProperty("deliverStateTag", J.s(o, "deliverState"));
        return v;
    }

    private static boolean matches(JsonObject o, String q) {
        for (String k : new String[]{"orderNo", "workNo", "workSubNo", "waybillNo", "receiverName", "receiverMobile", "customerOrderNo"}) {
            String v = J.s(o, k);
            if (v != null && v.contains(q.trim())) return true;
        }
        return false;
    }

    static JsonObject first(List<JsonObject> rows, java.util.function.Predicate<JsonObject> t) {
        for (JsonObject o : rows) if (t.test(o)) return o;
        return null;
    }

    static String mask(String phone) {
        return phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Appointment slots for the next seven days. */
    static JsonArray timeSlots() {
        JsonArray a = new JsonArray();
        java.time.LocalDate d = java.time.LocalDate.now();
        for (int i = 0; i < 7; i++) {
            a.add(J.o("date", d.plusDays(i).toString(), "times", J.a(List.of("08:00-12:00", "12:00-18:00", "18:00-21:00"))));
        }
        return a;
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double p = Math.PI / 180;
        double a = Math.pow(Math.sin((lat2 - lat1) * p / 2), 2)
                + Math.cos(lat1 * p) * Math.cos(lat2 * p) * Math.pow(Math.sin((lng2 - lng1) * p / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
