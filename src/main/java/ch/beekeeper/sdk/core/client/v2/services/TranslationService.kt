package ch.beekeeper.sdk.core.client.v2.services

import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentTranslationRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostTranslationRealmModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TranslationService {

    /**
     * targetLanguage is a language code (e.g. "de"); richText true asks for the formatted text,
     * null leaves the parameter out.
     */
    @GET("posts/{postId}/translation")
    fun getPostTranslation(
        @Path("postId") postId: Int,
        @Query("language") targetLanguage: String,
        @Query("rich_text") richText: Boolean?,
    ): Call<PostTranslationRealmModel>

    @GET("comments/{commentId}/translation")
    fun getCommentTranslation(
        @Path("commentId") commentId: Int,
        @Query("language") targetLanguage: String,
    ): Call<CommentTranslationRealmModel>
}
