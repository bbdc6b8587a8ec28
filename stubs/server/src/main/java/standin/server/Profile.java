// Part of the stand-in for the app's backend server: the engineer's profile, wallet, sites, cars, notices.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.YearMonth;
import java.util.List;
import java.util.function.Predicate;

final class Profile {
    private Profile() {
    }

    /** Fields a profile call may change on the account. */
    private static final String[] EDITABLE = {"name", "phone", "sex", "idNumber", "birth", "nation", "education", "address", "addr",
            "province", "provinceCode", "city", "cityCode", "district", "districtCode", "town", "effectiveDate", "validityDate",
            "positionCode", "positionName", "cardZimg", "cardFimg", "headImg", "head_img", "faceImg", "occupation", "cardReal1", "cardReal2",
            "cardReal3"};

    static void register(StandInServer s) {
        // Certification: the account holds the data; submitting it certifies the account.
        s.route("csp/app/egregister", r -> {
            JsonObject u = r.user();
            certify(u, r);
            return J.o("engineerId", J.s(u, "engineerId"), "isRealNameAuthentication", 2);
        });
        s.route("csp/app/engineer/info/modify", r -> {
            JsonObject u = r.user();
            copy(u, r);
            return Route.Raw.ok(J.o("id", J.s(u, "engineerId")));
        });
        s.route("csp/app/engineer/info/check", r -> {
            JsonObject u = r.user();
            boolean idOk = J.s(u, "idNumber") != null && J.s(u, "idNumber").length() == 18;
            String until = J.s(u, "effectiveDate");
            boolean valid = until == null || until.equals("长期") || until.compareTo(Store.today()) >= 0;
            return J.o("idNumberFlag", idOk ? 1 : 0, "validFlag", valid ? 1 : 0, "isRealNameAuthentication", J.i(u, "isRealNameAuthentication", 1));
        });
        s.rpc("AppCspEnginerr", "SearchVerification", r -> {
            JsonObject u = r.user();
            JsonObject o = J.pick(u, EDITABLE);
            o.addProperty("engineerId", J.s(u, "engineerId"));
            o.addProperty("isRealNameAuthentication", J.i(u, "isRealNameAuthentication", 1));
            o.addProperty("profession", J.s(u, "occupation"));
            return o;
        });
        s.route("csp/app/getEgregister", r -> {
            JsonObject u = r.user();
            if (J.i(u, "eSignFlag", 0) == 1) return J.o("mideaUrl", null, "eSignFlag", 1);
            String url = "http://" + r.host + "/api-csp-admin/h5/esign?engineerId=" + J.s(u, "engineerId");
            return J.o("mideaUrl", "<script>location.href='" + url + "'</script>", "eSignFlag", 0);
        });
        s.route("cps/appPost/elecSign/realAuth", r -> {
            JsonObject u = r.user();
            if (J.i(u, "isRealNameAuthentication", 1) != 2) throw Fail.bad("请先完成实名认证");
            u.addProperty("eSignFlag", 1);
            return J.o("eSignFlag", 1);
        });
        s.route("cps/appPost/dict/data/type", r -> {
            String type = r.any("dictType", "type", "params");
            return J.a(r.store.where("dict", d -> type == null || type.equals(J.s(d, "dictType"))));
        });
        s.route("csp/baseData/lower/area", r -> {
            String parent = r.any("params", "parentCode", "code");
            // AreaHttpData: its own {code, msg, data}.
            return new Route.Raw(J.o("code", 200, "msg", "success", "data",
                    J.a(r.store.where("areas", a -> String.valueOf(parent).equals(J.s(a, "parentCode"))))));
        });
        // Face: a collected face is the uploaded file id the account holds.
        s.route("cps/appPost/faceCompare", r -> {
            JsonObject u = r.user();
            String face = r.need("faceImg", "fileId", "imgUrl");
            if (!r.store.files.containsKey(face) && !face.contains("downloadFile/")) throw Fail.bad("人脸图片不存在，请重新拍摄");
            if (J.s(u, "faceImg") == null) throw Fail.bad("未采集人脸，请先采集");
            startStop(u, r.i("startOrStop", 1));
            return J.o("compareResult", 1, "checkState", u.get("checkState"));
        });
        s.route("cps/appPost/doEngineerStart", r -> {
            JsonObject u = r.user();
            String face = r.any("img", "faceImg", "fileId");
            if (face != null && J.s(u, "faceImg") == null) u.addProperty("faceImg", face);
            // With a new face a disabled engineer (checkState 100) is active again (50).
            if (J.i(u, "checkState", 0) == 100 && face != null) u.addProperty("checkState", 50);
            startStop(u, r.i("startOrStop", 1));
            return J.o("checkState", u.get("checkState"), "startTime", J.s(u, "startTime"));
        });
        s.rpc("AppCspEnginerr", "doSelect", r -> engineerInfo(r, r.user()));
        s.route("csp/app/socialEngineer/queryEngineerInfo", r -> engineerInfo(r, r.user()));
        s.route("app/enginer/realFlag", r -> J.o("realFlag", J.s(r.user(), "faceImg") == null ? 0 : 1,
                "isRealNameAuthentication", J.i(r.user(), "isRealNameAuthentication", 1)));
        s.route("csp/app/updateService", r -> {
            JsonObject u = r.user();
            copy(u, r);
            return Route.Raw.ok(J.o("id", J.s(u, "engineerId")));
        });
        s.route("csp/app/employeesCard", r -> {
            JsonObject u = r.user();
            JsonObject sp = r.store.find("servers", "serverCode", J.s(u, "serviceProvider"));
            return J.o("name", J.s(u, "name"), "engineerCode", J.s(u, "engineerCode"), "position", J.s(u, "positionName"),
                    "img", J.s(u, "head_img"), "serverNameCn", sp == null ? null : J.s(sp, "serverNameCn"),
                    "qrcode1", "CARD:" + J.s(u, "engineerCode"), "qrcode2", "PHONE:" + Orders.mask(J.s(u, "phone")));
        });
        // Abilities: an application is pending (status 0) until the branch audits it.
        s.rpc("AppEngineerAbility", "engineerAbilityCategory", r -> J.o("cspAbilityCategoryDtoList", J.a(r.store.table("categories"))));
        s.rpc("AppEngineerAbility", "engineerAbilityBrand", r -> J.o("cspAbilityBrandDtoList", J.a(r.store.table("brands")),
                "appEngineerAbilityBrands", J.a(r.store.table("brands")), "appEngineerAbilityCategorys", J.a(r.store.table("categories"))));
        s.rpc("AppEngineerAbility", "insertEngineerAbility", r -> {
            JsonObject u = r.user();
            String cat = r.need("categoryCode", "categoryId");
            String id = r.s("engineerAbilityId");
            JsonObject a = J.blank(id) ? null : r.store.find("abilities", "engineerAbilityId", id);
            if (a == null) {
                for (JsonObject x : abilities(r, u)) {
                    if (cat.equals(J.s(x, "categoryCode")) && String.valueOf(r.s("brankCode")).equals(J.s(x, "brankCode"))) {
                        throw Fail.bad("该品类品牌已申请");
                    }
                }
                a = J.o("engineerAbilityId", r.store.next(), "engineerId", J.s(u, "engineerId"), "engineerName", J.s(u, "name"),
                        "companyCode", J.s(u, "companyCode"), "createTime", Store.now());
                r.store.table("abilities").add(a);
            }
            for (String k : new String[]{"categoryCode", "categoryId", "categoryName", "brankCode", "brankId", "brankName", "businessType", "images"}) {
                JsonElement v = J.get(r.p, k);
                if (v != null) a.add(k, v.deepCopy());
            }
            a.addProperty("status", 0);
            a.addProperty("statusString", "待审核");
            return a;
        });
        s.rpc("AppEngineerAbilitySearch", "doSearch", r -> J.o("appEngineerAbilitySearchs", J.a(views(abilities(r, r.user())))));
        s.rpc("AppEngineerAbilitySearch", "doSummarySearch", r -> {
            List<JsonObject> mine = abilities(r, r.user());
            int ok = (int) mine.stream().filter(a -> J.i(a, "status", 0) == 1).count();
            return J.o("total", mine.size(), "passCount", ok, "auditCount", mine.size() - ok, "appEngineerAbilitySearchs", J.a(views(mine)));
        });
        s.rpc("AppEngineerAbilitySearch", "doAbilityDetail", r -> {
            JsonObject a = r.store.find("abilities", "engineerAbilityId", r.need("engineerAbilityId", "id"));
            if (a == null) throw Fail.bad("授权不存在");
            return J.o("appEngineerAbilitySearchs", J.a(views(List.of(a))), "appEngineerAbilityCategorys", J.a(r.store.table("categories")),
                    "appEngineerAbilityBrands", J.a(r.store.table("brands")));
        });
        s.rpc("AppEngineerAbilitySearch", "doUpdateAbility", r -> {
            JsonObject u = r.user();
            JsonArray list = J.arr(r.p, "cspEngineerAbilityDtoList");
            int n = 0;
            for (JsonElement e : list) {
                JsonObject a = r.store.find("abilities", "engineerAbilityId", J.s(e.getAsJsonObject(), "engineerAbilityId"));
                if (a != null && String.valueOf(J.s(u, "engineerId")).equals(J.s(a, "engineerId"))) {
                    a.addProperty("is_edit", J.i(e.getAsJsonObject(), "is_edit", 0));
                    a.addProperty("enabled", J.i(e.getAsJsonObject(), "enabled", 1));
                    n++;
                }
            }
            return J.o("count", n);
        });
        s.rpc("AppEngineerAbilitySearch", "doSiteSearch", r -> J.o("appEngineerAbilitySearchs", J.a(r.store.table("serviceSites"))));
        // Service providers.
        s.rpc("AppCspServer", "doSearch", r -> {
            JsonObject u = r.user();
            JsonArray a = new JsonArray();
            for (JsonObject sp : r.store.table("servers")) {
                JsonObject v = sp.deepCopy();
                v.addProperty("is_select", sp.get("serverCode").getAsString().equals(J.s(u, "serviceProvider")) ? 1 : 0);
                a.add(v);
            }
            return J.o("appCspServers", a);
        });
        s.rpc("AppCspServer", "doEngineerServer", r -> J.o("appCspServers", J.a(r.store.where("servers",
                sp -> J.s(sp, "serverCode").equals(J.s(r.user(), "serviceProvider"))))));
        s.rpc("AppEngineerAbilitySearch", "doUpdateServer", r -> {
            JsonObject u = r.user();
            String code = r.need("serverCode");
            if (r.store.find("servers", "serverCode", code) == null) throw Fail.bad("服务商不存在");
            u.addProperty("serviceProvider", code);
            return J.o("serverCode", code);
        });
        // Service sites of the engineer.
        s.route("csp/app/siteList", r -> J.o("data", J.a(mySites(r))));
        s.route("csp/app/siteSave", r -> {
            JsonObject u = r.user();
            r.store.table("engineerSites").removeIf(x -> J.s(u, "engineerId").equals(J.s(x, "engineerId")));
            for (JsonElement e : J.arr(r.p, "siteList")) addSite(r, u, e.getAsJsonObject());
            return J.o("data", J.a(mySites(r)));
        });
        s.route("csp/app/addSite", r -> addSite(r, r.user(), r.p));
        s.route("csp/app/updateSite", r -> {
            JsonObject x = site(r);
            for (String k : new String[]{"siteCode", "siteName", "serverCode", "serverName", "useraddress", "latitude", "longitude", "dimensionality"}) {
                if (r.s(k) != null) x.addProperty(k, r.s(k));
            }
            return x;
        });
        s.route("csp/app/deleteSite", r -> {
            JsonObject x = site(r);
            r.store.table("engineerSites").remove(x);
            return J.o("id", J.s(x, "id"));
        });
        s.route("csp/app/setDefault", r -> {
            JsonObject x = site(r);
            for (JsonObject y : mySites(r)) y.addProperty("isDefault", "1");
            x.addProperty("isDefault", "2");
            return x;
        });
        // Cars.
        s.rpc("com.csp.Base_Data", "doGetCarEnums", r -> J.o("enumsMap", r.store.block("carEnums")));
        s.rpc("AppEngineerCarInterface", "searchCar", r -> J.o("cspEngineerCarDtoList", J.a(myCars(r)), "cspSysCarDtoList", J.a(r.store.table("carTypes"))));
        s.rpc("AppEngineerCarInterface", "searchEngineerCar", r -> J.o("cspEngineerCarDtoList", J.a(myCars(r))));
        s.rpc("AppEngineerCarInterface", "insertEngineerCar", r -> {
            JsonObject u = r.user();
            String no = r.need("cardNo");
            if (r.store.find("cars", "cardNo", no) != null) throw Fail.bad("车牌号已登记");
            JsonObject c = J.o("id", r.store.next(), "engineerId", J.s(u, "engineerId"));
            fillCar(c, r);
            r.store.table("cars").add(c);
            return c;
        });
        s.rpc("AppEngineerCarInterface", "updateEngineerCar", r -> {
            String id = r.s("id");
            JsonObject c = J.blank(id) ? Orders.first(myCars(r), x -> true) : r.store.find("cars", "id", id);
            if (c == null || !J.s(r.user(), "engineerId").equals(J.s(c, "engineerId"))) throw Fail.bad("车辆不存在");
            fillCar(c, r);
            return c;
        });
        // Code of conduct, invitation.
        s.route("csp/app/etiquette", r -> {
            JsonObject u = r.user();
            if (r.s("id") != null) u.addProperty("etiquetteRead", r.s("id"));
            JsonObject e = r.store.block("etiquette");
            return J.o("id", J.s(e, "id"), "imgUrl", J.s(e, "imgUrl"), "read", J.s(u, "etiquetteRead") != null);
        });
        s.route("csp/app/user/getWxAcode", r -> {
            JsonObject u = r.user();
            String rec = r.any("recommendId") == null ? J.s(u, "engineerCode") : r.s("recommendId");
            // The mini-program code is a picture made here, stored under an id that csp/downloadFile serves.
            String id = "invite-" + rec + "-" + r.any("envVersion");
            if (!r.store.files.containsKey(id)) r.store.files.put(id, new Store.StoredFile(id, id + ".png", "image/png", Store.solidPng("#222222")));
            return J.o("recommendImg", id, "recommendId", rec);
        });
        // Wallet: lines are the finished orders' fees plus the seed's lines; the app's line states: 10 to order,
        // 20 in audit, 50 and 51 to settle, any other revoked.
        s.rpc("AppCspEngineerMoney", "doSelect", r -> J.o("amount", String.format("%.2f", J.d(r.user(), "balance", 0))));
        s.rpc("AppCspEngineerMoney", "currencyAction", r -> {
            JsonObject u = r.user();
            if (J.d(u, "balance", 0) <= 0) throw Fail.bad("可提现余额为0");
            // Withdrawal runs on an outside pay site: its stand-in is a plain page on this server (Files), which pays nothing out.
            String url = "http://" + r.host + "/api-csp-admin/h5/pay?engineerId=" + J.s(u, "engineerId");
            return J.o("loginUrl", url, "amount", String.format("%.2f", J.d(u, "balance", 0)));
        });
        s.rpc("AppCspengineerMoneyLine", "doSearch", r -> {
            String from = r.s("searchDateStar"), to = r.s("searchDateEnd");
            JsonArray lines = new JsonArray();
            double sum = 0;
            for (JsonObject l : moneyLines(r)) {
                String d = J.s(l, "completion_date");
                if (!J.blank(from) && d.compareTo(from) < 0) continue;
                if (!J.blank(to) && d.substring(0, Math.min(10, d.length())).compareTo(to) > 0) continue;
                lines.add(l);
                sum += J.d(l, "amount", 0);
            }
            return J.o("sum_money", String.format("%.2f", sum), "app_csp_engineer_money_lines", lines, "count", lines.size());
        });
        // Dashboards.
        s.route("app/company/dashboard/engineerDashboard", r -> dashboard(Orders.mine(r)));
        s.route("app/company/dashboard/eventLog", r -> {
            r.store.table("events").add(J.o("account", J.s(r.user(), "account"), "event", r.any("eventType", "event", "eventCode", "type"), "time", Store.now()));
            return J.o("count", r.store.table("events").size());
        });
        // Notices and reminders.
        s.route("csp/app/doCspNoticeSearch", r -> {
            JsonObject u = r.user();
            JsonArray a = new JsonArray();
            for (JsonObject n : r.store.table("notices")) {
                JsonObject v = n.deepCopy();
                v.addProperty("readFlag", J.arr(n, "readBy").contains(J.tree(J.s(u, "account"))) ? 1 : 0);
                v.remove("readBy");
                a.add(v);
            }
            return a;
        });
        s.route("csp/app/doCspNoticeRead", r -> {
            JsonObject n = r.store.find("notices", "noticeUniId", r.need("noticeUniId", "id"));
            if (n == null) throw Fail.bad("公告不存在");
            JsonArray by = J.arr(n, "readBy");
            if (!by.contains(J.tree(J.s(r.user(), "account")))) by.add(J.s(r.user(), "account"));
            n.add("readBy", by);
            return J.o("readCount", by.size());
        });
        // Pop-ups: the notices marked popup that this account has not read.
        s.route("cps/appPost/getAppNoticeList", r -> {
            JsonObject u = r.user();
            JsonArray a = new JsonArray();
            for (JsonObject n : r.store.table("notices")) {
                if (J.i(n, "popup", 0) == 1 && !J.arr(n, "readBy").contains(J.tree(J.s(u, "account")))) {
                    JsonObject v = n.deepCopy();
                    v.remove("readBy");
                    a.add(v);
                }
            }
            return a;
        });
        // Reminders: status 0 unread, 1 read; types WARNING, NOTICE, PUNISH_PLATFORM, SYSTEM_SERVICE.
        // The app reads the order a reminder points at from its "parameter" object; business type 5 is an order.
        s.route("csp/message/center/app/warning/list", r -> J.a(reminders(r).stream().map(m -> J.o("businessNo", J.s(m, "businessNo"),
                "businessType", J.i(m, "businessType", 0), "title", J.s(m, "title"), "content", J.s(m, "content"), "status", J.i(m, "status", 0),
                "parameter", J.o("orderNo", J.s(m, "orderNo"), "workNo", J.s(m, "workNo"), "workSubNo", J.s(m, "workSubNo"),
                        "workType", J.i(m, "workType", 0), "deliverState", J.i(m, "deliverState", 0),
                        "sourceSystem", String.valueOf(J.s(m, "sourceSystem"))))).toList()));
        s.route("csp/message/center/app/warning/count", r -> (int) reminders(r).stream().filter(m -> J.i(m, "status", 0) == 0).count());
        s.route("csp/message/center/app/read", r -> {
            int n = 0;
            for (JsonElement e : J.arr(r.p, "readList")) {
                JsonObject k = e.getAsJsonObject();
                for (JsonObject m : r.store.table("reminders")) {
                    if (String.valueOf(J.s(k, "businessNo")).equals(J.s(m, "businessNo")) && String.valueOf(J.s(k, "businessType")).equals(J.s(m, "businessType"))
                            && J.i(m, "status", 0) == 0) {
                        m.addProperty("status", 1);
                        n++;
                    }
                }
            }
            return J.o("count", n);
        });
        // Location.
        s.route("csp/app/engineer/track/check", r -> J.o("trackFlag", J.i(r.user(), "trackFlag", 1), "interval", 60));
        s.route("csp/app/engineer/track", r -> {
            JsonObject u = r.user();
            JsonArray pts = J.arr(r.p, "list");
            if (pts.isEmpty()) pts.add(J.o("lng", r.need("lng"), "lat", r.need("lat"), "detailAddress", r.s("detailAddress")));
            for (JsonElement p : pts) r.store.table("tracks").add(J.o("engineerId", J.s(u, "engineerId"), "point", p, "time", Store.now()));
            return J.o("count", pts.size());
        });
        s.route("csp/app/user/updateEngineerActiveRecord", r -> {
            JsonObject u = r.user();
            u.addProperty("activeTime", Store.now());
            return J.o("activeTime", Store.now());
        });
    }

