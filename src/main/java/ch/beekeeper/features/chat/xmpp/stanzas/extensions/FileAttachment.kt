/*
 * Carries a file description as escaped JSON text inside a file-attachment element. The payload
 * string is the only state: the provider stores the element's text and toXML writes it back. The
 * file property and from(file) convert between that string and the File and Version classes with
 * Gson.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * A file sent with a message. The [payload] is the JSON description of the uploaded file (see
 * [File]), passed on unchanged between clients.
 */
class FileAttachment(val payload: String) : ExtensionElement {

    /**
     * The uploaded file as described by the payload.
     */
    data class File(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("url") val url: String? = null,
        @SerializedName("media_type") val mediaType: String? = null,
        @SerializedName("usage_type") val usageType: String? = null,
        @SerializedName("size") val size: Long? = null,
        @SerializedName("width") val width: Int? = null,
        @SerializedName("height") val height: Int? = null,
        @SerializedName("duration") val duration: Long? = null,
        @SerializedName("versions") val versions: List<Version>? = null,
        @SerializedName("thumbnails") val thumbnails: List<Version>? = null,
    )

    /**
     * One rendition of the file, used for both its versions and its thumbnails.
     */
    data class Version(
        @SerializedName("url") val url: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("width") val width: Int? = null,
        @SerializedName("height") val height: Int? = null,
    )

    /**
     * Null when the payload is not a file description.
     */
    val file: File?
        get() = runCatching { gson.fromJson(payload, File::class.java) }.getOrNull()

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    /**
     * The payload is escaped as element text, and nextText in the provider returns it unescaped,
     * so the JSON round-trips unchanged.
     */
    override fun toXML(xmlEnvironment: XmlEnvironment?): XmlStringBuilder =
        XmlStringBuilder(this, xmlEnvironment).rightAngleBracket().escape(payload).closeElement(this)

    /**
     * Equality and hash use only the payload, so two attachments with the same JSON text are
     * equal. This also decides the equality of the MessageDTO and OutgoingMessage data classes
     * that hold an attachment.
     */
    override fun equals(other: Any?): Boolean = other is FileAttachment && other.payload == payload

    override fun hashCode(): Int = payload.hashCode()

    class Provider : ExtensionElementProvider<FileAttachment>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): FileAttachment =
            FileAttachment(parser.nextText())
    }

    companion object {
        const val ELEMENT = "file-attachment"
        const val NAMESPACE = ChatNamespaces.FILE_ATTACHMENT

        /**
         * One shared Gson instance serves both reading and writing; Gson instances can be shared
         * across threads.
         */
        private val gson = Gson()

        fun from(stanza: Stanza): FileAttachment? = stanza.extensionOf(ELEMENT, NAMESPACE)

        /**
         * Gson leaves out null fields by default, so an unset File field is absent from the
         * payload rather than written as null.
         */
        fun from(file: File): FileAttachment = FileAttachment(gson.toJson(file))
    }
}
