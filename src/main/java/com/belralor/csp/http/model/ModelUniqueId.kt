/*
 * Contract for models that give a string id of their own through uniqueId.
 */
package com.belralor.csp.http.model

interface ModelUniqueId {
    fun uniqueId():String
}
