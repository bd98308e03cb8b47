package ch.beekeeper.features.chat.ui.chat.models

import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.ui.domains.profiles.models.Avatar
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

/**
 * A row of the mention suggestions: a user to mention, or the title of a section of them.
 */
sealed class UserSuggestionListItem {

    abstract val id: String

    data class SectionTitle(
        override val id: String,
        val title: Localizable,
    ) : UserSuggestionListItem()

    /**
     * [isChatMember] puts the user into the section of the chat's members.
     */
    data class UserSuggestion(
        override val id: String,
        val name: Localizable,
        val subtitle: Localizable? = null,
        val avatar: Avatar,
        val isChatMember: Boolean = false,
    ) : UserSuggestionListItem()

    companion object {
        internal const val SECTION_CHAT_MEMBERS_ID = "section_chat_members"
        internal const val SECTION_OTHERS_ID = "section_others"
    }
}

/**
 * The suggestions in two titled sections, the chat's members first, each keeping its order. An
 * empty section gets no title, so an empty list stays empty.
 */
fun List<UserSuggestionListItem.UserSuggestion>.addSectionTitles(): List<UserSuggestionListItem> {
    val (members, others) = partition { it.isChatMember }
    return buildList {
        if (members.isNotEmpty()) {
            add(
                UserSuggestionListItem.SectionTitle(
                    UserSuggestionListItem.SECTION_CHAT_MEMBERS_ID,
                    StringResLocalizable(R.string.mention_suggestion_section_chat_members),
                ),
            )
            addAll(members)
        }
        if (others.isNotEmpty()) {
            add(
                UserSuggestionListItem.SectionTitle(
                    UserSuggestionListItem.SECTION_OTHERS_ID,
                    StringResLocalizable(R.string.mention_suggestion_section_others),
                ),
            )
            addAll(others)
        }
    }
}

/**
 * Found users come in titled sections; a list without any section (empty, or only the "no
 * results" row) has no results.
 */
fun List<UserSuggestionListItem>.hasResults(): Boolean = any { it is UserSuggestionListItem.SectionTitle }
