/*
 * Describes formatting tags and whether two of them may apply together. Two tags are incompatible
 * if either one lists the other's class, so the check is symmetric even when only one side
 * declares it.
 */
package ch.beekeeper.sdk.core.utils.html.tags

import kotlin.reflect.KClass

internal sealed interface HtmlTag {

    object Bold : HtmlTag, ExtandableTag, IsComposable
    object Italic : HtmlTag, ExtandableTag, IsComposable
    object Underline : HtmlTag, ExtandableTag, IsComposable
    object Strikethrough : HtmlTag, ExtandableTag, IsComposable
    data class Mention(val userId: String = "", val displayName: String = "") : HtmlTag {
        override val incompatibleList: List<KClass<out HtmlTag>> =
            listOf(Hyperlink::class, Bold::class)
        override val priority: Priority
            get() = Priority.HIGH
    }

    data class Hyperlink(val url: String = "") : HtmlTag, IsComposable

    sealed interface IsComposable : HtmlTag

    sealed interface ExtandableTag : HtmlTag

    enum class Priority { HIGH, DEFAULT }

    val incompatibleList: List<KClass<out HtmlTag>>
        get() = emptyList()

    val priority: Priority
        get() = Priority.DEFAULT

    /**
     * For example, Mention and Bold are incompatible because Mention lists Bold, even though
     * Bold's own list is empty, while Bold and Italic are compatible.
     */
    fun isCompatibleWith(otherTag: HtmlTag): Boolean {
        val iAmNotIncompatibleWith = incompatibleList.none { otherTag.isTheSameTypeAs(it) }
        return iAmNotIncompatibleWith && otherTag.incompatibleList.none { this.isTheSameTypeAs(it) }
    }

    fun isTheSameTypeAs(otherTagClass: KClass<out HtmlTag>): Boolean {
        // Compares the exact Java classes, so a subtype does not match its parent type.
        return this::class.java == otherTagClass.java
    }
}
