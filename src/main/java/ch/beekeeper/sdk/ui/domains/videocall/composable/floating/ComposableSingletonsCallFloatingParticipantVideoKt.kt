/*
 * Holds three mutable composable lambdas: one takes a Call, one takes a ParticipantState inside a
 * BoxScope, and one takes actions, a call and a participant. Each ignores its arguments and emits
 * nothing.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.floating

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import io.getstream.video.android.compose.ui.components.call.pinning.ParticipantAction
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.ParticipantState

/**
 * The suppressions cover the ignored parameters and the backtick-quoted field names.
 */
@Suppress("UnusedParameter", "ktlint:standard:backing-property-naming")
object `ComposableSingletons$CallFloatingParticipantVideoKt` {
    internal var `lambda$_1288327567`: @Composable (Call) -> Unit = { call -> Unit }

    internal var `lambda$326242393`: @Composable (BoxScope.(ParticipantState) -> Unit) = { participant -> Unit }

    internal var `lambda$1394914936`: @Composable (BoxScope.(List<ParticipantAction>, Call, ParticipantState) -> Unit) = { actions, call, participant -> Unit }
}
