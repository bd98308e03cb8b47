package ch.beekeeper.sdk.core.domains.streams.dbmodels

import io.realm.RealmObject

/**
 * The language the server detected for a post or comment, and whether it can be translated.
 */
open class LanguageInformationRealmModel(
    var language: String? = null,
    var translatable: Boolean = false,
) : RealmObject()
