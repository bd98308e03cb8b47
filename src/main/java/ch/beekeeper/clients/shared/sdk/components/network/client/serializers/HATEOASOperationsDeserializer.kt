package ch.beekeeper.clients.shared.sdk.components.network.client.serializers

import ch.beekeeper.clients.shared.sdk.components.network.models.HATEOASOperations

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

public object HATEOASOperationsDeserializer : KSerializer<HATEOASOperations?> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "ch.beekeeper.clients.shared.sdk.components.network.models.HATEOASOperations"
    )

    // The available operations are the keys of the JSON object; null if the element can't be read as one.
    override fun deserialize(decoder: Decoder): HATEOASOperations? = runCatching {
        // A decoder that is not a JsonDecoder fails this cast. runCatching catches the failure and
        // turns it into null.
        val operationsSet = (decoder as JsonDecoder)
            .decodeJsonElement().jsonObject.keys

        // The values are ignored. For example, {"edit":{...},"delete":{}} gives {"edit","delete"}.
        HATEOASOperations(operations = operationsSet)
    }.getOrNull()

    // Operations are never written out; they are always encoded as null.
    override fun serialize(encoder: Encoder, value: HATEOASOperations?): Unit = encoder.encodeNull()
}
