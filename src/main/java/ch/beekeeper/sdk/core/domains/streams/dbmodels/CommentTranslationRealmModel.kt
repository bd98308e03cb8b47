package ch.beekeeper.sdk.core.domains.streams.dbmodels

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A comment translated into the user's language, keyed by the comment id.
 */
open class CommentTranslationRealmModel(
    @PrimaryKey
    var id: Int = 0,
    var language: String? = null,
    var text: String? = null,
    /**
     * The state of the comment that was translated; the translation is stale once the comment's
     * own stateId differs.
     */
    @SerializedName("state_id")
    var stateId: String? = null,
    @SerializedName("mention_details")
    @JsonAdapter(StreamMentionsTypeAdapter::class)
    var mentionDetails: RealmList<StreamMentionRealmModel> = RealmList(),
) : RealmObject()
