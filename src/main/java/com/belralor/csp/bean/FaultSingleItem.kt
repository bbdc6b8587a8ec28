package com.belralor.csp.bean

// Base for fault list items that can be selected
open class FaultSingleItem(var selected: Boolean = false)
