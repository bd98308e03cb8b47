package io.realm.exceptions

/**
 * Errors named like Realm's file and core errors, for tests of code that recognizes them by name.
 */
object RealmErrorFixtures {

    class RealmFileException(message: String) : RuntimeException(message)
}
