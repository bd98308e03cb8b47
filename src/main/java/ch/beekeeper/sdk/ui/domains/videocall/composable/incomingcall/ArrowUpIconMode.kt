package ch.beekeeper.sdk.ui.domains.videocall.composable.incomingcall

/**
 * Chooses whether the up arrow waits for a touch before appearing.
 */
internal enum class ArrowUpIconMode {
    /**
     * Same as [SHOW_ON_TOUCH],
     * but arrow will be shown always, even before touch detected.
     */
    SHOW_ALWAYS,

    /**
     * The icon will be shown, depending on actual button touch state.
     */
    SHOW_ON_TOUCH,
}
