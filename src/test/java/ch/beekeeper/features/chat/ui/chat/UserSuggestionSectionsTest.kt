/*
 * Builds suggestion items from an id alone, with the id also used as the display name. Each test
 * then checks addSectionTitles and hasResults on the result. The expected lists use item ids, and
 * the section titles appear in them under their own ids.
 */
package ch.beekeeper.features.chat.ui.chat

import ch.beekeeper.features.chat.ui.chat.models.UserSuggestionListItem
import ch.beekeeper.features.chat.ui.chat.models.addSectionTitles
import ch.beekeeper.features.chat.ui.chat.models.hasResults
import ch.beekeeper.sdk.ui.domains.profiles.models.Avatar
import ch.beekeeper.sdk.ui.utils.localization.StaticLocalizable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The mention suggestions above the message bar: the chat's members first, then the others, each
 * under its title and in its own order; only titled lists count as results.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserSuggestionSectionsTest {

    /**
     * Only id and membership differ between items; the avatar has neither image nor URL.
     */
    private fun suggestion(id: String, isChatMember: Boolean) = UserSuggestionListItem.UserSuggestion(
        id = id,
        name = StaticLocalizable(id),
        avatar = Avatar.create(defaultImage = null, avatarUrl = null),
        isChatMember = isChatMember,
    )

    @Test
    fun `members come first under their title, then the others, each keeping its order`() {
        val list = listOf(
            suggestion("olga", isChatMember = false),
            suggestion("anna", isChatMember = true),
            suggestion("bert", isChatMember = false),
            suggestion("carl", isChatMember = true),
        ).addSectionTitles()

        // Input olga, anna, bert, carl splits into members anna, carl and others olga, bert, each
        // group keeping the input order under its title.
        assertEquals(
            listOf("section_chat_members", "anna", "carl", "section_others", "olga", "bert"),
            list.map { it.id },
        )
        assertTrue(list[0] is UserSuggestionListItem.SectionTitle)
        assertTrue(list[3] is UserSuggestionListItem.SectionTitle)
        // True here because the list carries section titles.
        assertTrue(list.hasResults())
    }

    @Test
    fun `an empty section gets no title and a list without titles has no results`() {
        val onlyOthers = listOf(suggestion("olga", isChatMember = false)).addSectionTitles()
        assertEquals(listOf("section_others", "olga"), onlyOthers.map { it.id })

        // Empty input gives an empty list, with no titles standing alone.
        assertEquals(emptyList<UserSuggestionListItem>(), emptyList<UserSuggestionListItem.UserSuggestion>().addSectionTitles())
        // The "nobody found" row is a suggestion without a section.
        assertFalse(listOf(suggestion("no-user-found", isChatMember = false)).hasResults())
    }
}
