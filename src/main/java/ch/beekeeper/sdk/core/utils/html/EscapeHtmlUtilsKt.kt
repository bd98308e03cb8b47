/*
 * Passes text through HtmlStyle.withinStyle, then restores large numeric entities, then turns line
 * breaks into <br/> tags.
 */
@file:JvmName("EscapeHtmlUtilsKt")

package ch.beekeeper.sdk.core.utils.html

fun String.escapeHtml(): String = HtmlStyle.withinStyle(this)
    .let { with(EscapeHtmlUtils) { it.unescapeSpecialCharacters() } }
    .let { EscapeHtmlUtils.replaceNewLines(it) }
