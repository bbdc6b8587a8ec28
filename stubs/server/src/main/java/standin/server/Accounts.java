// Part of the stand-in for the app's backend server: start-up data and the account calls.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/*
 * Sign-in is a plain stand-in. The app RSA-encrypts the sign-in id and the password with a public key
 * whose private key is not here, and this server does not decrypt. So:
 *  - an id that is plain text (the old screens send the phone as it is) names the account directly;
 *  - an encrypted id (long Base64) is taken to be the account at the device: StandInServer.signInAs,
 *    by default the seed's "device" block;
 *  - a password that is plain text (short, not Base64 ciphertext) is compared with the seed password;
 *    an encrypted one can't be checked and is accepted when it is not empty.
 * SMS codes are chosen here, kept under the key that is returned, checked on use, and can be read
 * with StandInServer.lastSmsCode(phone), GET /standin/sms?phone=.. or the console.
 */
final class Accounts {
    private static final Map<String, String> resetTokens = new HashMap<>();

    private Accounts() {
    }

    static void register(StandInServer s) {
        s.route("cps/serverapi/appUpdate", r -> {
            JsonObject rel = r.store.block("release");
            return J.pick(rel, "rev", "must_upload", "appDownUrl");
        });
        s.route("csp/app/sys/config/get/value", r -> {
            JsonObject cfg = r.store.block("config").deepCopy();
            JsonObject u = r.userOrNull();
            if (u != null) {
                for (String k : new String[]{"inConfigSite", "inNoPaperSite", "inNetMatchingSite"}) cfg.addProperty(k, J.i(u, k, 0));
            }
            return cfg;
        });
        s.route("csp/app/advertisement/getAdvertisement", r -> {
            int type = r.i("type", 1);
            String now = Store.now();
            JsonArray out = new JsonArray();
            for (JsonObject ad : r.store.table("ads")) {
                if (J.i(ad, "adType", 1) != type) continue;
                if (now.compareTo(J.s(ad, "startTime")) < 0 || now.compareTo(J.s(ad, "endTime")) > 0) continue;
                out.add(ad);
            }
            return out;
        });
        s.route("csp/app/advertisement/clickCount", r -> {
            JsonObject ad = r.store.find("ads", "aid", r.need("aid"));
            if (ad == null) throw Fail.bad("广告不存在");
            ad.addProperty("clickCount", J.i(ad, "clickCount", 0) + 1);
            ad.addProperty("staySeconds", J.i(ad, "staySeconds", 0) + r.i("statySecond", 0));
            return J.o("clickCount", ad.get("clickCount"));
        });

        s.route("cps/appSendMassage", r -> sendCode(r, "login"));
        s.route("cps/appSendMassageResetPwd", r -> {
            if (r.store.user(phoneOf(r, r.need("userId"))) == null) throw new Fail(201, "该手机号未注册");
            return sendCode(r, "reset");
        });
        s.route("cps/appLogin", r -> {
            Object gate = versionGate(r);
            if (gate != null) return gate;
            JsonObject u = r.store.user(phoneOf(r, r.need("userId")));
            if (u == null) return new Route.Raw(J.o("code", 201, "msg", "账号未注册", "success", false));
            String pass = r.any("userPass", "password");
            if (pass == null) throw Fail.bad("请输入密码");
            if (!encrypted(pass) && !pass.equals(J.s(u, "password"))) throw Fail.bad("账号或密码错误");
            return login(r, u);
        });
        s.route("cps/appLoginCode", r -> {
            Object gate = versionGate(r);
            if (gate != null) return gate;
            String phone = r.store.checkCode(r.any("key", "rememberMe"), r.any("mobileCode", "messageCode"), "login");
            JsonObject u = r.store.user(phone);
            if (u == null) return new Route.Raw(J.o("code", 201, "msg", "账号未注册", "success", false));
            return login(r, u);
        });
        s.route("cps/appRegister", r -> {
            String phone = r.store.checkCode(r.need("key"), r.s("mobileCode"), "login");
            if (r.store.user(phone) != null) throw Fail.bad("该手机号已注册");
            if (J.blank(r.s("userPass")) || J.blank(r.s("userPass2"))) throw Fail.bad("请输入密码");
            long n = r.store.next();
            JsonObject u = J.o("account", phone, "phone", phone, "password", null, "name", phone,
                    "loginUserType", 1, "engineerType", 1, "engineerId", String.valueOf(n), "engineerCode", "G" + n,
                    "isRealNameAuthentication", 1, "evcPageFlag", 1, "inConfigSite", 0, "balance", 0);
            r.store.table("users").add(u);
            return login(r, u);
        });
        s.route("cps/appLoginCodeResetPwd", r -> {
            String phone = r.store.checkCode(r.need("key"), r.s("mobileCode"), "reset");
            String token = UUID.randomUUID().toString();
            resetTokens.put(token, phone);
            return Route.Raw.ok(J.o("token", token));
        });
        s.route("cps/appRegisterResetPwd", r -> {
            String phone = resetTokens.remove(r.need("token"));
            JsonObject u = r.store.user(phone);
            if (u == null) throw Fail.bad("重置已失效，请重新获取验证码");
            if (J.blank(r.s("userPass")) || J.blank(r.s("userPass2"))) throw Fail.bad("请输入密码");
            setPassword(u, r.s("userPass"));
            r.store.endSessionsOf(J.s(u, "account"));
            return Route.Raw.ok(new JsonObject());
        });
        // EditPwd sends the new password Base64-encoded (not RSA), so it can be read and kept.
        s.route("cps/appUpdatePass", r -> {
            String phone = r.store.checkCode(r.need("key"), r.s("mobileCode"), "login");
            JsonObject u = r.store.user(phone);
            if (u == null) throw Fail.bad("账号不存在");
            String password = new String(Base64.getDecoder().decode(r.need("userPass")), StandardCharsets.UTF_8);
            String repeated = new String(Base64.getDecoder().decode(r.need("userPass2")), StandardCharsets.UTF_8);
            if (!password.equals(repeated)) throw Fail.bad("两次输入的密码不一致");
            if (password.length() < 6) throw Fail.bad("密码至少6位");
            u.addProperty("password", password);
            return Route.Raw.ok(new JsonObject());
        });
        s.route("cps/appPost/logout", r -> {
            r.user();
            r.store.endSession(r.token());
            return null;
        });
        s.route("cps/refreshCookies", r -> J.o("cookies", cookies(r.token(), r.user())));
        s.route("cps/appCloseAccountCheck", r -> {
            JsonObject u = r.user();
            String id = J.s(u, "engineerId");
            long open = r.store.where("orders", o -> id != null && id.equals(J.s(o, "engineerId"))
                    && !"50".equals(J.s(o, "deliverState")) && J.i(o, "workSubState", 0) < 98).size();
            if (open > 0) throw Fail.bad("您还有" + open + "张未完成的工单，暂不能注销");
            if (J.d(u, "balance", 0) > 0) throw Fail.bad("您的钱包还有余额，请先提现");
            return J.o("canClose", true);
        });
        s.route("cps/appUserPwdCheck", r -> {
            JsonObject u = r.user();
            String pass = r.need("userPass");
            if (!encrypted(pass) && !pass.equals(J.s(u, "password"))) throw Fail.bad("密码错误");
            return J.o("check", true);
        });
        s.route("cps/appCloseAccount", r -> {
            JsonObject u = r.user();
            u.addProperty("closed", 1);
            r.store.endSessionsOf(J.s(u, "account"));
            return J.o("account", J.s(u, "account"));
        });
    }

