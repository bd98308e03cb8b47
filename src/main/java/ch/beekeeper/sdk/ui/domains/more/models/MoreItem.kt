package ch.beekeeper.sdk.ui.domains.more.models

import android.net.Uri

import androidx.annotation.DrawableRes

import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachmentRealmModel
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * The entries of the "More" tab.
 */
sealed class MoreItem {

    data class SectionHeader(val title: Localizable) : MoreItem()

    /**
     * An entry of the app: a drawable icon, or the avatar at [avatarUrl] in its place. [dividers]
     * lines follow it (0 for none).
     */
    data class IconButton(
        val actionId: ActionId,
        val text: Localizable,
        @DrawableRes val iconRes: Int? = null,
        val avatarUrl: Uri? = null,
        val dividers: Int = 1,
    ) : MoreItem()

    /**
     * A link the tenant added to the tab, with its icon from the web.
     */
    data class NavigationExtension(
        val id: String,
        val text: Localizable,
        val icon: Uri,
        val file: FileAttachmentRealmModel? = null,
    ) : MoreItem()
}
