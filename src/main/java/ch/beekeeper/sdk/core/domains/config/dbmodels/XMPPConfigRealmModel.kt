package ch.beekeeper.sdk.core.domains.config.dbmodels

import io.realm.RealmObject

/**
 * Stored only inside the client config; every parameter has a default so Realm gets the
 * no-argument constructor it needs.
 */
open class XMPPConfigRealmModel(
    var host: String = "",
    var port: Int = 0,
    var xmppDomain: String = "",
    var username: String = "",
    var secret: String = "",
    var jidPattern: String = "",
    var mucLightJidPattern: String = ""
) : RealmObject()
