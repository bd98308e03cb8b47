package ch.beekeeper.sdk.core.database

import ch.beekeeper.sdk.core.database.model.Transformable
import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.utils.Clock

object RealmUtils {

    /**
     * Query path through links, e.g. linkedFields("fileUpload", "id") gives "fileUpload.id".
     */
    fun linkedFields(vararg fieldNames: String): String = fieldNames.joinToString(".")

    /**
     * Stamps every [Updatable] among the objects with one and the same time, which is returned;
     * the other objects are left as they are.
     */
    @JvmOverloads
    fun updateTimestamps(objects: Collection<*>, clock: Clock = Clock.DefaultClock): Long {
        val timestamp = clock.time()
        objects.forEach { (it as? Updatable)?.cacheTimestamp = timestamp }
        return timestamp
    }

    /**
     * Stamps the object when it is an [Updatable]; returns the time used.
     */
    @JvmOverloads
    fun updateTimestamp(obj: Any, clock: Clock = Clock.DefaultClock): Long =
        updateTimestamps(listOf(obj), clock)

    /**
     * Lets every [Transformable] among the objects bring itself into its stored form.
     */
    fun transform(objects: Collection<*>) {
        objects.forEach { transform(it) }
    }

    fun transform(obj: Any?) {
        (obj as? Transformable)?.transform()
    }
}
