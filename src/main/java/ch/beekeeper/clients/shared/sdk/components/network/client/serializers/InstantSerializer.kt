/*
 * Converts nullable Instant values to and from JSON strings through DateFormatter, using a
 * primitive string descriptor. Deserialization returns whatever DateFormatter.parse yields for the
 * decoded string. Serialization writes null for a null value, and also falls back to null when
 * formatting or encoding throws.
 */
package ch.beekeeper.clients.shared.sdk.components.network.client.serializers

import ch.beekeeper.clients.shared.sdk.utils.clock.DateFormatter

import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object InstantSerializer : KSerializer<Instant?> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlinx.datetime.Instant", PrimitiveKind.STRING)
    /**
     * A malformed date string decodes as null; DateFormatter.parse logs the parse error.
     */
    override fun deserialize(decoder: Decoder): Instant? {
        return DateFormatter.parse(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: Instant?) {
        value ?: run {
            encoder.encodeNull()
            return
        }

        runCatching {
            encoder.encodeString(
                DateFormatter.format(value)
            )
        }.onFailure {
            // The failure is swallowed, so one bad date produces a null field instead of an
            // exception.
            encoder.encodeNull()
        }
    }
}
