/*
 * Helpers for text: wrapping strings as localizable values, setting several spans over one range,
 * copying an Editable, and turning URL spans into spans whose clicks are handled.
 */
package ch.beekeeper.sdk.ui.utils.extensions

import android.net.Uri
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.ui.utils.localization.HtmlLocalizable
import ch.beekeeper.sdk.ui.utils.localization.StaticLocalizable

fun CharSequence.toLocalizable(): StaticLocalizable = StaticLocalizable(this)

fun String.toHtmlLocalizable(): HtmlLocalizable = HtmlLocalizable(this)

/**
 * Every span gets the same start, end and flags, and the same builder is returned for chaining.
 */
fun SpannableStringBuilder.setMultipleSpans(spanList: List<Any>, start: Int, end: Int, flags: Int) = this.also {
    spanList.forEach { span ->
        setSpan(span, start, end, flags)
    }
}

fun Editable.clone(): Editable = Editable.Factory.getInstance().newEditable(this)

/**
 * Copies the text, then replaces each URLSpan with a ClickableUrlSpan that keeps its start, end
 * and flags and passes the parsed Uri to onUrlClick; URLSpans whose url is null stay in place.
 */
fun CharSequence.replaceWithClickableUrlSpan(onUrlClick: (url: Uri) -> Unit): CharSequence {
    fun getLink(span: Any?) = (span as? URLSpan)?.url

    val builder = SpannableStringBuilder(this)
    builder.getSpans(0, length, URLSpan::class.java)
        .forEach { oldSpan ->
            getLink(oldSpan)?.let { url ->
                val start = builder.getSpanStart(oldSpan)
                val end = builder.getSpanEnd(oldSpan)
                val flags = builder.getSpanFlags(oldSpan)
                builder.removeSpan(oldSpan)
                builder.setSpan(ClickableUrlSpan(url.toUri(), onUrlClick), start, end, flags)
            }
        }
    return builder
}
