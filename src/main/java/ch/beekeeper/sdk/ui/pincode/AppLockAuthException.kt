/*
 * Failures reported by app unlock attempts. Failure carries a code, by default -1 (unspecified) or
 * -2 for a wrong PIN. PermanentFailure means the retry limit was reached, and Cancellation means
 * authentication was cancelled.
 */
package ch.beekeeper.sdk.ui.pincode

sealed class AppLockAuthException(val errorMessage: String) : Exception() {

    class Failure(
        val errorCode: Int = ERROR_CODE_UNSPECIFIED,
        errorMessage: String = "Failed to authenticate"
    ) :
        AppLockAuthException(errorMessage) {
        companion object {
            const val ERROR_CODE_UNSPECIFIED = -1
            const val ERROR_CODE_INVALID_CREDENTIALS = -2
        }
    }

    data object PermanentFailure :
        AppLockAuthException("Exceeded the maximum number of tries. Reset the pin code.")

    data object Cancellation : AppLockAuthException("Authentication cancelled")
}
