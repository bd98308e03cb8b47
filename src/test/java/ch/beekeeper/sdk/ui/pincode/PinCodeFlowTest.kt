/*
 * Runs the create-pin and unlock view models against a real AppLockController over in-memory
 * storage. The config and user lookups are wired to a fake API and a test Realm. Digits are fed
 * one at a time through onDigitClicked, and the view state is read after each pin. One-shot events
 * such as intents, hiding the window or closing the app are collected from the view model's events
 * flow. Every Rx scheduler runs inline, so the screens' timed steps finish before the next
 * assertion, and the controller's flowState shows what each screen did to the lock.
 */
package ch.beekeeper.sdk.ui.pincode

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics
import ch.beekeeper.sdk.core.database.RealmPreferences
import ch.beekeeper.sdk.core.database.filemanager.AccountRealmFileManager
import ch.beekeeper.sdk.core.domains.FakeApi
import ch.beekeeper.sdk.core.domains.TestRealmFactory
import ch.beekeeper.sdk.core.domains.TrampolineSchedulerProvider
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver
import ch.beekeeper.sdk.core.domains.config.ConfigDAOImpl
import ch.beekeeper.sdk.core.domains.config.ConfigRepository
import ch.beekeeper.sdk.core.domains.config.ConfigServiceProvider
import ch.beekeeper.sdk.core.domains.config.UserRepository
import ch.beekeeper.sdk.core.domains.config.UserServiceProvider
import ch.beekeeper.sdk.core.domains.transactionHandler
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase
import ch.beekeeper.sdk.ui.pincode.ui.activities.EnableBiometricsActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.ForgotPinCodeActivity
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialCreatePinCodeViewState.Dialog.DialogType
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.CreatePinCodeViewModel
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeViewModel
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The pin screens as the user goes through them: a new pin typed twice and saved, a retyped pin
 * that does not match, and the unlock screen that counts wrong pins down and hands over to the
 * forgotten-pin screen after the last one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinCodeFlowTest {

    /**
     * Each test gets fresh fields, so storage starts with no pin and the flow begins at
     * MANDATORY_CREATE_PIN.
     */
    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val storage = InMemoryAppLockStorage()
    private val controller = AppLockController(DeviceWithBiometrics(enrolled = true), storage, PinCodeAnalytics(), Analytics(NoTracker()))

    /**
     * The config observer and the current-user lookup below read through this fake API and the
     * test Realm; no test asserts on them.
     */
    private val api = FakeApi(application)
    private val realmFactory = TestRealmFactory()
    /**
     * One DAO is shared by the config repository and the user repository.
     */
    private val configDAO = ConfigDAOImpl(realmFactory, realmFactory.transactionHandler(), TrampolineSchedulerProvider)
    private val clientConfigObserver = ClientConfigObserver(
        AccountRealmFileManager(application, RealmPreferences(application)),
        ConfigRepository(configDAO, ConfigServiceProvider(api.apiManager, api.client)),
        TrampolineSchedulerProvider,
    )

    @Before
    fun runRxInline() {
        // The screens' pauses (500 ms) then run in place, one step after the other.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Computation is the default scheduler for timed Rx operators such as delay and timer, so
        // this replacement is the one that covers those pauses.
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetRx() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun createPinCodeViewModel() =
        CreatePinCodeViewModel(application, clientConfigObserver, controller, PinCodeAnalytics())

    private fun pinCodeViewModel() = PinCodeViewModel(
        application,
        clientConfigObserver,
        GetCurrentUserUseCase(UserRepository(UserServiceProvider(api.apiManager, api.client), configDAO)),
        UserPreferences(application),
        controller,
    )

    /**
     * Sends each character as one digit; a character that is not a digit throws in digitToInt.
     */
    private fun CreatePinCodeViewModel.type(pin: String) = pin.forEach { onDigitClicked(it.digitToInt()) }

    private fun PinCodeViewModel.type(pin: String) = pin.forEach { onDigitClicked(it.digitToInt()) }

    /** The events the screen has sent so far. */
    private fun BaseActivityViewModel<*, *>.sentEvents(): List<BaseActivityEvent> = runBlocking {
        val events = mutableListOf<BaseActivityEvent>()
        // Collection ends when the flow completes or after 200 ms, whichever comes first. On
        // timeout withTimeoutOrNull gives null, but the events gathered up to then are still
        // returned.
        withTimeoutOrNull(200) { this@sentEvents.events.collect { events += it } }
        events
    }

    @Test
    fun `a new pin is typed, retyped, saved and confirmed, then biometrics are offered`() {
        val viewModel = createPinCodeViewModel()
        // No pin is stored, so the controller asks for one to be created.
        assertEquals(FlowState.MANDATORY_CREATE_PIN, controller.flowState)

        viewModel.type("1234")
        // After four digits the screen asks for the pin again and clears the dots.
        assertEquals(R.string.description_retype_pin_code, viewModel.currentViewState.description?.messageId)
        assertEquals(0, viewModel.currentViewState.dotsState?.filledDots)
        viewModel.type("1234")

        // Saving the pin also unlocks the app: the flow is AUTH_STILL_VALID without the pin being
        // entered.
        assertEquals(FlowState.AUTH_STILL_VALID, controller.flowState)
        val dialog = viewModel.currentViewState.dialog
        assertEquals(DialogType.CONFIRMATION, dialog?.dialogType)
        assertEquals(R.string.title_dialog_pin_code_created, dialog?.titleId)

        // Confirming opens the biometrics offer, since the device double reports enrolled
        // biometrics, and then hides the lock window, in that order.
        viewModel.onDialogConfirmationButtonClicked(DialogType.CONFIRMATION)
        val events = viewModel.sentEvents()
        assertEquals(
            EnableBiometricsActivity::class.java.name,
            (events.first() as BaseActivityEvent.ActionIntent).intent.component?.className,
        )
        assertEquals(BaseActivityEvent.HideWindow, events.last())
    }

    @Test
    fun `a retyped pin that does not match starts over with an error and saves nothing`() {
        val viewModel = createPinCodeViewModel()

        viewModel.type("1234")
        // The second entry differs from the first, so nothing is saved.
        viewModel.type("1243")

        assertNull(storage.hash)
        val state = viewModel.currentViewState
        assertEquals(R.string.error_create_pin_code_no_match, state.error?.messageId)
        // The description goes back to the first step and the dots are cleared, while the error
        // stays visible.
        assertEquals(R.string.description_create_pin_code, state.description?.messageId)
        assertEquals(0, state.dotsState?.filledDots)

        // The first digit of the new try clears the error; the mandatory screen cannot be left.
        viewModel.type("5")
        assertNull(viewModel.currentViewState.error?.messageId)
        // Going back on the mandatory create screen closes the app instead of leaving the lock
        // screen.
        viewModel.onBackButtonClicked()
        assertEquals(listOf(BaseActivityEvent.CloseApp), viewModel.sentEvents())
    }

    @Test
    fun `wrong pins count the tries down, the last one opens the forgotten-pin screen`() {
        // With a pin stored, the unlock screen is the one that applies.
        controller.savePinCode("1234")
        val viewModel = pinCodeViewModel()

        viewModel.type("0000")
        // The plural message gets the remaining tries as its quantity: 3 - 1 = 2 after the first
        // wrong pin, then 1 after the second.
        assertEquals(R.plurals.error_invalid_pin_code, viewModel.currentViewState.error?.messageId)
        assertEquals(2, viewModel.currentViewState.error?.quantity)
        assertEquals(0, viewModel.currentViewState.dotsState?.filledDots)
        viewModel.type("1111")
        assertEquals(1, viewModel.currentViewState.error?.quantity)
        // Nothing is opened while tries remain.
        assertTrue(viewModel.sentEvents().isEmpty())

        // The third wrong pin locks the pin out.
        viewModel.type("2222")

        assertEquals(FlowState.PIN_CODE_FORGOTTEN, controller.flowState)
        val events = viewModel.sentEvents()
        assertEquals(
            ForgotPinCodeActivity::class.java.name,
            (events.first() as BaseActivityEvent.ActionIntent).intent.component?.className,
        )
        // The forgotten-pin screen is opened before the lock window hides.
        assertEquals(BaseActivityEvent.HideWindow, events.last())
    }

    @Test
    fun `the right pin unlocks the app`() {
        controller.savePinCode("1234")
        val viewModel = pinCodeViewModel()

        viewModel.type("1234")

        assertEquals(FlowState.AUTH_STILL_VALID, controller.flowState)
        // Unlocking sends HideWindow and no other event.
        assertEquals(listOf(BaseActivityEvent.HideWindow), viewModel.sentEvents())
    }
}
