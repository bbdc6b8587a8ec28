/*
 * Maps the numeric broad field onto the Broad enum.
 */
package com.belralor.csp.http.model;

/**
 * Which voice prompt to play before face recognition; broadFlag 0 plays none.
 */
public class BroadCast {
    public int broadFlag;
    public int broad;

    /**
     * A linear search over the four constants; any value outside 1 to 4, such as 0, returns null,
     * so callers must check for it.
     */
    public Broad getBroad() {
        for (Broad value : Broad.values()) {
            if (value.value == broad) {
                return value;
            }
        }
        return null;
    }

    public enum Broad {
        BROAD_1(1),
        BROAD_2(2),
        BROAD_3(3),
        BROAD_4(4);

        private final int value;

        Broad(int value) {
            this.value = value;
        }
    }
}
