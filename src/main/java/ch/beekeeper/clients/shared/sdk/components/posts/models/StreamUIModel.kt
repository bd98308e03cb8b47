package ch.beekeeper.clients.shared.sdk.components.posts.models

import ch.beekeeper.clients.shared.sdk.components.streams.models.Stream
import ch.beekeeper.clients.shared.sdk.utils.strings.LocalizedString

/**
 * A stream as the stream pickers list it: [selected] when the user picked it, [disabled] when it
 * cannot be picked (the post's own stream).
 */
data class StreamUIModel(
    val id: String,
    val name: LocalizedString,
    val description: LocalizedString? = null,
    val iconPath: String? = null,
    val selected: Boolean = false,
    val disabled: Boolean = false,
)

/**
 * The stream's name is shown as it is, in every language.
 */
fun Stream.toUIModel(selected: Boolean = false, disabled: Boolean = false): StreamUIModel = StreamUIModel(
    id = id,
    name = PlainLocalizedString(name),
    description = description?.takeIf { it.isNotEmpty() }?.let(::PlainLocalizedString),
    iconPath = iconPath,
    selected = selected,
    disabled = disabled,
)

/**
 * A text that needs no translation, e.g. a name the user gave.
 */
data class PlainLocalizedString(val text: String) : LocalizedString {
    override fun localize(context: android.content.Context): String = text
}
