package ch.beekeeper.sdk.ui.domains.more.models

/**
 * What an entry of the "More" tab does when tapped.
 */
enum class ActionId {
    PROFILE,
    USER_DIRECTORY,
    INVITE_USER,
    MY_COMPANY_ID,
    SETTINGS,
    CONTACT_ADMIN,
    CONTACT_SUPPORT,
    INFORMATION,
    RESTART_ONBOARDING,
    LOGOUT,
}
