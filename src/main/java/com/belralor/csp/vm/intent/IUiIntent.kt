/*
 * Marker interface with no members, which a UI intent type may implement.
 */
package com.belralor.csp.vm.intent

interface IUiIntent {
}
