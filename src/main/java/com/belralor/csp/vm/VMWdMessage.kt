package com.belralor.csp.vm

/**
 * Intent extra key; sender and reader must both use this constant.
 */
const val EXTRA_DEFAULT_TYPE = "default_type"
