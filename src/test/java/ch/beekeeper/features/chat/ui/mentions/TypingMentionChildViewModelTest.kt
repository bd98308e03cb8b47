/*
 * Builds the mention child view model from its real use cases and a detector whose computation
 * scheduler is a TestScheduler. Each test feeds it text and cursor changes the way a message bar
 * would. Detected mentions are read from currentViewState and text rewrites from SetMessageText
 * events. The mentions the message keeps come from getCurrentMentions. Events are subscribed
 * before any input, so the last recorded event is the latest rewrite.
 */
package ch.beekeeper.features.chat.ui.mentions

import android.app.Application
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.features.chat.data.models.Mentions
import ch.beekeeper.features.chat.ui.mentions.viewmodels.TypingMentionChildViewModel
import ch.beekeeper.features.chat.usecases.mentions.OnMentionSuggestionSelectedUseCase
import ch.beekeeper.features.chat.usecases.mentions.RemoveModifiedMentionUseCase
import ch.beekeeper.features.chat.usecases.mentions.TypingMentionDetector
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.html.tags.SupportedHtmlTags
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The mention being typed in a message bar: found after a pause in typing, replaced by the picked
 * user as a mention (which the sent message carries), and dropped again when its name is edited.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TypingMentionChildViewModelTest {

    private val application: Application = ApplicationProvider.getApplicationContext()
    private val debounce = TestScheduler()

    private val viewModel = TypingMentionChildViewModel(
        application,
        OnMentionSuggestionSelectedUseCase(SupportedHtmlTags()),
        RemoveModifiedMentionUseCase(),
        TypingMentionDetector(
            object : SchedulerProvider {
                override fun io() = Schedulers.trampoline()
                override fun computation() = debounce
                override fun mainThread() = Schedulers.trampoline()
                override fun createSingleThreadWorker(destroyer: Destroyer) = Schedulers.trampoline()
            },
            FeatureFlags(UserPreferences(application)),
        ),
    ).apply { initialize() }

    private val events = viewModel.events.test()

    /**
     * Reports the text, puts the cursor at its end by default and advances the detector's clock by
     * one second. It then drains the main looper so posted results reach the view state before any
     * assertion.
     */
    private fun type(text: CharSequence, cursor: Int = text.length) {
        viewModel.onMessageTextChanged(SpannableString(text))
        viewModel.onSelectionRangeChanged(cursor..cursor)
        debounce.advanceTimeBy(1, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `a picked suggestion replaces the typed mention and is carried as a mention of that user`() {
        type("Hi @an")
        // The mention runs from the @ at index 3 to the text end at 6, and its query is "an"
        // without the @.
        assertEquals(TypingMentionDetector.TypingMention("an", start = 3, end = 6), viewModel.currentViewState.typingMention)

        viewModel.onMentionSuggestionSelected("user-1", "Anna Meier")

        val update = events.values().last() as TypingMentionChildViewModel.Event.SetMessageText
        // "Hi " is kept and the three characters "@an" become the ten-character name plus a space,
        // so the text has 14 characters and the cursor sits at 14, after the space.
        assertEquals("Hi Anna Meier ", update.text.toString())
        assertEquals(14, update.cursorPosition)
        assertNull(viewModel.currentViewState.typingMention)
        assertEquals(Mentions(setOf("user-1")), viewModel.getCurrentMentions())
    }

    @Test
    fun `nothing is replaced while no mention is typed, and an edited mention stops being one`() {
        type("mail@example.org")
        // No mention is found in this text, so the selection below has nothing to replace and
        // emits no event.
        assertNull(viewModel.currentViewState.typingMention)
        viewModel.onMentionSuggestionSelected("user-1", "Anna Meier")
        events.assertNoValues()

        type("@an")
        viewModel.onMentionSuggestionSelected("user-1", "Anna Meier")
        // The text is now "Anna Meier " from the picked suggestion.
        val mentioned = SpannableStringBuilder(viewModel.currentViewState.messageText)

        // The user deletes the last letter of the name.
        mentioned.delete(9, 10)
        // Deleting index 9, the r of "Anna Meier", leaves "Anna Meie ", whose name no longer
        // matches the mention.
        viewModel.onMessageTextChanged(mentioned)

        // The edited name stops being a mention, so no mentions remain, and a rewrite carrying the
        // edited text is emitted.
        assertNull(viewModel.getCurrentMentions())
        assertEquals("Anna Meie ", (events.values().last() as TypingMentionChildViewModel.Event.SetMessageText).text.toString())
    }
}
