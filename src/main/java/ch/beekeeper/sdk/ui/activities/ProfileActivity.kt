/*
 * Shows a person's profile web page in an embedded InternalBrowserFragment and adds native menu
 * actions on top of it. For another person's profile, the screen loads the profile through
 * ProfileController and follows the blocked profile ids. The profile's change listener and the
 * blocked-id stream both invalidate the menu. Each time the menu is prepared, onPrepareOptionsMenu
 * recomputes which items are visible from the feature flags, the blocked ids and the loaded
 * profile. Selected items go to the call configuration use case, the repository's block call, or
 * the QR onboarding screen. Rx subscriptions are owned by destroyer, and the call runs in
 * lifecycleScope.
 */
package ch.beekeeper.sdk.ui.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import ch.beekeeper.sdk.core.analytics.domains.MiscAnalytics
import ch.beekeeper.sdk.core.analytics.domains.ProfilesAnalytics
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.domains.config.mappers.toDbModel
import ch.beekeeper.sdk.core.domains.profiles.BlockedProfileIdsProvider
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.authentication.usecases.TrackOutgoingCallInitiated
import ch.beekeeper.sdk.ui.controllers.ProfileController
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallActivity
import ch.beekeeper.sdk.ui.domains.videocall.usecases.GetProfileCallConfigurationUseCase
import ch.beekeeper.sdk.ui.fragments.InternalBrowserFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.launch
import ly.iterative.itly.AudioVideoCallInitiated

/**
 * A colleague's profile (or the user's own) as the tenant's web app shows it, with the actions the
 * app adds where the tenant's flags allow them: calling the colleague, blocking them (their
 * content is then hidden) and, where the profile says the user may onboard the colleague, showing
 * a QR code the colleague can log in with. A profile that does not exist shows
 * [MissingProfileActivity] instead. Without [EXTRA_USERNAME_OR_ID] (the profile's `~edit` link)
 * the user's own profile opens in [ProfileEditorActivity].
 */
class ProfileActivity : BaseFragmentActivity<InternalBrowserFragment>() {

    @Inject
    lateinit var profilesAnalytics: ProfilesAnalytics

    @Inject
    lateinit var miscAnalytics: MiscAnalytics

    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    internal lateinit var getProfileCallConfigurationUseCase: GetProfileCallConfigurationUseCase

    @Inject
    lateinit var blockedProfileIdsProvider: BlockedProfileIdsProvider

    @Inject
    internal lateinit var trackOutgoingCallInitiated: TrackOutgoingCallInitiated

    /**
     * Null only when the intent carries no such extra, which sends the user to the editor; an
     * empty string still opens the own profile in the browser.
     */
    private val usernameOrId by bindOptionalExtra<String>(EXTRA_USERNAME_OR_ID)

    /**
     * For example, if the current user is id "12" with username "anna", then "12", "anna", "" and
     * null each count as the own profile, and any other value does not.
     */
    private val isOwnProfile: Boolean
        get() = usernameOrId.isNullOrEmpty() || usernameOrId == userSession.currentUserId ||
            usernameOrId == userSession.user?.username

    /**
     * Filled by the blocked-id stream subscribed in onCreate and read when the menu is prepared.
     */
    private var blockedProfileIds: Set<String> = emptySet()

    /**
     * Created on first use and registered with destroyer, the same owner as the Rx subscriptions
     * below.
     */
    private val profileController by lazy { destroyer.own(ProfileController(this)) }

    /**
     * Created on first access. Only loadProfile asks the server to fill it; before that, item can
     * be null.
     */
    private val profile by lazy { profileController.getProfile(usernameOrId.orEmpty()) }