    private static void certify(JsonObject u, Req r) {
        copy(u, r);
        if (J.blank(J.s(u, "name")) || J.blank(J.s(u, "idNumber"))) throw Fail.bad("请填写姓名和身份证号");
        u.addProperty("isRealNameAuthentication", 2);
    }

    private static void copy(JsonObject u, Req r) {
        for (String k : EDITABLE) {
            JsonElement v = J.get(r.p, k);
            if (v != null && !v.isJsonNull()) u.add(k, v.deepCopy());
        }
        if (r.s("headImg") != null) u.addProperty("head_img", r.s("headImg"));
        // The first of the collected faces is the face the face check compares with.
        if (r.s("cardReal1") != null) u.addProperty("faceImg", r.s("cardReal1"));
    }

    /** workState 1 = working (started), 0 = stopped; checkState is the engineer's audit state (50 active, 100 disabled). */
    private static void startStop(JsonObject u, int start) {
        u.addProperty("workState", start == 1 ? 1 : 0);
        u.addProperty("startTime", Store.now());
    }

    private static JsonObject engineerInfo(Req r, JsonObject u) {
        List<JsonObject> mine = Orders.mine(r);
        JsonObject byType = new JsonObject();
        int done = 0;
        for (JsonObject o : mine) {
            if (J.i(o, "workSubState", 0) != 100) continue;
            done++;
            String t = J.s(o, "itemName");
            byType.addProperty(t, J.i(byType, t, 0) + 1);
        }
        JsonArray install = new JsonArray(), delivery = new JsonArray();
        for (JsonObject a : abilities(r, u)) {
            if (J.i(a, "status", 0) != 1) continue;
            JsonObject c = J.o("categoryName", J.s(a, "categoryName"), "categoryCode", J.s(a, "categoryCode"));
            (J.i(a, "businessType", 20) == 10 ? delivery : install).add(c);
        }
        JsonObject o = J.pick(u, EDITABLE);
        o.addProperty("id", J.s(u, "engineerId"));
        o.addProperty("engineerCode", J.s(u, "engineerCode"));
        o.addProperty("engineer_code", J.s(u, "engineerCode"));
        o.addProperty("phone", Orders.mask(J.s(u, "phone")));
        o.addProperty("wholePhone", J.s(u, "phone"));
        o.addProperty("idNumber", J.s(u, "idNumber") == null ? null : J.s(u, "idNumber").replaceAll("(?<=.{6}).(?=.{4})", "*"));
        o.addProperty("workAge", J.i(u, "workAge", 24));
        o.addProperty("startWorkTime", J.s(u, "startWorkTime"));
        o.addProperty("evaluateTotalScore", String.valueOf(J.d(u, "evaluateTotalScore", 0)));
        o.addProperty("evaluateCount", String.valueOf(J.i(u, "evaluateCount", 0)));
        o.addProperty("studyingNum", J.i(u, "studyingNum", 0));
        o.addProperty("checkState", J.i(u, "checkState", 0));
        // The app's car states: 99 no car, 1 entered (the stand-in audits no car).
        o.addProperty("carstatus", myCars(r).isEmpty() ? 99 : 1);
        o.addProperty("finishCount", done);
        o.add("installCategoryList", install);
        o.add("distributionCategoryList", delivery);
        o.add("orderCategoryMap", byType);
        return o;
    }

