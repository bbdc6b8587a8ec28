// Part of the stand-in for the app's backend server: the cps/appPost multiplexer and its payment actions.
package standin.server;

import com.google.gson.JsonObject;

/*
 * TW's getNewData, and a few Retrofit bodies, post {token, classid:"com.csp.adapp.<X>", action, params}
 * to cps/appPost; the areas register those actions with StandInServer.rpc(X, action, route).
 * Payments are an outside service: a reference is unpaid unless a test called StandInServer.setPaid.
 */
final class AppPost {
    private AppPost() {
    }

    static void register(StandInServer s) {
        s.route("cps/appPost", r -> {
            String cls = J.s(r.body, "classid");
            if (cls == null) cls = "";
            if (cls.startsWith(StandInServer.CLASSID_PREFIX)) cls = cls.substring(StandInServer.CLASSID_PREFIX.length());
            String key = cls + "." + J.s(r.body, "action");
            Route route = s.find("rpc:" + key);
            if (route == null) {
                System.out.println("[stand-in] not served: cps/appPost " + key);
                throw new Fail(404, "stand-in serves no cps/appPost " + key);
            }
            return route.handle(r);
        });
        // 2 = WeChat, 3 = Alipay. status 0: data is the QR content; 1: already paid.
        s.rpc("AppInterfaceServer", "doPaymentRequest", r -> {
            JsonObject o = Orders.order(r);
            String no = J.s(o, "orderNo");
            if (paid(r, no)) return J.o("status", 1, "data", "已支付");
            String type = r.any("mideaPayType", "payType");
            if (!"2".equals(type) && !"3".equals(type)) return J.o("status", 2, "data", "不支持的支付方式");
            String amount = J.s(o, "collectionAmount") == null ? J.s(o, "payAmount") : J.s(o, "collectionAmount");
            return J.o("status", 0, "data", ("2".equals(type) ? "weixin://wxpay/standin?" : "https://qr.alipay.standin/?")
                    + "orderNo=" + no + "&amount=" + amount);
        });
        s.rpc("AppInterfaceServer", "doOtpCollectionState", r -> {
            JsonObject o = Orders.order(r);
            boolean p = paid(r, J.s(o, "orderNo"));
            o.addProperty("collectionPayFlag", p ? 1 : 0);
            return J.o("collectionPayFlag", p ? 1 : 0, "status", p ? 1 : 0, "payStatus", p ? 1 : 0);
        });
        s.rpc("AppInterfaceServer", "doOrderTaking", r -> {
            JsonObject u = r.user();
            u.addProperty("orderTaking", r.i("status", r.i("orderTaking", r.i("startOrStop", 1 - J.i(u, "orderTaking", 0)))));
            return J.o("orderTaking", u.get("orderTaking"));
        });
        // OCR of an ID card image that was uploaded here: the stand-in reads no images, so it answers with
        // what the account already holds. The front (cardZimg) gives the holder's data, the back (cardFimg)
        // the validity period "start-end".
        s.rpc("AppInterfaceServer", "doAdOrc", r -> {
            JsonObject u = r.user();
            String img = r.any("cardZimg", "cardFimg", "imgUrl", "url", "fileId");
            if (img == null) throw Fail.bad("请上传图片");
            if (!r.store.files.containsKey(img.replaceFirst(".*/", ""))) throw Fail.bad("未识别到身份证，请重新拍摄");
            String id = J.s(u, "idNumber");
            JsonObject o = J.o("name", J.s(u, "name"), "sex", J.i(u, "sex", 1) == 1 ? "男" : "女", "idNumber", id,
                    "nation", J.s(u, "nation"), "imgUrl", img);
            if (id != null && id.length() == 18) {
                o.addProperty("birth", id.substring(6, 10) + "年" + id.substring(10, 12) + "月" + id.substring(12, 14) + "日");
                o.addProperty("age", Integer.parseInt(Store.today().substring(0, 4)) - Integer.parseInt(id.substring(6, 10)));
            }
            if (r.any("cardZimg") == null && J.s(u, "validityDate") != null) {
                o.addProperty("effectiveDate", J.s(u, "validityDate").replace("-", ".") + "-" + J.s(u, "effectiveDate").replace("-", "."));
            }
            return J.o("cspEngineerOrcDtoList", J.a(java.util.List.of(o)));
        });
        s.rpc("", "doGetScanCode", r -> {
            String code = r.need("scanCode", "code", "waybillNo", "snCode");
            JsonObject o = r.store.find("orders", "waybillNo", code);
            if (o == null) o = r.store.find("orders", "orderNo", code);
            if (o == null) throw Fail.bad("未找到条码" + code + "对应的工单");
            return Orders.view(o);
        });
    }

    static boolean paid(Req r, String ref) {
        return ref != null && r.store.paid.contains(ref);
    }
}
