/*
 * Holds a single non-null Boolean track flag for a gray-release reply.
 */
package com.belralor.csp.ui.net

data class RespGrayRelease(
    val track: Boolean
)
