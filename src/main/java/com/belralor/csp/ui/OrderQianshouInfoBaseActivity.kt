package com.belralor.csp.ui

/**
 * Shared key string. Writer and reader must both use this constant.
 */
const val PARAM_INPUT_DATA = "input_data"
