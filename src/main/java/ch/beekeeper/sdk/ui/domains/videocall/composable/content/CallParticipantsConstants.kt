/*
 * Holds one internal integer constant, PARTICIPANT_SORT_THRESHOLD, in a singleton object.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.content

internal object CallParticipantsConstants {
    const val PARTICIPANT_SORT_THRESHOLD = 7
}
