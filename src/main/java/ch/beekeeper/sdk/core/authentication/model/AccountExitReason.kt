/*
 * Closed set of the three ways an account session ends, so `when` checks can be exhaustive.
 */
package ch.beekeeper.sdk.core.authentication.model

sealed interface AccountExitReason {
    data object Logout : AccountExitReason
    data object AccountSwitch : AccountExitReason
    data object AdditionalAccountLogin : AccountExitReason
}
