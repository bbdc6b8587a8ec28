// Part of the stand-in for the app's backend server: one incoming call, its parameters and session.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class Req {
    final String path;
    final Map<String, String> headers;
    final JsonObject body;
    /** The body's own members with every nested "params" object (or JSON string) merged over them. */
    final JsonObject p;
    final Store store;
    final String host;
    /** Multipart file, when the call uploads one. */
    byte[] file;
    String fileName;
    String fileType;

    Req(String path, Map<String, String> headers, JsonObject body, Store store) {
        this.path = path;
        this.headers = headers;
        this.body = body;
        this.store = store;
        this.host = headers.getOrDefault("host", "localhost");
        this.p = new JsonObject();
        merge(body, 0);
    }

    private void merge(JsonObject o, int depth) {
        JsonObject nested = null;
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (e.getKey().equals("params") && depth < 4) {
                if (v.isJsonObject()) nested = v.getAsJsonObject();
                else if (v.isJsonPrimitive()) {
                    JsonElement parsed = J.parse(v.getAsString());
                    if (parsed != null && parsed.isJsonObject()) nested = parsed.getAsJsonObject();
                    else p.add("params", v);
                }
            } else {
                p.add(e.getKey(), v);
            }
        }
        if (nested != null) merge(nested, depth + 1);
    }

    String s(String key) {
        return J.s(p, key);
    }

    /** The first of the given keys that is present and not blank. */
    String any(String... keys) {
        for (String k : keys) {
            String v = s(k);
            if (!J.blank(v)) return v;
        }
        return null;
    }

    String need(String... keys) {
        String v = any(keys);
        if (v == null) throw Fail.bad("缺少参数 " + keys[0]);
        return v;
    }

    int i(String key, int def) {
        return J.i(p, key, def);
    }

    /** The session token: header, then body, then the SESSION cookie. */
    String token() {
        String t = headers.get("token");
        if (J.blank(t)) t = J.s(body, "token");
        if (J.blank(t)) {
            String cookie = headers.getOrDefault("cookie", "");
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("SESSION")) t = kv[1];
            }
        }
        return t;
    }

    /** The signed-in user, or null. */
    JsonObject userOrNull() {
        return store.userByToken(token());
    }

    /** The signed-in user; a missing or unknown token is a 401 (session expired). */
    JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) throw Fail.expired();
        return u;
    }

    /** The page window from "pageNo/pageSize", "page/size", "current/size" or TW's "pn=..,ps=..". */
    int[] page() {
        int pn = i("pageNo", i("pageNum", i("page", i("current", 1))));
        int ps = i("pageSize", i("size", i("rows", 20)));
        String pagination = s("pagination");
        if (pagination != null) {
            for (String part : pagination.split(",")) {
                String[] kv = part.split("=");
                if (kv.length == 2 && kv[0].trim().equals("pn")) pn = Integer.parseInt(kv[1].trim());
                if (kv.length == 2 && kv[0].trim().equals("ps")) ps = Integer.parseInt(kv[1].trim());
            }
        }
        return new int[]{Math.max(pn, 1), Math.max(ps, 1)};
    }

    /** Base of the URLs this server hands out for stored files. */
    String fileUrl(String id) {
        return "http://" + host + "/api-csp-admin/csp/downloadFile/" + id;
    }
}
