// Stand-in for FloatingX 2.x (not served by any registry): the edge where a floating view starts.
package com.petterp.floatingx.assist;

public enum FxGravity {
    LEFT_OR_CENTER,
    RIGHT_OR_CENTER
}
