/*
 * Four wrappers, one per piece of the user directory's screen state; the reducer stores each
 * instance whole in its matching field, so the screen reads every value through its wrapper.
 */
package ch.beekeeper.sdk.ui.domains.profiles.viewstate

import ch.beekeeper.sdk.ui.domains.profiles.models.ProfileListItem

/**
 * Each subclass replaces one part of [UserDirectoryViewState] through the reducer.
 */
sealed class PartialUserDirectoryViewState {

    data class Profiles(val profiles: List<ProfileListItem>) : PartialUserDirectoryViewState() {
        /**
         * Returns the same list as profiles; data lets every partial state be read by one name.
         */
        val data: List<ProfileListItem>
            get() = profiles
    }

    data class DataLoading(val dataLoading: Boolean) : PartialUserDirectoryViewState() {
        val data: Boolean
            get() = dataLoading
    }

    data class InviteButtonVisible(val inviteButtonVisible: Boolean) : PartialUserDirectoryViewState() {
        val data: Boolean
            get() = inviteButtonVisible
    }

    data class Filtering(val filtering: Boolean) : PartialUserDirectoryViewState() {
        val data: Boolean
            get() = filtering
    }
}
