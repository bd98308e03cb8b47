package ch.beekeeper.sdk.core.database

/**
 * One Realm database: its file name, the schema module it holds (null: the core module) and
 * whether it only lives in memory. Two types with the same name and storage are the same database.
 */
class RealmType(
    name: String,
    schemaModule: Any? = null,
    val inMemory: Boolean = false,
) {

    /**
     * Base of the file name; the file managers append their suffix to it for on-disk databases.
     */
    val databaseFileName: String = name

    val module: Any? = schemaModule

    override fun equals(other: Any?): Boolean =
        other is RealmType && other.databaseFileName == databaseFileName && other.inMemory == inMemory

    override fun hashCode(): Int = 31 * databaseFileName.hashCode() + inMemory.hashCode()

    override fun toString(): String = "RealmType($databaseFileName${if (inMemory) ", in memory" else ""})"

    companion object {

        /**
         * The account's cached data.
         */
        @JvmField
        val DEFAULT = RealmType("default")

        /**
         * Short-lived lists (search results, likers ...) that must not mix with the cache.
         */
        @JvmField
        val TEMPORARY = RealmType("temporary", inMemory = true)

        @JvmField
        val CHATS = RealmType("chats")

        @JvmField
        val TEMPORARY_CHATS = RealmType("temporary_chats", inMemory = true)
    }
}
