package com.belralor.csp.bean

/**
 * Wraps one service type name; copy() resets the inherited selected flag to false.
 */
data class FaultServiceType(val serviceTypeDetailName: String) : FaultSingleItem()
