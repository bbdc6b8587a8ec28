// Part of the stand-in for the app's backend server: an error reply, {code, msg}.
package standin.server;

final class Fail extends RuntimeException {
    final int code;

    Fail(int code, String msg) {
        super(msg);
        this.code = code;
    }

    static Fail expired() {
        return new Fail(401, "登录已失效，请重新登录");
    }

    static Fail bad(String msg) {
        return new Fail(500, msg);
    }
}
