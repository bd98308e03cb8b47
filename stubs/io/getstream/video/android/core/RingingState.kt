// Stand-in for io.getstream.video.android.core.RingingState of the Stream Video SDK, which the
// registry does not serve: where the ringing of a call stands.
package io.getstream.video.android.core

sealed class RingingState {
    /** Nobody rings. */
    data object Idle : RingingState()

    /** Someone calls this user. */
    data class Incoming(val acceptedByMe: Boolean = false) : RingingState()

    /** This user calls the others and waits for them. */
    data class Outgoing(val acceptedByCallee: Boolean = false) : RingingState()

    /** The call is going on. */
    data object Active : RingingState()

    /** Every callee declined. */
    data object RejectedByAll : RingingState()
}
