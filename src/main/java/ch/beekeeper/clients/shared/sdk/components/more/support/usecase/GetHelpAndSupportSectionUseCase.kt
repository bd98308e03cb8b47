/*
 * Builds the help and support section each time it is invoked, so a change of the feature flag
 * shows on the next call without a new instance.
 */
package ch.beekeeper.clients.shared.sdk.components.more.support.usecase

import ch.beekeeper.clients.shared.sdk.components.more.support.models.MoreActionId
import ch.beekeeper.clients.shared.sdk.components.more.support.models.MoreItem
import ch.beekeeper.clients.shared.sdk.utils.images.CommonImage
import ch.beekeeper.clients.shared.sdk.utils.images.ImageKey
import ch.beekeeper.clients.shared.sdk.utils.strings.ResourceLocalizedString
import ch.beekeeper.clients.shared.sdk.utils.strings.StringKey

/**
 * The help and support section of the "More" screen: a header and the entry that opens the
 * support request form, shown only while [isContactSupportEnabled] says so.
 */
class GetHelpAndSupportSectionUseCase(
    private val isContactSupportEnabled: () -> Boolean,
) {
    operator fun invoke(): List<MoreItem> {
        // When disabled the result is empty rather than a header with no entries, so the screen
        // draws nothing for this section.
        if (!isContactSupportEnabled()) return emptyList()
        // The header comes first so that it sits above the contact button.
        return listOf(
            MoreItem.SectionHeader(title = ResourceLocalizedString(SECTION_TITLE)),
            MoreItem.IconButton(
                actionId = MoreActionId.CONTACT_SUPPORT,
                title = ResourceLocalizedString(CONTACT_SUPPORT_TITLE),
                icon = CommonImage(CONTACT_SUPPORT_ICON),
            ),
        )
    }

    /**
     * The keys only name string and image resources and are shared by every instance.
     */
    private companion object {
        val SECTION_TITLE = StringKey("section_title_help_support")
        val CONTACT_SUPPORT_TITLE = StringKey("title_help_support")
        val CONTACT_SUPPORT_ICON = ImageKey("ic_help_support")
    }
}
