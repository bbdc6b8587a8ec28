// Part of the stand-in for the app's backend server: the in-memory state, loaded from the seed file.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

final class Store {
    /** Each array in the seed is a table of objects; each object in the seed is a settings block. */
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, JsonObject> blocks = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    /** SMS key to {phone, code, purpose, time}. */
    private final Map<String, JsonObject> smsByKey = new HashMap<>();
    private final Map<String, String> lastCodeByPhone = new HashMap<>();
    private final Map<String, List<Long>> smsTimes = new HashMap<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** Payment references (order numbers or pay ids) a test has marked paid. */
    final Set<String> paid = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private long seq = 1000;
    /** The account at the device when the sign-in id arrives RSA-encrypted (see Accounts). */
    String deviceAccount;

    record StoredFile(String id, String name, String type, byte[] bytes) {
    }

    Store() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/standin/seed.json")) {
            if (in == null) throw new IOException("seed /standin/seed.json is not on the classpath");
            JsonObject seed = J.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    List<JsonObject> rows = new ArrayList<>();
                    e.getValue().getAsJsonArray().forEach(x -> rows.add(x.getAsJsonObject()));
                    tables.put(e.getKey(), rows);
                } else if (e.getValue().isJsonObject()) {
                    blocks.put(e.getKey(), e.getValue().getAsJsonObject());
                }
            }
            // New ids (next) follow the seed's largest, so that none clashes with a seed id.
            seq = Math.max(seq, largestId(seed, null));
        }
        deviceAccount = J.s(block("device"), "account");
        // Orders list only what differs from the seed's orderDefaults.
        for (JsonObject o : table("orders")) {
            for (Map.Entry<String, JsonElement> e : block("orderDefaults").entrySet()) {
                if (!o.has(e.getKey())) o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        // Seed pictures are plain one-colour placeholders, made here and served by id.
        for (Map.Entry<String, JsonElement> e : block("images").entrySet()) {
            files.put(e.getKey(), new StoredFile(e.getKey(), e.getKey() + ".png", "image/png", solidPng(e.getValue().getAsString())));
        }
    }

    /** The largest number held under a key "id" or "...Id" anywhere in the element. */
    private static long largestId(JsonElement e, String key) {
        long max = 0;
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) max = Math.max(max, largestId(x.getValue(), x.getKey()));
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) max = Math.max(max, largestId(x, key));
        if (e.isJsonPrimitive() && key != null && (key.equals("id") || key.endsWith("Id")) && e.getAsString().matches("\\d{1,18}")) {
            max = Long.parseLong(e.getAsString());
        }
        return max;
    }

    static byte[] solidPng(String color) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject block(String name) {
        return blocks.computeIfAbsent(name, k -> new JsonObject());
    }

    JsonObject find(String table, String key, String value) {
        if (value == null) return null;
        for (JsonObject row : table(table)) {
            if (value.equals(J.s(row, key))) return row;
        }
        return null;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) if (test.test(row)) out.add(row);
        return out;
    }

    synchronized long next() {
        return ++seq;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---- accounts and sessions ----

    /** A user by account, phone or engineer code (all plain text). */
    JsonObject user(String id) {
        if (J.blank(id)) return null;
        String v = id.trim();
        for (JsonObject u : table("users")) {
            if (v.equals(J.s(u, "account")) || v.equals(J.s(u, "phone")) || v.equals(J.s(u, "engineerCode"))) return u;
        }
        return null;
    }

    String newSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, J.s(user, "account"));
        return token;
    }

    JsonObject userByToken(String token) {
        if (J.blank(token)) return null;
        String account = sessions.get(token);
        JsonObject u = account == null ? null : user(account);
        return u == null || J.i(u, "closed", 0) == 1 ? null : u;
    }

    void endSession(String token) {
        sessions.remove(token);
    }

    void endSessionsOf(String account) {
        sessions.values().removeIf(account::equals);
    }

    // ---- SMS codes ----

    /** Chooses a code for the phone, remembers it under a new key and returns that key. */
    String sendCode(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        String key = UUID.randomUUID().toString();
        smsByKey.put(key, J.o("phone", phone, "code", code, "purpose", purpose, "time", System.currentTimeMillis()));
        lastCodeByPhone.put(phone, code);
        System.out.println("[stand-in] SMS to " + phone + " (" + purpose + "): " + code);
        return key;
    }

    /** How many codes the phone asked for in the last ten minutes (before this one). */
    int recentCodes(String phone) {
        long now = System.currentTimeMillis();
        List<Long> times = smsTimes.computeIfAbsent(phone, k -> new ArrayList<>());
        times.removeIf(t -> now - t > 10 * 60_000L);
        times.add(now);
        return times.size() - 1;
    }

    String lastCode(String phone) {
        return lastCodeByPhone.get(phone);
    }

    /** Checks a code against its key; returns the phone it was sent to. A code is used once. */
    String checkCode(String key, String code, String purpose) {
        JsonObject sent = key == null ? null : smsByKey.get(key);
        if (sent == null) throw Fail.bad("请先获取验证码");
        if (System.currentTimeMillis() - sent.get("time").getAsLong() > 5 * 60_000L) throw Fail.bad("验证码已过期");
        if (purpose != null && !purpose.equals(J.s(sent, "purpose"))) throw Fail.bad("验证码错误");
        if (code == null || !code.trim().equals(J.s(sent, "code"))) throw Fail.bad("验证码错误");
        smsByKey.remove(key);
        return J.s(sent, "phone");
    }

    // ---- files ----

    String putFile(byte[] bytes, String name, String type) {
        String id = "f" + next();
        files.put(id, new StoredFile(id, name, type, bytes));
        return id;
    }
}
