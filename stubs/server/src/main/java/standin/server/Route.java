// Part of the stand-in for the app's backend server: one handler in the routing table.
package standin.server;

import com.google.gson.JsonObject;

@FunctionalInterface
interface Route {
    /**
     * Returns the payload that goes into the envelope's data, or a {@link Raw} that is sent as it is.
     */
    Object handle(Req r) throws Exception;

    /** A reply that is not wrapped in {code,msg,data}. */
    final class Raw {
        final JsonObject json;

        Raw(JsonObject json) {
            this.json = json;
        }

        /** A top-level reply with code 200 and success true added to the given members. */
        static Raw ok(JsonObject members) {
            JsonObject o = J.o("code", 200, "msg", "success", "success", true);
            for (var e : members.entrySet()) o.add(e.getKey(), e.getValue());
            return new Raw(o);
        }
    }
}
