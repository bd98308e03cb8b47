/*
 * Converts mention lists between JSON and RealmList for Gson. Reading accepts an object from key
 * to display name, or an array of objects with key and value fields, and gives an empty list for
 * anything else. Writing always produces the object form, so an array read in is written back as
 * an object.
 */
package ch.beekeeper.sdk.core.domains.streams.dbmodels

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import io.realm.RealmList

/**
 * The API sends mentions as an object from mention key to display name; they are stored as a
 * list of key and value pairs. A list of such pairs is read as well.
 */
class StreamMentionsTypeAdapter : TypeAdapter<RealmList<StreamMentionRealmModel>>() {

    override fun write(writer: JsonWriter, value: RealmList<StreamMentionRealmModel>?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        value.forEach { writer.name(it.key).value(it.value) }
        writer.endObject()
    }

    override fun read(reader: JsonReader): RealmList<StreamMentionRealmModel> {
        val mentions = RealmList<StreamMentionRealmModel>()
        // A null or any other token is skipped, so the field becomes an empty list, never null.
        when (reader.peek()) {
            JsonToken.BEGIN_OBJECT -> {
                reader.beginObject()
                while (reader.hasNext()) {
                    val key = reader.nextName()
                    // A null display name becomes an empty string; e.g. {"u1": null} gives one
                    // mention with key u1 and value "".
                    mentions.add(StreamMentionRealmModel(key, readString(reader)))
                }
                reader.endObject()
            }
            JsonToken.BEGIN_ARRAY -> {
                reader.beginArray()
                while (reader.hasNext()) {
                    mentions.add(readPair(reader))
                }
                reader.endArray()
            }
            else -> reader.skipValue()
        }
        return mentions
    }

    /**
     * Fields other than key and value are skipped, and a missing field keeps its empty default;
     * e.g. {"key": "a"} gives key a and value "".
     */
    private fun readPair(reader: JsonReader): StreamMentionRealmModel {
        val mention = StreamMentionRealmModel()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                FIELD_KEY -> mention.key = readString(reader)
                FIELD_VALUE -> mention.value = readString(reader)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return mention
    }

    /**
     * Gson's nextString returns a number in its string form and throws for any other token that is
     * not a string.
     */
    private fun readString(reader: JsonReader): String =
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            ""
        } else {
            reader.nextString()
        }

    private companion object {
        const val FIELD_KEY = "key"
        const val FIELD_VALUE = "value"
    }
}
