// Stand-in for the Baidu map SDK (not served by any registry): something drawn on the map.
package com.baidu.mapapi.map;

public class Overlay {

    private final OverlayOptions options;
    private boolean visible = true;

    Overlay(OverlayOptions options) {
        this.options = options;
    }

    /** The options it was added with. */
    public OverlayOptions getOptions() {
        return options;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
