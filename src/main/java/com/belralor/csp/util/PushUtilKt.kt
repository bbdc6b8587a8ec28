/*
 * Holds the prefix that starts every push registration ID.
 */
package com.belralor.csp.util

const val PREFIX_PUSH = "CSP"
