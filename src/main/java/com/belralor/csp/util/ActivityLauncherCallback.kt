/*
 * Lets an implementing class hand out its GetSAFLauncher through one property.
 */
package com.belralor.csp.util

interface ActivityLauncherCallback {

    val launcher: GetSAFLauncher
}
