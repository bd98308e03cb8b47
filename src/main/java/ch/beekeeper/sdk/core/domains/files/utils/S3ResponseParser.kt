/*
 * Pulls the text of the element named key, in any letter case, out of an XML response string: a
 * SAX reader feeds the string to a handler that buffers text inside that element and keeps the
 * result.
 */
package ch.beekeeper.sdk.core.domains.files.utils

import java.io.StringReader
import javax.xml.parsers.SAXParserFactory
import org.xml.sax.Attributes
import org.xml.sax.EntityResolver
import org.xml.sax.InputSource
import org.xml.sax.helpers.DefaultHandler

object S3ResponseParser {

    fun getKeyFromResponse(xmlResponse: String): String? {
        val inputSource = InputSource()
        inputSource.encoding = "UTF-8"
        inputSource.characterStream = StringReader(xmlResponse)
        val xmlReader = SAXParserFactory.newInstance().newSAXParser().xmlReader
        // External entities are resolved to empty content and never loaded
        xmlReader.entityResolver = EntityResolver { _, _ -> InputSource(StringReader("")) }
        val handler = S3ResponseHandler().also {
            xmlReader.contentHandler = it
            // Parsing runs synchronously, so the handler holds its key once this returns;
            // malformed XML throws instead.
            xmlReader.parse(inputSource)
        }

        return handler.key
    }

    private class S3ResponseHandler : DefaultHandler() {

        private var tempValue: String? = null
        /**
         * Stays empty when no key element occurs; with several, the last one wins, so
         * <Key>a</Key><Key>b</Key> yields b.
         */
        var key: String? = ""
            private set

        override fun startElement(uri: String, localName: String, qName: String, attributes: Attributes) {
            if (qName.equals(KEY_ELEMENT, ignoreCase = true)) tempValue = ""
        }

        override fun characters(ch: CharArray, start: Int, length: Int) {
            // Text can arrive in several chunks, so it is appended; while the buffer is null,
            // before any key element opens, text is dropped.
            tempValue = tempValue?.plus(String(ch, start, length))
        }

        override fun endElement(uri: String, localName: String, qName: String) {
            if (qName.equals(KEY_ELEMENT, ignoreCase = true)) {
                key = tempValue
            }
        }

        companion object {
            private const val KEY_ELEMENT = "key"
        }

    }
}
