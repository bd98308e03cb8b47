package ch.beekeeper.sdk.core.database

import io.realm.annotations.RealmModule

/**
 * Schema of the account databases whose [RealmType] names no module of its own: every Realm model
 * class of the app.
 */
@RealmModule(allClasses = true)
class BeekeeperCoreRealmModule
