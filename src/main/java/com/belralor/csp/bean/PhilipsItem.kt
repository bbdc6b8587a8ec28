/*
 * Holds one mutable selection flag, which is false unless set when constructed.
 */
package com.belralor.csp.bean

class PhilipsItem(
    var selected: Boolean = false,
)
