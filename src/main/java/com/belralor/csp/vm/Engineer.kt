/*
 * Value holder for an engineer's id, name and phone, with recommend defaulting to 0.
 */
package com.belralor.csp.vm

data class Engineer(val id: String, val name: String, val phone: String, val recommend: Int = 0)
