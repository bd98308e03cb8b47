package ch.beekeeper.clients.shared.sdk.components.network.client

import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.serialization.ContentConverter
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset
import kotlinx.serialization.json.Json

/**
 * The JSON settings of the shared code, for the server API and the web bridge alike.
 */
object JsonConverter {

    /**
     * Keys the models do not know are skipped, a null or unknown value for a non-null field with a
     * default takes the default, and defaults are written out.
     */
    val JSON: Json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        encodeDefaults = true
    }

    /**
     * Reads and writes request and response bodies with [JSON]. A body read as Unit is skipped
     * unread, so calls that expect no content also accept an empty body.
     */
    val DEFAULT: ContentConverter = JsonContentConverter(JSON)

    private class JsonContentConverter(json: Json) : ContentConverter {
        private val serializationConverter = KotlinxSerializationConverter(json)

        override suspend fun serialize(
            contentType: ContentType,
            charset: Charset,
            typeInfo: TypeInfo,
            value: Any?,
        ): OutgoingContent? = serializationConverter.serialize(contentType, charset, typeInfo, value)

        override suspend fun deserialize(charset: Charset, typeInfo: TypeInfo, content: ByteReadChannel): Any? {
            if (typeInfo.type == Unit::class) return Unit
            return serializationConverter.deserialize(charset, typeInfo, content)
        }
    }
}
