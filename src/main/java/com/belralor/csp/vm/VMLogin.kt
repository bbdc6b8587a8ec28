package com.belralor.csp.vm

/**
 * Top-level constant, visible across the package as com.belralor.csp.vm.CODE.
 */
const val CODE = "code"
