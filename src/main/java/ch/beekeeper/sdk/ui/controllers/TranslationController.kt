/*
 * Serves post and comment translations as single-item data sources, each backed by a Realm query
 * filtered on "id". Every data source has an updater that requests the translation into
 * targetLanguage from client.translations and saves the response with CreateOrUpdateTransaction.
 * targetLanguage is read each time an updater runs, so a language change affects the next refresh.
 * The delete methods remove only the local row for an id.
 */
package ch.beekeeper.sdk.ui.controllers

import android.content.Context

import ch.beekeeper.sdk.core.data.RealmResultsSingleItemData
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.DeleteIfExistsTransaction
import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentTranslationRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostTranslationRealmModel
import ch.beekeeper.sdk.core.utils.LanguageUtils
import ch.beekeeper.sdk.core.utils.extensions.trueOrNull
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

import io.reactivex.Completable

import javax.inject.Inject

@Deprecated("Should be refactored into PostRepository and CommentRepository")
class TranslationController(context: Context) : BaseController(context) {

    /**
     * Injection runs in the constructor, so languageUtils is set before any updater can read
     * targetLanguage. Without it, accessing the lateinit field throws
     * UninitializedPropertyAccessException.
     */
    init {
        context.provideUIComponent().inject(this)
    }

    @Inject
    lateinit var languageUtils: LanguageUtils

    /**
     * Not cached. Every read goes back to languageUtils.
     */
    val targetLanguage: String
        get() = languageUtils.translationTargetLanguage

    fun getPostTranslation(
        postId: Int,
        richTextFeatureFlagEnabled: Boolean
    ): SingleItemData<PostTranslationRealmModel> {
        val model = persistedRealm.where(PostTranslationRealmModel::class.java)
            .equalTo("id", postId)
        return RealmResultsSingleItemData<PostTranslationRealmModel>(model).apply {
            // The query only picks up the saved response if its "id" field equals postId, because
            // the stored row is matched on that field.
            updater = {
                call(
                    client.translations.getPostTranslation(
                        postId,
                        targetLanguage,
                        richTextFeatureFlagEnabled.trueOrNull()
                    )
                )
                    .flatMapCompletable { accountRealmTransactionHandler.commit(CreateOrUpdateTransaction(it)) }
            }
        }
    }

    /**
     * Follows the same pattern as getPostTranslation, but the request has no rich-text argument.
     */
    fun getCommentTranslation(commentId: Int): SingleItemData<CommentTranslationRealmModel> {
        val model = persistedRealm.where(CommentTranslationRealmModel::class.java)
            .equalTo("id", commentId)
        return RealmResultsSingleItemData<CommentTranslationRealmModel>(model).apply {
            updater = {
                call(client.translations.getCommentTranslation(commentId, targetLanguage))
                    .flatMapCompletable { accountRealmTransactionHandler.commit(CreateOrUpdateTransaction(it)) }
            }
        }
    }

    /**
     * Only the local copy is removed and no client call is made, so a later refresh of
     * getPostTranslation stores it again.
     */
    fun deletePostTranslation(postId: Int): Completable = accountRealmTransactionHandler.commit(
        DeleteIfExistsTransaction(PostTranslationRealmModel::class.java, "id", postId)
    )

    /**
     * Mirrors deletePostTranslation for comments, matching the row on "id".
     */
    fun deleteCommentTranslation(commentId: Int): Completable = accountRealmTransactionHandler.commit(
        DeleteIfExistsTransaction(CommentTranslationRealmModel::class.java, "id", commentId)
    )
}
