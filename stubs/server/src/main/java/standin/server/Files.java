// Part of the stand-in for the app's backend server: OSS multipart uploads and csp/downloadFile/<id>; the pay site's page.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class Files {
    private Files() {
    }

    static void register(StandInServer s) {
        // OSS answers {"code":"0",msg,data}; "1" with 登录异常 is the app's session-expired signal.
        s.route("api-oss/oss/file/v2/upload", r -> {
            if (r.userOrNull() == null) return new Route.Raw(J.o("code", "1", "msg", "登录异常", "data", null));
            if (r.file == null) return new Route.Raw(J.o("code", "2", "msg", "没有文件", "data", null));
            String id = r.store.putFile(r.file, r.fileName, r.fileType);
            JsonObject data = J.o("fileId", id, "id", id, "fileName", r.fileName, "fileSize", r.file.length,
                    "downUrl", r.fileUrl(id), "url", r.fileUrl(id));
            return new Route.Raw(J.o("code", "0", "msg", "success", "data", data));
        });
        // Form uploads on the API prefix (TW's multipart calls) answer in the usual envelope.
        Route plain = r -> {
            r.user();
            if (r.file == null) throw Fail.bad("没有文件");
            String id = r.store.putFile(r.file, r.fileName, r.fileType);
            return J.o("fileId", id, "id", id, "fileName", r.fileName, "downUrl", r.fileUrl(id), "url", r.fileUrl(id), "imgUrl", r.fileUrl(id));
        };
        s.route("m/file/upload_email_attach.jhtml", plain);
        // EasyHttp's UpFileApi: {code, msg} with msg the numeric file id (csp/downloadFile/<id>).
        s.route("csp/uploadFile", r -> {
            if (r.userOrNull() == null) return new Route.Raw(J.o("code", 401, "msg", "登录已过期"));
            if (r.file == null) return new Route.Raw(J.o("code", 500, "msg", "没有文件"));
            String id = String.valueOf(r.store.next());
            r.store.files.put(id, new Store.StoredFile(id, r.fileName, r.fileType, r.file));
            return new Route.Raw(J.o("code", 200, "msg", id));
        });
        // Image checks (OCR, AI): this stand-in reads no pictures, so an image passes when it is one
        // stored here and fails, counted per order, when it is not.
        s.route("cps/appPost/snOcrIdentify", r -> {
            JsonObject o = Orders.order(r);
            JsonArray items = new JsonArray();
            int missing = 0;
            for (JsonElement e : J.arr(r.p, "uploadList")) {
                String url = e.isJsonObject() ? J.s(e.getAsJsonObject(), "url") : e.getAsString();
                boolean ok = stored(r, url) != null;
                if (!ok) missing++;
                items.add(J.o("code", ok ? "0" : "1", "texts", ok ? J.arr(o, "snList") : new JsonArray(), "msg", ok ? null : "图片不存在"));
            }
            if (items.isEmpty()) throw Fail.bad("请上传图片");
            int tries = missing == 0 ? 0 : J.i(o, "ocrFailCount", 0) + 1;
            o.addProperty("ocrFailCount", tries);
            return J.o("msg", missing == 0 ? null : "有" + missing + "张图片未识别到SN码", "identifyCount", tries, "cspOcrIdentifyRespList", items);
        });
        s.route("csp/app/socialEngineer/aiRecognizeImageResult", r -> {
            boolean ok = stored(r, r.need("imageUrl")) != null;
            return J.o("msg", ok ? null : "图片不存在", "identifyCount", ok ? 0 : 1, "cspOcrIdentifyRespList", new JsonArray());
        });
        s.route("csp/app/socialEngineer/aiCheckImageResult", r -> stored(r, r.need("imageUrl")) != null ? 1 : 0);
        s.route("cps/site/doUploadFileByJpOrderNo", r -> {
            String jp = r.need("jpOrderNo");
            List<JsonObject> os = r.store.where("orders", o -> jp.equals(J.s(o, "jpOrderNo")));
            if (os.isEmpty()) throw Fail.bad("交付单不存在");
            JsonArray imgs = J.arr(r.p, "jpImages");
            for (JsonObject o : os) if (!imgs.isEmpty()) o.add("jpImages", imgs.deepCopy());
            return !J.arr(os.get(0), "jpImages").isEmpty();
        });
        // The customer's sign-off QR: a picture made here for the order; the customer's side is
        // outside, see StandInServer.customerSigned.
        Route xcx = r -> {
            JsonObject o = Orders.order(r);
            String id = "xcx-" + J.s(o, "orderNo");
            if (!r.store.files.containsKey(id)) r.store.files.put(id, new Store.StoredFile(id, id + ".png", "image/png", Store.solidPng("#222222")));
            return J.o("imgId", id.hashCode() & 0x7fffffff, "imgUrl", r.fileUrl(id));
        };
        s.route("csp/app/user/getXcxAcode", xcx);
    }

    /** The stored file an id or a downloadFile URL names, or null. */
    static Store.StoredFile stored(Req r, String idOrUrl) {
        if (idOrUrl == null) return null;
        String id = idOrUrl.contains("downloadFile/") ? idOrUrl.substring(idOrUrl.lastIndexOf('/') + 1) : idOrUrl;
        return r.store.files.get(id);
    }

    /** GET: stored files by id, plus a read-out of the SMS codes for a person at the side. */
    static void get(StandInServer s, HttpExchange ex, String path, String query) throws IOException {
        if (path.startsWith("csp/downloadFile/")) {
            String id = path.substring("csp/downloadFile/".length());
            Store.StoredFile f;
            synchronized (s.store()) {
                f = s.store().files.get(id);
            }
            if (f == null) {
                StandInServer.send(ex, 404, J.o("code", 404, "msg", "no file " + id));
                return;
            }
            ex.getResponseHeaders().set("Content-Type", f.type() == null ? "application/octet-stream" : f.type());
            ex.sendResponseHeaders(200, f.bytes().length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(f.bytes());
            }
        } else if (path.equals("standin/sms")) {
            String phone = query == null ? "" : URLDecoder.decode(query.replaceFirst("^phone=", ""), StandardCharsets.UTF_8);
            StandInServer.send(ex, 200, J.o("phone", phone, "code", s.lastSmsCode(phone)));
        } else if (path.equals("h5/pay")) {
            // The outside pay site's withdrawal page, as a plain page: the engineer's balance, which it leaves as it is.
            JsonObject u;
            synchronized (s.store()) {
                u = s.store().find("users", "engineerId", query == null ? null : query.replaceFirst("^engineerId=", ""));
            }
            byte[] page = ("<html><body><h3>提现</h3><p>" + (u == null ? "未知工程师" : "可提现余额 " + String.format("%.2f", J.d(u, "balance", 0)))
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
            ex.sendResponseHeaders(200, page.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(page);
            }
        } else {
            StandInServer.send(ex, 404, J.o("code", 404, "msg", "no GET " + path));
        }
    }

    /** Parses a multipart/form-data body: text parts become parameters, the first file part is kept. */
    static Req multipart(String path, Map<String, String> headers, byte[] raw, String type, Store store) {
        String boundary = type.replaceFirst(".*boundary=", "").replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        JsonObject fields = new JsonObject();
        byte[] file = null;
        String fileName = null;
        String fileType = null;
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(raw, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            String fname = attr(head, "filename");
            if (fname != null && file == null) {
                file = content;
                fileName = fname;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) fileType = line.substring(13).trim();
                }
            } else if (name != null) {
                fields.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        Req r = new Req(path, headers, fields, store);
        r.file = file;
        r.fileName = fileName;
        r.fileType = fileType;
        return r;
    }

    /** An application/x-www-form-urlencoded body as an object. */
    static JsonObject form(String body) {
        JsonObject o = new JsonObject();
        for (String part : body.split("&")) {
            String[] kv = part.split("=", 2);
            if (kv.length == 2) o.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return o;
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int from = i + name.length() + 3;
        int to = head.indexOf('"', from);
        return to < 0 ? null : head.substring(from, to);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
