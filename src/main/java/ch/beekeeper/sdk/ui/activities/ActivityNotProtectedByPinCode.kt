package ch.beekeeper.sdk.ui.activities

/**
 * Marks a screen that opens without the app lock (PIN code or biometrics), e.g. the splash and
 * login screens and the lock screen itself.
 */
interface ActivityNotProtectedByPinCode