    /** The app reads an ability's audit state as checkState: 0 waiting, 50 in force, 20 rejected (stored status 0, 1, 2). */
    private static List<JsonObject> views(List<JsonObject> list) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject a : list) {
            JsonObject v = a.deepCopy();
            v.addProperty("checkState", new int[]{0, 50, 20}[J.i(a, "status", 0)]);
            out.add(v);
        }
        return out;
    }

    static List<JsonObject> abilities(Req r, JsonObject u) {
        return r.store.where("abilities", a -> J.s(u, "engineerId").equals(J.s(a, "engineerId")));
    }

    private static List<JsonObject> mySites(Req r) {
        String id = J.s(r.user(), "engineerId");
        return r.store.where("engineerSites", x -> id.equals(J.s(x, "engineerId")));
    }

    private static JsonObject site(Req r) {
        String id = r.need("id");
        JsonObject x = Orders.first(mySites(r), y -> id.equals(J.s(y, "id")));
        if (x == null) throw Fail.bad("站点不存在");
        return x;
    }

    private static JsonObject addSite(Req r, JsonObject u, JsonObject in) {
        String code = J.s(in, "siteCode");
        if (J.blank(code)) throw Fail.bad("请选择站点");
        if (Orders.first(mySites(r), y -> code.equals(J.s(y, "siteCode"))) != null) throw Fail.bad("站点已添加");
        JsonObject x = J.o("id", String.valueOf(r.store.next()), "engineerId", J.s(u, "engineerId"), "siteCode", code,
                "siteName", J.s(in, "siteName"), "serverCode", J.s(in, "serverCode"), "serverName", J.s(in, "serverName") == null ? J.s(in, "serverNameCn") : J.s(in, "serverName"),
                "useraddress", J.s(in, "useraddress"), "latitude", J.s(in, "latitude"), "longitude", J.s(in, "longitude"),
                "isDefault", mySites(r).isEmpty() ? "2" : String.valueOf(J.i(in, "isDefault", 1)));
        // The app's isDefault: 2 the default site, 1 any other.
        if ("2".equals(J.s(x, "isDefault"))) for (JsonObject y : mySites(r)) y.addProperty("isDefault", "1");
        r.store.table("engineerSites").add(x);
        return x;
    }

    private static List<JsonObject> myCars(Req r) {
        String id = J.s(r.user(), "engineerId");
        return r.store.where("cars", c -> id.equals(J.s(c, "engineerId")));
    }

    private static void fillCar(JsonObject c, Req r) {
        for (String k : new String[]{"cardNo", "cardTypeId", "cardType", "powerType", "driveImg", "drivingImg", "cardImg1", "cardImg2", "cardImg3"}) {
            if (r.s(k) != null) c.addProperty(k, r.s(k));
        }
        JsonObject type = r.store.find("carTypes", "cardTypeId", r.s("cardTypeId"));
        if (type != null) c.addProperty("cardType", J.s(type, "cardType"));
        if (!J.blank(r.s("cardNo")) && !r.s("cardNo").matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) throw Fail.bad("车牌号格式不正确");
    }

    private static List<JsonObject> moneyLines(Req r) {
        JsonObject u = r.user();
        List<JsonObject> out = r.store.where("moneyLines", l -> J.s(u, "engineerId").equals(J.s(l, "engineerId")));
        JsonObject fees = r.store.block("fees");
        for (JsonObject o : Orders.mine(r)) {
            if (J.i(o, "workSubState", 0) != 100 || J.s(o, "finishDate") == null) continue;
            out.add(J.o("work_no", J.s(o, "workNo"), "item_name", J.s(o, "itemName"), "completion_date", J.s(o, "finishDate"),
                    "amount", String.format("%.2f", J.d(fees, J.s(o, "workType"), 20)), "state", 50));
        }
        return out;
    }

    static JsonObject dashboard(List<JsonObject> orders) {
        String today = Store.today();
        int created = 0, finished = 0, appointed = 0, open = 0;
        for (JsonObject o : orders) {
            if (String.valueOf(J.s(o, "createTime")).startsWith(today)) created++;
            if (String.valueOf(J.s(o, "finishDate")).startsWith(today)) finished++;
            if (J.i(o, "appointmentFlag", 0) == 2 && J.i(o, "workSubState", 0) < 98) appointed++;
            if (!"50".equals(J.s(o, "deliverState"))) open++;
        }
        JsonObject o = J.o("todayCreateCount", created, "todayFinishCount", finished, "appointedCount", appointed, "unfinishedCount", open,
                "totalCount", orders.size());
        // The site home's three figures (the app's Ratio): DSR the share delivered (archived), the share of install orders
        // finished, and the share of finished orders finished by their expected date.
        o.add("dsr", ratio("DSR", orders, x -> true, x -> "50".equals(J.s(x, "deliverState"))));
        o.add("installRatio", ratio("安装完成率", orders, x -> List.of("20", "30", "120").contains(J.s(x, "workType")),
                x -> J.i(x, "workSubState", 0) == 100));
        o.add("punctualityRatio", ratio("准时率", orders, x -> J.s(x, "finishDate") != null && J.s(x, "expectArriveDate") != null,
                x -> J.s(x, "finishDate").substring(0, 10).compareTo(J.s(x, "expectArriveDate")) <= 0));
        return o;
    }

    /** currentValue is the share of all the orders, in per cent; ratio (环比) this month's share less last month's, in points. */
    private static JsonObject ratio(String name, List<JsonObject> orders, Predicate<JsonObject> counts, Predicate<JsonObject> met) {
        String month = Store.today().substring(0, 7), last = YearMonth.parse(month).minusMonths(1).toString();
        Double all = share(orders, counts, met, ""), now = share(orders, counts, met, month), before = share(orders, counts, met, last);
        return J.o("normName", name, "currentValue", all == null ? null : String.format("%.1f%%", all),
                "ratio", now == null || before == null ? null : BigDecimal.valueOf(now - before).setScale(1, RoundingMode.HALF_UP));
    }

    /** The per cent of the orders created in the period (a createTime prefix) that count and meet the figure; null for none. */
    private static Double share(List<JsonObject> orders, Predicate<JsonObject> counts, Predicate<JsonObject> met, String period) {
        List<JsonObject> in = orders.stream().filter(x -> String.valueOf(J.s(x, "createTime")).startsWith(period) && counts.test(x)).toList();
        return in.isEmpty() ? null : 100.0 * in.stream().filter(met).count() / in.size();
    }

    /** The engineer's reminders of the asked types and status; an order past its expected date adds a warning. */
    private static List<JsonObject> reminders(Req r) {
        String id = J.s(r.user(), "engineerId");
        for (JsonObject o : Orders.mine(r)) {
            String no = "late-" + J.s(o, "workSubNo");
            if ("20".equals(J.s(o, "deliverState")) && String.valueOf(J.s(o, "expectArriveDate")).compareTo(Store.today()) < 0
                    && r.store.find("reminders", "businessNo", no) == null) {
                r.store.table("reminders").add(J.o("engineerId", id, "businessNo", no, "businessType", 5, "type", "WARNING",
                        "status", 0, "title", "工单超时未完成", "content", J.s(o, "orderNo") + "已超过期望送达日期" + J.s(o, "expectArriveDate"),
                        "orderNo", J.s(o, "orderNo"), "workNo", J.s(o, "workNo"), "workSubNo", J.s(o, "workSubNo"), "workType", J.s(o, "workType"),
                        "deliverState", J.s(o, "deliverState"), "sourceSystem", J.s(o, "sourceSystem"), "time", Store.now()));
            }
        }
        JsonArray types = J.arr(r.p, "types");
        String status = r.s("status");
        return r.store.where("reminders", m -> id.equals(J.s(m, "engineerId"))
                && (types.isEmpty() || types.contains(J.get(m, "type")))
                && (status == null || status.equals(J.s(m, "status"))));
    }
}
