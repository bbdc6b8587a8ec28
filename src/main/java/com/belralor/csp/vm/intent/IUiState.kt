/*
 * Marker interface with no members, which a UI state type may implement.
 */
package com.belralor.csp.vm.intent

interface IUiState {
}
