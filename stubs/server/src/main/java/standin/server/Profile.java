// Part of the stand-in for the app's backend server.
package standin.server;

final class Profile {
    private Profile() {
    }

    static void register(StandInServer s) {
    }
}
