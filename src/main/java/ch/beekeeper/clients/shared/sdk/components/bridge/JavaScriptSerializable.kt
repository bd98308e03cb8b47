package ch.beekeeper.clients.shared.sdk.components.bridge

/**
 * A value that can be written into a script as a JavaScript expression.
 */
internal interface JavaScriptSerializable {
    fun toJavaScript(): String

    companion object {
        /**
         * [javaScript] is taken as it is, as JavaScript source: "message.data" stands for the
         * value of that expression when the script runs, not for the text.
         */
        fun fromString(javaScript: String): JavaScriptSerializable = RawJavaScript(javaScript)
    }
}

private data class RawJavaScript(private val javaScript: String) : JavaScriptSerializable {
    override fun toJavaScript(): String = javaScript
}
