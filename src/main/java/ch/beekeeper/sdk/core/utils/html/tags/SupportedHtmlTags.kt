package ch.beekeeper.sdk.core.utils.html.tags

/**
 * The rich-text tags that the message composer offers (the default: all of them).
 */
class SupportedHtmlTags internal constructor(
    internal val tags: Set<HtmlTag> = setOf(
        HtmlTag.Bold,
        HtmlTag.Italic,
        HtmlTag.Underline,
        HtmlTag.Strikethrough,
        HtmlTag.Hyperlink(),
        HtmlTag.Mention(),
    ),
)
