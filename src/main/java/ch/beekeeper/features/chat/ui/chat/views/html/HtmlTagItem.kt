package ch.beekeeper.features.chat.ui.chat.views.html

import ch.beekeeper.sdk.core.utils.html.tags.HtmlTag

/**
 * A formatting button of the rich text composer: the tag it applies and whether the text at the
 * cursor has it.
 */
internal data class HtmlTagItem(
    val isSelected: Boolean,
    val tag: HtmlTag,
)
