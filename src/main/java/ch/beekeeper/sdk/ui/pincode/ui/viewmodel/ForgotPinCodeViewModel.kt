/*
 * Drives the forgot-PIN screen: logging out the account and handling the back press, with both
 * decided by the app lock controller's current flow state. Logout runs the suspending use case as
 * an Rx Completable on the main dispatcher. A progress dialog shows while it runs, and a snackbar
 * appears if it fails. The subscription is owned by the destroyer so it ends with the view model.
 */
package ch.beekeeper.sdk.ui.pincode.ui.viewmodel

import android.app.Application

import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.authentication.usecases.LogOutAccountUseCase
import ch.beekeeper.sdk.ui.pincode.AppLockController
import ch.beekeeper.sdk.ui.pincode.FlowState
import ch.beekeeper.sdk.ui.pincode.ui.state.ForgotPinCodeViewState
import ch.beekeeper.sdk.ui.pincode.ui.state.ForgotPinCodeViewStateReducer
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialForgotPinCodeViewState
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.rxCompletable

internal class ForgotPinCodeViewModel @Inject constructor(
    application: Application,
    private val appLockController: AppLockController,
    private val logOutAccountUseCase: LogOutAccountUseCase,
    private val mainDispatcher: CoroutineDispatcher,
) : BaseActivityViewModel<ForgotPinCodeViewState, PartialForgotPinCodeViewState>(application) {

    override val viewStateReducer = ForgotPinCodeViewStateReducer

    /**
     * Recomputed on every read, so each back press sees the flow state at that moment. Back is not
     * allowed while the flow is PIN_CODE_FORGOTTEN.
     */
    private val backNavigationAllowed
        get() = appLockController.flowState != FlowState.PIN_CODE_FORGOTTEN

    fun onLogoutClicked() {
        // getOrThrow turns a failed result into an error of the Completable, which routes it to
        // the snackbar callback below.
        rxCompletable(mainDispatcher) {
            logOutAccountUseCase(
                params = LogOutAccountUseCase.Params(
                    sessionExpired = false,
                )
            ).getOrThrow()
        }.doOnSubscribe {
            updatePartialViewState(PartialForgotPinCodeViewState.ProgressDialog(isVisible = true))
        }.doOnError {
            // On error the progress dialog is hidden here. doOnDispose covers the case where the
            // destroyer disposes the subscription while logout is still running.
            updatePartialViewState(PartialForgotPinCodeViewState.ProgressDialog(isVisible = false))
        }.doOnDispose {
            updatePartialViewState(PartialForgotPinCodeViewState.ProgressDialog(isVisible = false))
        }.subscribe(
            {},
            { showSnackbar(R.string.error_message_log_out_account) },
        ).ownedBy(destroyer)
    }

    fun onBackButtonClicked() {
        emitEvent(
            when {
                // Allowed back hides this window. Otherwise, in the forgotten-PIN flow, the whole
                // app is closed.
                backNavigationAllowed -> BaseActivityEvent.HideWindow
                else -> BaseActivityEvent.CloseApp
            }
        )
    }

    /**
     * Back button visibility is read once, when the initial state is built.
     */
    override fun initNewViewState() = ForgotPinCodeViewState(
        PartialForgotPinCodeViewState.BackButton(isVisible = backNavigationAllowed)
    )
}
