package ch.beekeeper.clients.shared.sdk.utils

import kotlinx.serialization.json.JsonElement

/**
 * The JSON text of this element, made safe to put inside a JavaScript template literal
 * (`` `...` ``): backslashes, backticks and `${` would otherwise end the literal or be read as
 * escapes and placeholders.
 */
fun JsonElement.escapeJsonForJavaScript(): String = toString()
    .replace("\\", "\\\\")
    .replace("`", "\\`")
    .replace("\${", "\\\${")
