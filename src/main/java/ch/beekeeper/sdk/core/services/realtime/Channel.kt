/*
 * One real-time channel with its name, encryption built from its key, subjects for received items
 * and connection status, and a count of users. checkForZeroAndIncreaseCount is true for the first
 * user (count 0 becomes 1), and decreaseCountAndCheckForZero is true when the last user leaves
 * (count 1 becomes 0).
 */
package ch.beekeeper.sdk.core.services.realtime

import ch.beekeeper.sdk.core.utils.encryption.DeprecatedEncryption
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.atomic.AtomicInteger

class Channel(
    val channelName: String,
    key: ByteArray
) {

    private val connectionCount = AtomicInteger()

    val items: Subject<Any> = PublishSubject.create()
    val status: Subject<STATUS> = PublishSubject.create()

    val encryption = DeprecatedEncryption(key)

    fun checkForZeroAndIncreaseCount(): Boolean {
        return connectionCount.getAndIncrement() == 0
    }

    fun decreaseCountAndCheckForZero(): Boolean {
        val count = connectionCount.decrementAndGet()
        return count == 0
    }

    enum class STATUS {
        CONNECTED,
        RECONNECTED,
        DISCONNECTED
    }

}
