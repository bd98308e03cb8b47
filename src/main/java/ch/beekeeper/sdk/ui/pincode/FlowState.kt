package ch.beekeeper.sdk.ui.pincode

/**
 * Which lock screen, if any, the app needs right now (see [AppLockController.flowState]).
 */
enum class FlowState {
    /** The app lock is switched off for the tenant. */
    DISABLED,

    /** The user unlocked the app, or left it less than the grace period ago. */
    AUTH_STILL_VALID,

    /** No pin is set yet: the user has to create one before going on. */
    MANDATORY_CREATE_PIN,

    /** The pin must be entered to unlock the app. */
    PIN_CODE_REQUIRED,

    /** Too many wrong pins: the user can only log out and sign in again. */
    PIN_CODE_FORGOTTEN,
}