    /** The colleague's id (a link may name them by username), as blocks and the QR login take it. */
    private val profileUserId: String
        get() = profile.item?.id ?: usernameOrId.orEmpty()

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the session has no user, no editor opens, but the screen still finishes. The return
        // skips the profile load and the blocked-id subscription.
        if (usernameOrId == null) {
            userSession.user?.let { ProfileEditorActivity.IntentBuilder(it.toDbModel()).startActivity(this) }
            return finish()
        }
        // The own profile is never loaded, because the menu adds nothing for it.
        if (!isOwnProfile) loadProfile()
        blockedProfileIdsProvider.observeBlockedProfileIds()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ids ->
                blockedProfileIds = ids
                invalidateOptionsMenu()
            }, ::logException)
            .ownedBy(destroyer)
    }

    override fun buildFragment(): InternalBrowserFragment {
        // An empty usernameOrId falls back to the current user's id, so the page shows the own
        // profile.
        val profileId = usernameOrId?.takeIf { it.isNotEmpty() } ?: userSession.currentUserId.orEmpty()
        return InternalBrowserFragment.Builder(UrlRepository.profileUrl(profileId))
            .setEmbedded(true)
            .build()
    }

    /**
     * The items are added when the menu is prepared: the web fragment rebuilds the menu from scratch
     * after the screen's onCreateOptionsMenu.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The own profile gets only what the base class adds.
        if (isOwnProfile) return super.onPrepareOptionsMenu(menu)
        // The items are inflated only while the call item is missing, so preparing the menu again
        // does not add duplicates.
        if (menu.findItem(R.id.menubtn_call) == null) inflateMenu(menu, R.menu.profile_activity)
        val userId = profileUserId
        // For example, with blocking enabled and the colleague's id among the blocked ids, only
        // Unblock shows; when the id is not blocked, only Block shows.
        val isBlocked = userId in blockedProfileIds
        val canCall = featureFlags.areVideoCallsEnabled()
        val canBlock = featureFlags.isUsersAndGeneratedContentBlockingEnabled()
        menu.findItem(R.id.menubtn_call).isVisible = canCall
        menu.findItem(R.id.menubtn_video_call).isVisible = canCall
        menu.findItem(R.id.menubtn_block_user).isVisible = canBlock && !isBlocked
        menu.findItem(R.id.menubtn_unblock_user).isVisible = canBlock && isBlocked
        // Stays hidden until the loaded profile says the user may onboard this colleague; a
        // profile not yet loaded counts as false.
        menu.findItem(R.id.menubtn_qr_login).isVisible = profile.item?.canBeOnboardedByMe == true
        return true
    }

    /**
     * The colleague's profile with what the user may do with it (include_totals); a profile the
     * server does not know shows [MissingProfileActivity] in place of this screen.
     */
    private fun loadProfile() {
        // Once the profile arrives, the menu is rebuilt, so the QR item and the resolved id take
        // effect.
        profile.addChangeListener { invalidateOptionsMenu() }
        profileController.update(profile)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { error ->
                if (error is BeekeeperServiceException && error.isNotFoundError()) {
                    MissingProfileActivity.IntentBuilder().startActivity(this)
                    finish()
                } else {
                    logException(error)
                }
            })
            .ownedBy(destroyer)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Resolved once: the loaded profile's id if there is one, otherwise the value from the
        // link.
        val userId = profileUserId
        return when (item.itemId) {
            // Each action runs and then returns true, so the selection counts as handled.
            R.id.menubtn_call -> startCall(userId, enableVideo = false).let { true }
            R.id.menubtn_video_call -> startCall(userId, enableVideo = true).let { true }
            R.id.menubtn_block_user -> setBlocked(userId, block = true).let { true }
            R.id.menubtn_unblock_user -> setBlocked(userId, block = false).let { true }
            R.id.menubtn_qr_login -> {
                miscAnalytics.trackQrCodeAdminLogin()
                QrOnboardingActivity.IntentBuilder(userId).startActivity(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun startCall(calleeId: String, enableVideo: Boolean) {
        lifecycleScope.launch {
            // The configuration is fetched for the callee, and copy then turns video on or off
            // according to the menu item chosen.
            getProfileCallConfigurationUseCase(GetProfileCallConfigurationUseCase.Params(calleeId))
                .onSuccess { configuration ->
                    val callConfiguration = configuration.copy(enableVideo = enableVideo)
                    trackOutgoingCallInitiated(
                        TrackOutgoingCallInitiated.Params(
                            callType = if (enableVideo) {
                                AudioVideoCallInitiated.CallType.VIDEO
                            } else {
                                AudioVideoCallInitiated.CallType.AUDIO
                            },
                            callID = callConfiguration.callId,
                            callSource = AudioVideoCallInitiated.CallSource.PROFILE,
                            callInviteeCount = callConfiguration.chatMembersExcludingCurrentUser.size,
                            callStartedInGroupChat = false,
                        )
                    )
                    VideoCallActivity.IntentBuilder(callConfiguration).startActivity(this@ProfileActivity)
                }
                .onFailure { error ->
                    logException(error)
                    // A failed fetch is logged and also shown as a generic action error; no call
                    // screen opens.
                    errorHandler.handleActionError(error, R.string.error_action_failed)
                }
        }
    }

    private fun setBlocked(userId: String, block: Boolean) {
        // Blocks when block is true and unblocks otherwise. On success the menu is rebuilt; on
        // failure the error handler shows a generic error.
        profileRepository.blockProfile(userId, block)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ invalidateOptionsMenu() }, { error ->
                errorHandler.handleActionError(error, R.string.error_action_failed)
            })
            .ownedBy(destroyer)
    }

    /**
     * [usernameOrId] names the colleague (or the user); null opens the user's own profile in the
     * editor.
     */
    class IntentBuilder(usernameOrId: String?) : ActivityIntentBuilder(ProfileActivity::class.java) {
        init {
            // With null the extra is left out, and onCreate then opens the editor.
            usernameOrId?.let { intent.putExtra(EXTRA_USERNAME_OR_ID, it) }
        }
    }

    companion object {
        private const val EXTRA_USERNAME_OR_ID = "ch.beekeeper.sdk.ui.activities.ProfileActivity.usernameOrId"
    }
}
