// Part of the stand-in for the app's backend server.
package standin.server;

final class Site {
    private Site() {
    }

    static void register(StandInServer s) {
    }
}
