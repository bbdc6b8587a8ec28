// Stand-in for the Flutter embedding (not served by any registry): launch settings of a Flutter container.
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {

    public enum BackgroundMode {
        opaque,
        transparent
    }
}
