package ch.beekeeper.sdk.core.utils.html

import android.text.Editable
import android.text.Html
import android.text.Spanned
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.Locator
import org.xml.sax.XMLReader

/**
 * [Html.fromHtml] with a tag handler that also gets the attributes of the tags it handles (the
 * framework's own handler sees only the tag names), e.g. the profile id of a mention.
 */
object HtmlParser {

    /**
     * Called for each tag that [Html] does not know itself; [attributes] are null for closing
     * tags.
     */
    interface TagHandler {
        fun handleTag(opening: Boolean, tag: String, output: Editable?, attributes: Attributes?)
    }

    /**
     * An unknown tag put first, so the handler is in place before the first tag of the text.
     */
    private const val INIT_TAG = "html-parser-init"

    fun fromHtml(html: String, tagHandler: TagHandler): Spanned =
        Html.fromHtml("<$INIT_TAG/>$html", Html.FROM_HTML_MODE_LEGACY, null, AttributeForwarder(tagHandler))

    /**
     * Sits between the XML reader and the framework's converter: it notes the attributes of each
     * element before the converter sees it, and passes them on with the tag.
     */
    private class AttributeForwarder(private val tagHandler: TagHandler) : Html.TagHandler, ContentHandler {

        private var wrapped: ContentHandler? = null
        private var currentAttributes: Attributes? = null

        override fun handleTag(opening: Boolean, tag: String, output: Editable?, xmlReader: XMLReader) {
            if (wrapped == null) {
                wrapped = xmlReader.contentHandler
                xmlReader.contentHandler = this
            }
            if (tag.equals(INIT_TAG, ignoreCase = true)) return
            tagHandler.handleTag(opening, tag, output, if (opening) currentAttributes else null)
        }

        override fun startElement(uri: String?, localName: String?, qName: String?, atts: Attributes?) {
            currentAttributes = atts
            wrapped?.startElement(uri, localName, qName, atts)
            currentAttributes = null
        }

        override fun endElement(uri: String?, localName: String?, qName: String?) {
            wrapped?.endElement(uri, localName, qName)
        }

        override fun setDocumentLocator(locator: Locator?) {
            wrapped?.setDocumentLocator(locator)
        }

        override fun startDocument() {
            wrapped?.startDocument()
        }

        override fun endDocument() {
            wrapped?.endDocument()
        }

        override fun startPrefixMapping(prefix: String?, uri: String?) {
            wrapped?.startPrefixMapping(prefix, uri)
        }

        override fun endPrefixMapping(prefix: String?) {
            wrapped?.endPrefixMapping(prefix)
        }

        override fun characters(ch: CharArray?, start: Int, length: Int) {
            wrapped?.characters(ch, start, length)
        }

        override fun ignorableWhitespace(ch: CharArray?, start: Int, length: Int) {
            wrapped?.ignorableWhitespace(ch, start, length)
        }

        override fun processingInstruction(target: String?, data: String?) {
            wrapped?.processingInstruction(target, data)
        }

        override fun skippedEntity(name: String?) {
            wrapped?.skippedEntity(name)
        }
    }
}
