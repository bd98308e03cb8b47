package ch.beekeeper.sdk.core.domains.streams.mappers

import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMentionRealmModel

import io.realm.RealmList

/**
 * Mentions by their key in the text, as the stored models hold them.
 */
fun toDBModel(mentions: Map<String, String>): RealmList<StreamMentionRealmModel> =
    RealmList(*mentions.map { (key, value) -> StreamMentionRealmModel(key, value) }.toTypedArray())

/**
 * The mentions as a map from key to display name; of two mentions with one key the last counts.
 */
fun List<StreamMentionRealmModel>.toMap(): Map<String, String> = associate { it.key to it.value }
