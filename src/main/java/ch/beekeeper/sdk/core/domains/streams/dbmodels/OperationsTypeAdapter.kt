/*
 * Converts a post's HATEOAS operations between JSON and HATEOASOperationsRealmModel for Gson.
 * Reading keeps only the key names, in order. Writing rebuilds the object with an empty object for
 * each name, so the values the API sent are lost on a round trip.
 */
package ch.beekeeper.sdk.core.domains.streams.dbmodels

import ch.beekeeper.sdk.core.client.v2.dto.HATEOASOperationsRealmModel

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import io.realm.RealmList

/**
 * The API sends the operations the user may perform as the keys of an object
 * ({"edit": {...}, "delete": {...}}); only the keys are kept.
 */
@Suppress("DEPRECATION")
class OperationsTypeAdapter : TypeAdapter<HATEOASOperationsRealmModel>() {

    override fun write(writer: JsonWriter, value: HATEOASOperationsRealmModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        value.operations.forEach { writer.name(it).beginObject().endObject() }
        writer.endObject()
    }

    override fun read(reader: JsonReader): HATEOASOperationsRealmModel? {
        // Any token other than an object, such as null or an array, is consumed and gives no
        // model, so canUpdate and canDelete of the post read false.
        if (reader.peek() != JsonToken.BEGIN_OBJECT) {
            reader.skipValue()
            return null
        }
        val operations = RealmList<String>()
        reader.beginObject()
        while (reader.hasNext()) {
            operations.add(reader.nextName())
            // The value of each operation is skipped whatever its type.
            reader.skipValue()
        }
        reader.endObject()
        return HATEOASOperationsRealmModel(operations)
    }
}
