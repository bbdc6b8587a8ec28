/*
 * Categories of tracked events: page views, button clicks and method calls.
 */
package com.belralor.csp.track

enum class TrackType {
    PAGE,
    BUTTON,
    METHOD
}
