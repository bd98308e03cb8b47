package ch.beekeeper.features.chat.data.services

import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The translation endpoints for chat messages of the tenant API.
 */
interface MessageTranslationService {

    /**
     * [chatType] is "groups" or "users"; [chatId] the group chat or the other user's id.
     */
    @GET("chats/{chat_type}/{chat_id}/messages/{stanza_id}/translation")
    fun getMessageTranslation(
        @Path("chat_type") chatType: String,
        @Path("chat_id") chatId: String,
        @Path("stanza_id") stanzaId: String,
    ): Call<MessageTranslationDTO>

    @POST("chats/translations/consent")
    fun consentToInlineTranslations(): Call<Unit>

    data class MessageTranslationDTO(
        @SerializedName("translated_body") val translatedBody: String,
    )
}
