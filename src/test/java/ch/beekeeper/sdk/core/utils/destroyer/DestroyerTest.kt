/*
 * Checks Destroyer, which collects Destroyable items and releases them in reverse order of
 * ownership. It also checks the helpers built on it: ownedBy for Rx subscriptions, and
 * destroyableLazy for values that are made again after release. DestroyableProvider ties each new
 * instance to the destroyer that asked for it.
 */
package ch.beekeeper.sdk.core.utils.destroyer

import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class DestroyerTest {

    @Test
    fun `destroy releases everything last owned first, once, and the destroyer can be used again`() {
        val destroyer = Destroyer()
        val calls = mutableListOf<String>()
        destroyer.own { calls += "first" }
        // own returns what it was given, so the child destroyer can take items of its own, and
        // destroying the parent destroys the child along with them.
        val child = destroyer.own(Destroyer())
        child.own { calls += "child" }
        destroyer.own { calls += "last" }

        destroyer.destroy()
        // A second destroy right after the first finds nothing left and adds no calls.
        destroyer.destroy()
        assertEquals(listOf("last", "child", "first"), calls)

        // After destroy, the destroyer accepts new items and releases them on the next destroy.
        destroyer.own { calls += "again" }
        destroyer.destroy()
        assertEquals("again", calls.last())
    }

    @Test
    fun `a failing destroyable does not keep the others alive`() {
        val destroyer = Destroyer()
        var released = false
        destroyer.own { released = true }
        // Owned last, so it is released first; its exception is rethrown, but the earlier item is
        // still released.
        destroyer.own { throw IllegalStateException("boom") }

        try {
            destroyer.destroy()
            fail("the error is passed on")
        } catch (e: IllegalStateException) {
            assertEquals("boom", e.message)
        }
        assertTrue(released)
    }

    @Test
    fun `subscriptions owned by a destroyer are disposed with it, or earlier by their handle`() {
        val destroyer = Destroyer()
        val subject = PublishSubject.create<Int>()
        val received = mutableListOf<Int>()
        subject.subscribe { received += it }.ownedBy(destroyer)
        // ownedBy returns a handle whose destroy disposes just this subscription, ahead of the
        // destroyer.
        val early = subject.subscribe { received += it * 10 }.ownedBy(destroyer)

        subject.onNext(1)
        early.destroy()
        subject.onNext(2)
        destroyer.destroy()
        subject.onNext(3)

        // Value 1 reaches both subscribers, 2 only the first, and 3 neither.
        assertEquals(listOf(1, 10, 2), received)
        assertFalse(subject.hasObservers())
    }

    @Test
    fun `a destroyable lazy value is made again after its destroyer was destroyed`() {
        val destroyer = Destroyer()
        var made = 0
        val lazyValue = destroyableLazy(destroyer) { Destroyer().also { made++ } }

        val first = lazyValue.value
        assertSame(first, lazyValue.value)
        destroyer.destroy()
        // Destroying the owner resets the lazy value, so the next read runs the initializer again
        // and made reaches 2.
        assertFalse(lazyValue.isInitialized())
        val second = lazyValue.value

        assertNotSame(first, second)
        assertEquals(2, made)
    }

    @Test
    fun `a destroyable provider hands out new instances owned by the asking destroyer`() {
        class Probe : Destroyable {
            var destroyed = false
            override fun destroy() {
                destroyed = true
            }
        }
        val provider = DestroyableProvider(javax.inject.Provider { Probe() })
        val owner = Destroyer()

        // Each get asks the wrapped Provider for a new Probe and hands it to owner, so destroying
        // owner destroys both.
        val a = provider.get(owner)
        val b = provider.get(owner)
        owner.destroy()

        assertNotSame(a, b)
        assertTrue(a.destroyed && b.destroyed)
    }
}