    /** RSA output here is Base64 of 128 bytes; plain passwords and phones are far shorter. */
    static boolean encrypted(String v) {
        return v != null && v.replaceAll("\\s", "").length() >= 100;
    }

    /** The plain id, or for an encrypted one the account at the device. */
    static String phoneOf(Req r, String id) {
        return encrypted(id) ? r.store.deviceAccount : id.trim();
    }

    private static Object sendCode(Req r, String purpose) {
        Object gate = versionGate(r);
        if (gate != null) return gate;
        String id = phoneOf(r, r.need("userId"));
        JsonObject u = r.store.user(id);
        String phone = u == null ? id : J.s(u, "phone");
        if (!phone.matches("1\\d{10}")) throw Fail.bad("请输入正确的手机号");
        if (r.store.recentCodes(phone) >= 3 && J.blank(r.s("messageCodeToken"))) {
            return new Route.Raw(J.o("code", 4006, "msg", "请完成安全验证", "success", false, "key", null));
        }
        String key = r.store.sendCode(phone, purpose);
        return Route.Raw.ok(J.o("key", key, "msg", "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7)));
    }

    /** 1002 asks the app to update: its version is below the release's minVersion. */
    private static Object versionGate(Req r) {
        String v = r.any("appVersion", "engineerVersion");
        String min = J.s(r.store.block("release"), "minVersion");
        if (v == null || min == null || compareVersions(v, min) >= 0) return null;
        return new Route.Raw(J.o("code", 1002, "msg", "当前版本过低，请更新到" + min + "或以上", "success", false));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static void setPassword(JsonObject u, String pass) {
        // An encrypted password can't be read here: the account then takes any non-empty password.
        if (encrypted(pass)) u.add("password", null);
        else u.addProperty("password", pass);
    }

    private static JsonArray cookies(String token, JsonObject u) {
        JsonArray a = new JsonArray();
        a.add(J.o("name", "SESSION", "value", token));
        a.add(J.o("name", "account", "value", J.s(u, "account")));
        return a;
    }

    /** The unwrapped login reply (RespLogin), with a new session. */
    static Route.Raw login(Req r, JsonObject u) {
        if (J.i(u, "closed", 0) == 1) throw Fail.bad("账号已注销");
        String token = r.store.newSession(u);
        JsonObject o = J.o("token", token, "loginGuid", token, "cookies", cookies(token, u));
        for (String k : new String[]{"engineerId", "engineerCode", "engineerType", "account", "fix_org_id",
                "isApplyApplicat", "isAuditor", "jpSiteSignConfirmFlag", "loginUserType", "inConfigSite", "inNoPaperSite",
                "inNetMatchingSite", "networkArriveSiteRangFlag", "evcPageFlag", "isRealNameAuthentication"}) {
            o.add(k, J.get(u, k) == null ? null : J.get(u, k).deepCopy());
        }
        return Route.Raw.ok(o);
    }
}
