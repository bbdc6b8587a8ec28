// Part of the stand-in for the app's backend server.
package standin.server;

final class Branch {
    private Branch() {
    }

    static void register(StandInServer s) {
    }
}
