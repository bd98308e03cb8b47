/*
 * Checks RepositoryUtil.changeStateImmediatelyOrRevert, which writes the new state before the
 * operation finishes. When the operation fails, it writes back the state read before the change
 * and passes the error on.
 */
package ch.beekeeper.sdk.core.utils

import io.reactivex.Completable
import org.junit.Test

class RepositoryUtilTest {

    @Test
    fun `the new state is shown at once and the old one comes back when the operation fails`() {
        val states = mutableListOf("muted=false")
        val setState = { state: String -> Completable.fromAction { states += state } }

        // getOldState reads the last entry, so it must be read before the new state is written;
        // otherwise muted=true would be the state restored.
        RepositoryUtil.changeStateImmediatelyOrRevert(
            operation = Completable.error(IllegalStateException("offline")),
            getNewState = { "muted=true" },
            getOldState = { states.last() },
            setState = setState,
        ).test().assertError(IllegalStateException::class.java)
        RepositoryUtil.changeStateImmediatelyOrRevert(
            operation = Completable.complete(),
            getNewState = { "archived" },
            getOldState = { states.last() },
            setState = setState,
        ).test().assertComplete()

        // The failed change leaves three entries ending at muted=false, and the successful one
        // adds archived and nothing more.
        org.junit.Assert.assertEquals(listOf("muted=false", "muted=true", "muted=false", "archived"), states)
    }
}
