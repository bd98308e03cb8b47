package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.models

import android.content.Context
import androidx.compose.runtime.Immutable
import ch.beekeeper.clients.shared.sdk.components.posts.models.StreamUIModel
import ch.beekeeper.clients.shared.sdk.utils.strings.LocalizedString
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * A row of the stream pickers: the stream with its cover image, whether it is ticked and whether
 * it can be ticked at all.
 */
@Immutable
data class TargetDuplicationStreamUIModel(
    val id: String,
    val name: Localizable,
    val description: Localizable? = null,
    val isChecked: Boolean = false,
    val isEnabled: Boolean = true,
    val coverImage: String? = null,
)

/**
 * A picked stream is ticked; a stream that cannot be picked (the post's own) is greyed out.
 */
fun StreamUIModel.toTargetDuplicationStreamUIModel() = TargetDuplicationStreamUIModel(
    id = id,
    name = name.toLocalizable(),
    description = description?.toLocalizable(),
    isChecked = selected,
    isEnabled = !disabled,
    coverImage = iconPath,
)

private fun LocalizedString.toLocalizable(): Localizable = LocalizedStringLocalizable(this)

/**
 * A text of the shared code shown where the views take a [Localizable].
 */
private data class LocalizedStringLocalizable(private val text: LocalizedString) : Localizable {
    override fun localize(context: Context): CharSequence = text.localize(context)
}
