/*
 * Gson type token that carries the nullable String-to-Any? map type at runtime.
 */
package com.belralor.csp.flutter

import com.google.gson.reflect.TypeToken

class OrderListTypeToken : TypeToken<Map<String, Any?>?>() {
}
