// Part of the stand-in for the app's backend server: the branch company ("fgs") calls, cps/app/company/* and product to-dos.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/*
 * A branch user (loginUserType 3) sees the orders, engineers and sites of its companyCode. Its audits
 * decide what others applied for: orders without a site (dispatch), site re-dispatch applications,
 * engineers' ability applications, cost claims and exception feedback. Audit states: 0 waiting,
 * 1 passed, 2 rejected.
 */
final class Branch {
    private Branch() {
    }

    static void register(StandInServer s) {
        s.route("cps/app/company/index", r -> {
            JsonObject u = r.user();
            List<JsonObject> os = mine(r);
            JsonObject c = r.store.find("companies", "companyCode", J.s(u, "companyCode"));
            return J.o("companyName", J.s(c, "companyName"), "haveOrderNum", count(os, o -> J.i(o, "workSubState", 0) < 98),
                    "sendOrderNum", count(os, o -> J.s(o, "siteCode") == null), "sendAuditNum", count(os, o -> J.i(J.obj(o, "redispatchApply"), "status", 1) == 0),
                    "abilityToAuditNum", abilities(r, 0).size(), "costNum", costs(r, 0).size(), "stayExceptionAuditNum", exceptions(r, 0).size(),
                    "myWorkNum", os.size(), "finishedNum", count(os, o -> J.i(o, "workSubState", 0) == 100),
                    "unfinishedNum", count(os, o -> J.i(o, "workSubState", 0) < 98), "toSignForItNum", count(os, o -> J.i(o, "workSubState", 0) == 10),
                    "toPickupGoodsNum", count(os, o -> "10".equals(J.s(o, "deliverState"))), "forWarehousingNum", count(os, o -> J.i(o, "workSubState", 0) == 65 || J.i(o, "workSubState", 0) == 95),
                    "engineerNum", engineers(r).size(), "engineerQuantity", engineers(r).size(),
                    "appointUnFinish", count(os, o -> J.i(o, "appointmentFlag", 0) == 2 && J.i(o, "workSubState", 0) < 98),
                    "cspAppImgDtoList", J.a(r.store.table("banners")));
        });
        s.route("cps/app/company/doPersonalCenter", r -> {
            JsonObject u = r.user();
            JsonObject c = r.store.find("companies", "companyCode", J.s(u, "companyCode"));
            return J.o("business_name", J.s(c, "companyName"), "head_img", J.s(u, "head_img"), "link_name", J.s(u, "name"), "link_phone", J.s(u, "phone"));
        });
        // My orders and their log.
        s.route("cps/app/company/doIndexMyWork", r -> {
            String status = r.s("orderStatus");
            String day = r.s("createDate");
            return Site.page(r, filter(r, mine(r), o -> (J.blank(status) || status.equals(J.s(o, "workSubState")))
                    && (J.blank(day) || String.valueOf(J.s(o, "createTime")).startsWith(day))), "data");
        });
        s.route("cps/app/company/doIndexSendOrderStastus", r -> J.o("data", J.a(Orders.STATES.entrySet().stream()
                .map(e -> J.o("value", e.getKey(), "label", e.getValue())).toList())));
        s.route("cps/app/company/doIndexMyWorkDetails", r -> Site.detail(r, Orders.order(r)));
        s.route("cps/app/company/doIndexMyWorkLog", r -> {
            JsonObject o = Orders.order(r);
            JsonArray log = J.arr(o, "workLog");
            JsonArray rows = new JsonArray();
            for (JsonElement e : log) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                l.addProperty("beginTime", J.s(l, "time"));
                l.addProperty("endTime", J.s(l, "time"));
                // The route list reads each step under these names.
                l.addProperty("operationType", Orders.STATES.get(J.i(l, "workSubState", 0)));
                l.addProperty("updateTime", J.s(l, "time"));
                l.addProperty("operationContent", J.s(l, "content"));
                l.addProperty("updateUserCode", J.s(l, "operator"));
                rows.add(l);
            }
            return J.o("data", rows, "pagination", "pn=1,ps=" + rows.size() + ",pc=1,cn=" + rows.size() + ",ci=0");
        });
        s.route("cps/app/company/appointUnFinish", r -> {
            // Appointed orders not yet finished, of the work type asked for.
            JsonObject out = Site.page(r, filter(r, mine(r), o -> J.i(o, "appointmentFlag", 0) == 2 && J.i(o, "workSubState", 0) < 98
                    && (r.i("workType", 0) == 0 || r.i("workType", 0) == J.i(o, "workType", 0))), "siteCspWorkHeadDtoList");
            out.add("cspWorkSiteDtoList", new JsonArray());
            return out;
        });
        s.route("cps/app/company/appointUnFinishDetail", r -> Site.detail(r, Orders.order(r)));
        // Dispatch to a site and re-dispatch audit.
        s.route("cps/app/company/doIndexSendOrder", r -> Site.page(r, filter(r, mine(r), o -> J.s(o, "siteCode") == null && J.i(o, "workSubState", 0) < 98), "data"));
        s.route("cps/app/company/doIndexSendOrderDetails", r -> acceptView(r, Orders.order(r)));
        s.route("cps/app/company/doCompanySiteList", r -> J.o("data", J.a(sites(r))));
        s.route("cps/app/company/doCompanySendAuditSiteList", r -> J.o("data", J.a(sites(r))));
        s.route("cps/app/company/doIndexSendOrderDetailsSubmit", r -> {
            JsonObject o = Orders.order(r);
            if (J.s(o, "siteCode") != null) throw Fail.bad("该单已派到网点");
            JsonObject site = site(r);
            o.addProperty("siteCode", J.s(site, "siteCode"));
            o.addProperty("siteName", J.s(site, "siteName"));
            Orders.set(o, r, 10, null, "分公司派单到" + J.s(site, "siteName"));
            return Orders.view(o);
        });
        s.route("cps/app/company/doIndexSendAudit", r -> Site.page(r, filter(r, mine(r), o -> J.i(J.obj(o, "redispatchApply"), "status", 1) == 0), "data"));
        s.route("cps/app/company/doIndexSendAuditDetail", r -> {
            JsonObject o = Orders.order(r);
            JsonObject d = acceptView(r, o);
            JsonObject a = J.obj(o, "redispatchApply");
            if (a != null) for (var e : a.entrySet()) d.add(e.getKey(), e.getValue().deepCopy());
            return d;
        });
        s.route("cps/app/company/doIndexSendAuditDetailSubmit", r -> {
            JsonObject o = Orders.order(r);
            JsonObject a = J.obj(o, "redispatchApply");
            if (a == null || J.i(a, "status", 1) != 0) throw Fail.bad("没有待审核的改派申请");
            JsonObject site = site(r);
            a.addProperty("status", 1);
            // The reason and remark given with the approval stay on the application, which the detail answers.
            for (String k : new String[]{"reasonCode", "reasonName", "remark", "exceptionType"}) a.addProperty(k, r.s(k));
            a.add("uploadList", J.arr(r.p, "uploadList"));
            o.addProperty("siteCode", J.s(site, "siteCode"));
            o.addProperty("siteName", J.s(site, "siteName"));
            o.remove("engineerId");
            Orders.set(o, r, 10, null, "改派审核通过，改派到" + J.s(site, "siteName"));
            return Orders.view(o);
        });
        // Ability, cost and exception audits.
        s.route("cps/app/company/doIndexAbilityToAudit", r -> J.o("data", J.a(abilities(r, 0).stream().map(a -> abilityView(r, a)).toList())));
        s.route("cps/app/company/doIndexAbilityToAuditDetail", r -> abilityView(r, ability(r)));
        s.route("cps/app/company/doIndexAbilityToAuditDetailSubmit", r -> audit(r, ability(r), 1, "statusString", "已通过"));
        s.route("cps/app/company/doIndexAbilityToAuditDetailRejectedSubmit", r -> {
            // The re-dispatch audit screen rejects through this path too (with an orderNo, no abilityId).
            if (r.s("abilityId") == null && r.s("orderNo") != null) {
                JsonObject o = Orders.order(r);
                JsonObject a = J.obj(o, "redispatchApply");
                if (a == null || J.i(a, "status", 1) != 0) throw Fail.bad("没有待审核的改派申请");
                a.addProperty("status", 2);
                a.addProperty("rejectReason", r.any("reasonName", "remark"));
                Orders.log(o, r, "改派审核驳回");
                return Orders.view(o);
            }
            return audit(r, ability(r), 2, "statusString", "已驳回");
        });
        s.route("cps/app/company/doIndexMyCost", r -> paged(r, costs(r, 0)));
        s.route("cps/app/company/doIndexMyCostDetail", r -> cost(r));
        s.route("cps/app/company/doIndexMyCostDetailSubmit", r -> audit(r, cost(r), 1, null, null));
        s.route("cps/app/company/doIndexMyCostDetailRejectedSubmit", r -> audit(r, cost(r), 2, null, null));
        s.route("cps/app/company/doIndexExceptionAudit", r -> paged(r, exceptions(r, 0)));
        s.route("cps/app/company/doIndexExceptionAuditDetail", r -> exception(r));
        s.route("cps/app/company/doIndexExceptionAuditDetailSubmit", r -> audit(r, exception(r), 1, null, null));
        s.route("cps/app/company/doIndexExceptionAuditDetailRejectedSubmit", r -> audit(r, exception(r), 2, null, null));
        // Product to-do, maintain, review: checkState 0 to do, 1 maintained and waiting review, 2 done.
        s.route("csp/app/doNeedDealtSearch", r -> pageOf(r, r.store.where("productTodos", t -> J.i(t, "checkState", 0) == 0)));
        s.route("csp/app/doNeedDealtSearchCount", r -> r.store.where("productTodos", t -> J.i(t, "checkState", 0) == 0).size());
        s.route("csp/app/doNeedDealtSubmit", r -> {
            JsonObject t = r.store.find("productTodos", "dealtCode", r.need("itemCode"));
            if (t == null) throw Fail.bad("待办不存在");
            if (J.blank(r.s("targetBrandCode")) || J.blank(r.s("targetCategoryCode"))) throw Fail.bad("请选择品牌和品类");
            t.addProperty("checkState", 1);
            JsonObject rec = J.o("id", r.store.next(), "itemCode", J.s(t, "dealtCode"), "itemName", J.s(t, "dealtName"),
                    "targetBrandCode", r.s("targetBrandCode"), "targetBrandName", r.s("targetBrandName"), "targetCategoryCode", r.s("targetCategoryCode"),
                    "targetCategoryName", r.s("targetCategoryName"), "checkState", 0, "createTime", Store.now(), "operator", J.s(r.user(), "name"));
            r.store.table("itemChecks").add(rec);
            return rec;
        });
        s.route("csp/app/itemCheckRecordList", r -> pageOf(r, r.store.where("itemChecks", c -> J.i(c, "checkState", 0) == 0)));
        s.route("csp/app/itemCheckRecordCount", r -> r.store.where("itemChecks", c -> J.i(c, "checkState", 0) == 0).size());
        s.route("csp/app/itemRecordCheck", r -> review(r, true));
        s.route("csp/app/doNeedDealtRefuse", r -> review(r, false));
        s.route("csp/app/selectBrandList", r -> pageOf(r, r.store.where("brands", b -> {
            String q = r.any("content", "brandName");
            return q == null || String.valueOf(J.s(b, "brankName")).contains(q) || String.valueOf(J.s(b, "brandName")).contains(q);
        })));
        s.route("csp/app/selectListCategory", r -> {
            JsonArray brands = J.arr(r.p, "authBrandCodeList");
            String q = r.s("content");
            return pageOf(r, r.store.where("categories", c -> (brands.isEmpty() || J.arr(c, "brandCodes").isEmpty()
                    || J.arr(c, "brandCodes").asList().stream().anyMatch(brands::contains))
                    && (q == null || String.valueOf(J.s(c, "categoryName")).contains(q))));
        });
    }

    /** The company's orders. */
    static List<JsonObject> mine(Req r) {
        String c = J.s(r.user(), "companyCode");
        return r.store.where("orders", o -> c != null && c.equals(J.s(o, "companyCode")));
    }

    private static long count(List<JsonObject> rows, java.util.function.Predicate<JsonObject> t) {
        return rows.stream().filter(t).count();
    }

    private static List<JsonObject> filter(Req r, List<JsonObject> rows, java.util.function.Predicate<JsonObject> t) {
        String q = r.s("searchValue");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            if (t.test(o) && (J.blank(q) || (J.s(o, "orderNo") + J.s(o, "workNo") + J.s(o, "receiverName") + J.s(o, "receiverMobile")).contains(q.trim()))) out.add(o);
        }
        return out;
    }

    private static List<JsonObject> sites(Req r) {
        String c = J.s(r.user(), "companyCode");
        return r.store.where("sites", x -> String.valueOf(c).equals(J.s(x, "companyCode")));
    }

    private static JsonObject site(Req r) {
        String code = r.need("siteCode", "sitecode");
        JsonObject site = Orders.first(sites(r), x -> code.equals(J.s(x, "siteCode")));
        if (site == null) throw Fail.bad("请选择本分公司的网点");
        return site;
    }

    private static List<JsonObject> engineers(Req r) {
        String c = J.s(r.user(), "companyCode");
        return r.store.where("users", u -> J.i(u, "loginUserType", 0) == 1 && String.valueOf(c).equals(J.s(u, "companyCode")));
    }

    private static String engineerAccount(Req r, String engineerId) {
        JsonObject u = Orders.first(r.store.table("users"), x -> String.valueOf(engineerId).equals(J.s(x, "engineerId")));
        return u == null ? null : J.s(u, "account");
    }

    /** The order as the dispatch screens read it ("accept" with its items). */
    private static JsonObject acceptView(Req r, JsonObject o) {
        JsonObject d = Site.detail(r, o);
        JsonObject c = r.store.find("companies", "companyCode", J.s(o, "companyCode"));
        d.addProperty("acceptId", J.s(o, "workNo"));
        d.addProperty("companyName", J.s(c, "companyName"));
        d.addProperty("companyId", J.s(c, "id"));
        d.add("cspAcceptItemDtoList", J.arr(o, "cspWorkItemDtoList"));
        return d;
    }

    private static List<JsonObject> abilities(Req r, int status) {
        List<String> ids = engineers(r).stream().map(u -> J.s(u, "engineerId")).toList();
        return r.store.where("abilities", a -> ids.contains(J.s(a, "engineerId")) && J.i(a, "status", 0) == status);
    }

    private static JsonObject ability(Req r) {
        String id = r.need("abilityId", "engineerAbilityId", "id");
        JsonObject a = r.store.find("abilities", "engineerAbilityId", id);
        List<String> ids = engineers(r).stream().map(u -> J.s(u, "engineerId")).toList();
        if (a == null || !ids.contains(J.s(a, "engineerId"))) throw Fail.bad("授权申请不存在");
        return a;
    }

    /** An application as the audit list and detail read it: with its id, the engineer, site and brand. */
    private static JsonObject abilityView(Req r, JsonObject a) {
        JsonObject eng = r.store.user(engineerAccount(r, J.s(a, "engineerId")));
        JsonObject d = a.deepCopy();
        d.addProperty("abilityId", J.s(a, "engineerAbilityId"));
        d.addProperty("engineerName", J.s(eng, "name"));
        d.addProperty("phone", J.s(eng, "phone"));
        d.addProperty("siteName", J.s(r.store.find("sites", "siteCode", J.s(eng, "siteCode")), "siteName"));
        d.addProperty("applyDate", J.s(a, "createTime"));
        d.addProperty("brandName", J.s(a, "brankName"));
        return d;
    }

    private static List<JsonObject> costs(Req r, int state) {
        String c = J.s(r.user(), "companyCode");
        return r.store.where("costs", x -> String.valueOf(c).equals(J.s(x, "companyCode")) && J.i(x, "checkState", 0) == state);
    }

    private static JsonObject cost(Req r) {
        String id = r.any("costId", "costNo", "workNo");
        JsonObject x = Orders.first(r.store.table("costs"), y -> id != null && (id.equals(J.s(y, "costId")) || id.equals(J.s(y, "costNo")) || id.equals(J.s(y, "workNo"))));
        if (x == null || !String.valueOf(J.s(r.user(), "companyCode")).equals(J.s(x, "companyCode"))) throw Fail.bad("费用单不存在");
        return x;
    }

    /** Exception feedback of the company's orders, each with an eid and its own checkState. */
    private static List<JsonObject> exceptions(Req r, int state) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : mine(r)) {
            for (JsonElement e : J.arr(o, "exceptionList")) {
                JsonObject x = e.getAsJsonObject();
                if (!x.has("eid")) x.addProperty("eid", r.store.next());
                if (J.i(x, "checkState", 0) != state) continue;
                JsonObject v = x.deepCopy();
                v.addProperty("orderNo", J.s(o, "orderNo"));
                v.addProperty("workNo", J.s(o, "workNo"));
                v.addProperty("workType", J.s(o, "workType"));
                v.addProperty("exceptionReason", J.s(x, "reason"));
                v.addProperty("applyDate", J.s(x, "time"));
                v.addProperty("siteName", J.s(o, "siteName"));
                v.add("cspWorkItemDtoList", J.arr(o, "cspWorkItemDtoList"));
                out.add(v);
            }
        }
        return out;
    }

    private static JsonObject exception(Req r) {
        JsonObject o = Orders.order(r);
        String eid = r.any("eid"), no = r.any("feedbackNo");
        for (JsonElement e : J.arr(o, "exceptionList")) {
            JsonObject x = e.getAsJsonObject();
            if ((eid == null || eid.equals(J.s(x, "eid"))) && (no == null || no.equals(J.s(x, "feedbackNo")))) {
                JsonObject d = Site.detail(r, o);
                for (var m : x.entrySet()) d.add(m.getKey(), m.getValue());
                d.addProperty("exceptionReason", J.s(x, "reason"));
                d.addProperty("applyDate", J.s(x, "time"));
                d.add("_entry", x);
                return d;
            }
        }
        throw Fail.bad("异常反馈不存在");
    }

    /** Sets the audit state on the item (an exception view carries its stored entry in _entry). */
    private static Object audit(Req r, JsonObject item, int state, String textKey, String text) {
        JsonObject target = J.obj(item, "_entry") != null ? J.obj(item, "_entry") : item;
        String key = target.has("status") ? "status" : "checkState";
        if (J.i(target, key, 0) != 0) throw Fail.bad("该申请已审核");
        target.addProperty(key, state);
        if (textKey != null) target.addProperty(textKey, text);
        target.addProperty("auditRemark", r.any("remark", "reasonName"));
        target.addProperty("auditTime", Store.now());
        target.addProperty("auditor", J.s(r.user(), "name"));
        JsonObject v = target.deepCopy();
        v.remove("_entry");
        return v;
    }

    private static Object review(Req r, boolean pass) {
        JsonArray ids = J.arr(r.p, "itemCheckRecordIds");
        if (ids.isEmpty()) throw Fail.bad("请选择产品");
        int n = 0;
        for (JsonElement id : ids) {
            JsonObject c = r.store.find("itemChecks", "id", id.getAsString());
            if (c == null || J.i(c, "checkState", 0) != 0) continue;
            c.addProperty("checkState", pass ? 1 : 2);
            JsonObject t = r.store.find("productTodos", "dealtCode", J.s(c, "itemCode"));
            if (t != null) t.addProperty("checkState", pass ? 2 : 0);
            n++;
        }
        if (n == 0) throw Fail.bad("所选产品已审核");
        return J.o("count", n);
    }

    /** A page of rows under "data" with TW's pagination string (the cost and exception lists clear without one). */
    private static JsonObject paged(Req r, List<JsonObject> rows) {
        int[] pg = r.page();
        int from = Math.min(rows.size(), (pg[0] - 1) * pg[1]);
        return J.o("data", J.a(rows.subList(from, Math.min(rows.size(), from + pg[1]))),
                "pagination", "pn=" + pg[0] + ",ps=" + pg[1] + ",pc=" + (rows.size() + pg[1] - 1) / pg[1] + ",cn=" + rows.size() + ",ci=" + from);
    }

    private static JsonArray pageOf(Req r, List<JsonObject> rows) {
        int pn = Math.max(1, r.i("pageNum", 1)), ps = Math.max(1, r.i("pageCount", r.i("pageSize", 20)));
        return J.a(rows.subList(Math.min(rows.size(), (pn - 1) * ps), Math.min(rows.size(), pn * ps)));
    }
}
