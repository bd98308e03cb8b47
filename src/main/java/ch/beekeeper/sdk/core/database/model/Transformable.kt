package ch.beekeeper.sdk.core.database.model

/**
 * A database object that must bring its fields into their stored form before it is written, e.g.
 * to serialize values Realm cannot hold. The transactions call [transform] through RealmUtils right
 * before the copy into the database.
 */
interface Transformable {

    fun transform()
}
