package ch.beekeeper.features.chat.ui.chat.models

/**
 * The hyperlink editor of the rich text composer: hidden, editing the link of a text range, or
 * previewing the link that a range carries.
 */
sealed interface HyperlinkState {

    data object Hidden : HyperlinkState

    /**
     * [range] is the text the link applies to, its end held as last.
     */
    data class Edit(val link: String, val range: IntRange) : HyperlinkState

    data class Preview(val link: String, val range: IntRange) : HyperlinkState
}
