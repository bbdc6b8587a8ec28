/*
 * Builds a blank SpareItem with empty strings and zero flags, callable from Java through the
 * SpareItemKt class.
 */
@file:JvmName("SpareItemKt")

package com.belralor.csp.bean

fun getEmptySpareItem() = SpareItem("", "", 0, 0, "")
