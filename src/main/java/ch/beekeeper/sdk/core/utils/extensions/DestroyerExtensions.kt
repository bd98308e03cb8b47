package ch.beekeeper.sdk.core.utils.extensions

import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job

/**
 * Hands [this] to [destroyer], which destroys it together with everything else it owns.
 */
fun <T : Destroyable> T.ownedBy(destroyer: Destroyer): T = destroyer.own(this)

/**
 * The subscription is disposed when [destroyer] is destroyed; destroying the returned
 * [Destroyable] disposes it earlier.
 */
infix fun Disposable.ownedBy(destroyer: Destroyer): Destroyable = destroyer.own { dispose() }

/**
 * The job is cancelled when [destroyer] is destroyed, unless it has finished before.
 */
fun <T : Job> T.ownedBy(destroyer: Destroyer): T {
    destroyer.own { cancel() }
    return this
}
