/*
 * Deprecated Realm object holding a list of operation strings, empty by default.
 */
package ch.beekeeper.sdk.core.client.v2.dto

import io.realm.RealmList
import io.realm.RealmObject

@Deprecated("Use HATEOASOperations and DTOs instead")
open class HATEOASOperationsRealmModel(
        var operations: RealmList<String> = RealmList<String>()
) : RealmObject()
