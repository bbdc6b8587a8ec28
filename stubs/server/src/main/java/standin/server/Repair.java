// Part of the stand-in for the app's backend server.
package standin.server;

final class Repair {
    private Repair() {
    }

    static void register(StandInServer s) {
    }
}
