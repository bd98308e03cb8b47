package ch.beekeeper.sdk.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ch.beekeeper.sdk.core.analytics.domains.OnboardingAnalytics
import ch.beekeeper.sdk.core.database.usecases.DeleteUnusedRealmFilesUseCase
import ch.beekeeper.sdk.core.domains.prompts.triggers.PromptTrigger
import ch.beekeeper.sdk.core.domains.status.models.ApplicationStatus
import ch.beekeeper.sdk.core.domains.status.usecases.FetchStatusUseCase
import ch.beekeeper.sdk.core.domains.status.usecases.ObserveStatusUseCase
import ch.beekeeper.sdk.core.domains.streams.sync.FetchAndStoreStreamsUseCase
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.utils.InstallUtil
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.analytics.SharingAnalytics
import ch.beekeeper.sdk.ui.customviews.BottomNavigationBar
import ch.beekeeper.sdk.ui.dialogs.configs.OptionsBottomSheetDialogConfig
import ch.beekeeper.sdk.ui.domains.more.MoreFragment
import ch.beekeeper.sdk.ui.domains.more.workers.NavigationExtensionSyncWorker
import ch.beekeeper.sdk.ui.domains.prompts.UrlPromptActivity
import ch.beekeeper.sdk.ui.domains.prompts.usecases.FetchPromptsUseCase
import ch.beekeeper.sdk.ui.domains.prompts.utils.PromptHandler
import ch.beekeeper.sdk.ui.domains.streams.comments.usecases.ClearCommentDraftFileUseCase
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.PostEditorActivity
import ch.beekeeper.sdk.ui.fragments.ConnectivityFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBackButtonListener
import ch.beekeeper.sdk.ui.fragments.TabKeepAlive
import ch.beekeeper.sdk.ui.fragments.TabReselectedListener
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationExtras
import ch.beekeeper.sdk.ui.pushnotifications.usecases.TrackPushNotificationClickedUseCase
import ch.beekeeper.sdk.ui.sharing.SharingTargetConfig
import ch.beekeeper.sdk.ui.sharing.SharingTargetProvider
import ch.beekeeper.sdk.ui.utils.ActivityStackUtil
import ch.beekeeper.sdk.ui.utils.AppUpgradeHandler
import ch.beekeeper.sdk.ui.utils.bottomnavigation.HomeTabProvider
import ch.beekeeper.sdk.ui.utils.bottomnavigation.TabConfig
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler
import ch.beekeeper.sdk.ui.utils.intent.NotAuthenticatedIntentHandler
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import com.github.kittinunf.result.onFailure
import ly.iterative.itly.SharingExtensionChannelSelected
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotterknife.bindView
import java.util.Date

/**
 * The home screen: the tabs of the app (home, streams, chats, notifications, more ...) in a bottom
 * navigation, as the app's modules registered them in [HomeTabProvider].
 *
 * It is opened with what the app was opened with (forwarded by the splash screen): a link opens
 * its screen here ([IntentHandler], which can switch tabs through [switchTab]), a notification of
 * another account switches to that account first, and shared content goes to the sharing target
 * the user picks.
 *
 * While shown it keeps the app's status (update and announcement prompts) and the user prompts
 * up to date, and on creation it refreshes the streams and cleans up what earlier sessions left.
 */
class HomeActivity : BaseActivity(), IntentHandler.Performer, MoreFragment.TabHost {

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var homeTabProvider: HomeTabProvider

    @Inject
    lateinit var fetchPromptsUseCase: FetchPromptsUseCase

    @Inject
    lateinit var fetchAndStoreStreamsUseCase: FetchAndStoreStreamsUseCase

    @Inject
    lateinit var trackPushNotificationClicked: TrackPushNotificationClickedUseCase

    @Inject
    lateinit var onboardingAnalytics: OnboardingAnalytics

    @Inject
    lateinit var navigationExtensionUpdateSyncStarter: NavigationExtensionSyncWorker.Starter

    @Inject
    lateinit var promptHandler: PromptHandler

    @Inject
    lateinit var sharingTargetProvider: SharingTargetProvider

    @Inject
    lateinit var sharingAnalytics: SharingAnalytics

    @Inject
    lateinit var deleteUnusedRealmFilesUseCase: DeleteUnusedRealmFilesUseCase

    @Inject
    lateinit var clearCommentDraftFileUseCase: ClearCommentDraftFileUseCase

    @Inject
    lateinit var observeStatusUseCase: ObserveStatusUseCase

    @Inject
    lateinit var fetchStatusUseCase: FetchStatusUseCase

    private val bottomNavigationBar: BottomNavigationBar by bindView(R.id.bottom_navigation_bar)

    private val intentHandler by lazy { IntentHandler(this) }

    private val appUpgradeHandler by lazy { AppUpgradeHandler(this) }

    private var tabs: List<TabConfig> = emptyList()

    /**
     * The status whose announcement was opened last (its update goes to the upgrade).
     */
    private var announcedStatus: ApplicationStatus? = null

    /**
     * What was shared with the app while the user picks where it goes (e.g. the stream for a
     * post).
     */
    private var pendingSharingData: SharingTargetConfig.SharingData? = null

    override val hasHomeButton: Boolean = false

    override val transitionType: ActivityTransitionType
        get() = ActivityTransitionType.SystemDefault

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_activity)

        pendingSharingData = savedInstanceState?.let {
            BundleCompat.getSharingData(it)
        }
        setupTabs(savedInstanceState?.getString(STATE_ACTIVE_TAB) ?: intent.getStringExtra(EXTRA_TAB_ID))
        // Resumes file transfers when the device gets online again while the home screen is shown.
        ConnectivityFragment.attachTo(this)
        observeStatus()

        if (savedInstanceState == null) {
            handleIntent(intent, isAppEntry = true)
            startSessionWork()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        intent.getStringExtra(EXTRA_TAB_ID)?.let { switchTab(it) }
        handleIntent(intent, isAppEntry = false)
    }

    override fun onStart() {
        super.onStart()
        fetchPrompts()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_ACTIVE_TAB, bottomNavigationBar.activeTab)
        pendingSharingData?.let { BundleCompat.putSharingData(outState, it) }
    }

    // region Tabs

    private fun setupTabs(initialTabId: String?) {
        tabs = homeTabProvider.get()
        tabs.forEach { bottomNavigationBar.addTab(it) }
        bottomNavigationBar.tabSwitchedListener = { tabId, _ -> showTab(tabId) }
        bottomNavigationBar.tabReselectedListener = { tabId, _ ->
            (supportFragmentManager.findFragmentByTag(tabId) as? TabReselectedListener)?.onTabReselected()
        }
        val initialTab = tabs.firstOrNull { it.id == initialTabId } ?: tabs.firstOrNull() ?: return
        bottomNavigationBar.activeTab = initialTab.id
        showTab(initialTab.id)
    }

    /**
     * Shows the tab [tabId] (creating its fragment the first time) and returns its fragment; null
     * for a tab the tenant does not have.
     */
    override fun switchTab(tabId: String): Fragment? {
        if (tabs.none { it.id == tabId }) return null
        bottomNavigationBar.activeTab = tabId
        return showTab(tabId)
    }

    private fun showTab(tabId: String): Fragment? {
        val tabConfig = tabs.firstOrNull { it.id == tabId } ?: return null
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // The other tabs go: those that keep their state are only hidden, the rest removed.
        fragmentManager.fragments
            .filter { it.tag != tabId && tabs.any { tab -> tab.id == it.tag } }
            .forEach { if (it is TabKeepAlive) transaction.hide(it) else transaction.remove(it) }

        val existing = fragmentManager.findFragmentByTag(tabId)
        val fragment = if (existing != null) {
            transaction.show(existing)
            existing
        } else {
            tabConfig.createFragment().also { transaction.add(R.id.home_fragment_container, it, tabId) }
        }
        transaction.commitNow()
        tabConfig.onTabSelected()
        invalidateOptionsMenu()
        return fragment
    }

    override fun onBackButton() {
        val activeFragment = supportFragmentManager.findFragmentByTag(bottomNavigationBar.activeTab)
        if ((activeFragment as? FragmentBackButtonListener)?.onBackButton(isSystemBackButton = true) == true) return
        // Back on another tab first returns to the first tab; on the first one the app goes to
        // the background rather than closing.
        val firstTab = tabs.firstOrNull()
        if (firstTab != null && bottomNavigationBar.activeTab != firstTab.id) {
            switchTab(firstTab.id)
        } else {
            moveTaskToBack(true)
        }
    }

    // endregion

    // region Intents

    private fun handleIntent(intent: Intent?, isAppEntry: Boolean) {
        intent ?: return
        // Opened from a notification: its type is tracked.
        intent.getStringExtra(PushNotificationExtras.TYPE)?.let { trackPushNotificationClicked(it) }
        if (intent.action == Intent.ACTION_SEND || intent.action == Intent.ACTION_SEND_MULTIPLE) {
            handleSharedContent(intent)
            return
        }
        // The login link is kept for after the question; the intent's own link is cleared below.
        val loginIntent = Intent(intent)
        lifecycleScope.launch {
            when (val result = intentHandler.handleIntent(this@HomeActivity, intent, this@HomeActivity, isAppEntry)) {
                is IntentHandler.Result.SwitchAccount -> {
                    logInfo("Opening content of another account, switching to it.")
                    activityAuthManager.startAuthentication(result.userId)
                }
                IntentHandler.Result.ConfirmLogin -> confirmLogin { logInWithAnotherAccount(loginIntent) }
                IntentHandler.Result.Handled,
                IntentHandler.Result.NothingToHandle -> Unit
            }
            // Handled once; a recreated screen must not open the link again.
            this@HomeActivity.intent.data = null
        }
    }

    /**
     * Follows a login link as the login does for another account: a login page opens over the
     * home screen; the credentials of a single sign-on are stored and the app switches to them.
     */
    private fun logInWithAnotherAccount(intent: Intent) {
        lifecycleScope.launch {
            intentHandler.handleLoginIntent(intent)
                .onSuccess { result ->
                    when (result) {
                        is NotAuthenticatedIntentHandler.HandlerResult.LoginWithCustomUrl ->
                            ActivityStackUtil.goToLogin(this@HomeActivity, result.url, withProtection = false)
                        NotAuthenticatedIntentHandler.HandlerResult.SSOLoginCredentialsSaved ->
                            activityAuthManager.switchToAddedAccount()
                        else -> Unit
                    }
                }
                .onFailure {
                    logException(it)
                    showSnackbar(R.string.error_action_failed)
                }
        }
    }

    private fun handleSharedContent(intent: Intent) {
        sharingAnalytics.trackSharingInitiated()
        val uris = if (intent.action == Intent.ACTION_SEND_MULTIPLE) {
            IntentCompat.getParcelableArrayListExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
        } else {
            IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)?.let { listOf(it) }
        }
        val data = SharingTargetConfig.SharingData(
            text = intent.getStringExtra(Intent.EXTRA_TEXT),
            uris = uris,
        )
        // The share is taken over; a recreated screen must not ask again.
        intent.action = Intent.ACTION_MAIN

        val targets = sharingTargetProvider.getAll()
            .filter { it.shareType != SharingTargetConfig.ShareType.CHAT }
        when (targets.size) {
            0 -> showSnackbar(R.string.error_action_failed)
            1 -> executeSharingTarget(targets.single(), data)
            else -> updateDialogState(
                OptionsBottomSheetDialogConfig(
                    id = DIALOG_ID_SHARING_TARGET,
                    items = targets.map { it.toOption() },
                ),
                OptionsBottomSheetDialogConfig.ActionListener(this) { option ->
                    targets.firstOrNull { it.shareType.name == option.id }?.let { executeSharingTarget(it, data) }
                },
            )
        }
    }

    private fun executeSharingTarget(target: SharingTargetConfig, data: SharingTargetConfig.SharingData) {
        sharingAnalytics.trackChannelSelected(
            if (target.shareType == SharingTargetConfig.ShareType.POST) {
                SharingExtensionChannelSelected.Channel.STREAM
            } else {
                SharingExtensionChannelSelected.Channel.CHAT
            }
        )
        pendingSharingData = data
        target.execute(this, this, data)
    }

    private fun SharingTargetConfig.toOption() = when (shareType) {
        SharingTargetConfig.ShareType.POST -> OptionsBottomSheetDialogConfig.Option(
            id = shareType.name,
            title = StringResLocalizable(R.string.title_streams),
            iconRes = R.drawable.ic_share_to_stream,
        )
        else -> OptionsBottomSheetDialogConfig.Option(
            id = shareType.name,
            title = StringResLocalizable(R.string.title_chats),
            iconRes = R.drawable.ic_share_to_chat,
        )
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ANNOUNCEMENT) {
            // The announcement answers RESULT_OK when the user takes its upgrade; one that cannot
            // be dismissed requires it, and the app closes after opening the upgrade.
            val status = announcedStatus
            if (resultCode == RESULT_OK) appUpgradeHandler.startUpgrade(status?.update, status?.announcement?.isDismissible ?: false)
            return
        }
        if (requestCode != REQUEST_SELECT_STREAM_FOR_SHARING) return
        val sharingData = pendingSharingData
        pendingSharingData = null
        val streamId = data?.getIntExtra(StreamSelectorActivity.EXTRA_SELECTED_STREAM_ID, 0) ?: 0
        if (resultCode != RESULT_OK || sharingData == null || streamId == 0) return
        PostEditorActivity.IntentBuilder(streamId)
            .text(sharingData.text)
            .files(sharingData.uris.orEmpty())
            .startActivity(this)
    }

    // endregion

    // region Session work

    private fun startSessionWork() {
        lifecycleScope.launch {
            fetchAndStoreStreamsUseCase.invoke().onFailure { error -> logError("Failed to refresh streams: ${error.message}") }
        }
        lifecycleScope.launch { deleteUnusedRealmFilesUseCase() }
        lifecycleScope.launch { clearCommentDraftFileUseCase() }
        lifecycleScope.launch {
            fetchStatusUseCase(FetchStatusUseCase.Params(InstallUtil.isAppInstalledFromStore(this@HomeActivity)))
        }
        navigationExtensionUpdateSyncStarter.start()
        showOnboardingIfNeeded()
    }

    /**
     * The More tab's "restart onboarding", which has reset what was shown.
     */
    override fun showOnboarding() = showOnboardingIfNeeded()

    private fun showOnboardingIfNeeded() {
        if (appPreferences.onboardingVideoShown) return
        appPreferences.onboardingVideoShown = true
        onboardingAnalytics.trackOnboardingMarkerOpened(OnboardingVideoActivity.ONBOARDING_MARKER)
        OnboardingVideoActivity.IntentBuilder().startActivity(this)
    }

    private fun observeStatus() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeStatusUseCase().collect { status -> status?.let { onStatusChanged(it) } }
            }
        }
    }

    private fun onStatusChanged(status: ApplicationStatus) {
        status.announcement?.let { announcement ->
            appUpgradeHandler.handleAnnouncement(announcement)?.let {
                announcedStatus = status
                @Suppress("DEPRECATION")
                startActivityForResult(it, REQUEST_ANNOUNCEMENT)
            }
        }
        if (status.hasUpdate) {
            appUpgradeHandler.handleUpgradeWithPrompt(status.update)
        }
    }

    private fun fetchPrompts() {
        lifecycleScope.launch {
            fetchPromptsUseCase()
                .onSuccess { prompts ->
                    // One prompt at a time: the first whose trigger holds now.
                    val triggerContext = PromptTrigger.TriggerContext(Date())
                    prompts.firstNotNullOfOrNull { promptHandler.handlePrompt(it, triggerContext) }
                        ?.let { UrlPromptActivity.IntentBuilder(it).startActivity(this@HomeActivity) }
                }
                .onFailure { logError("Failed to fetch prompts: ${it.message}") }
        }
    }

    // endregion

    /**
     * Starts the home screen, optionally on the tab [tabId].
     */
    class IntentBuilder(tabId: String? = null) : ActivityIntentBuilder(HomeActivity::class.java) {
        init {
            tabId?.let { intent.putExtra(EXTRA_TAB_ID, it) }
        }
    }

    /**
     * Keeps the content being shared across a recreation of the screen.
     */
    private object BundleCompat {
        fun putSharingData(bundle: Bundle, data: SharingTargetConfig.SharingData) {
            bundle.putString(STATE_SHARED_TEXT, data.text)
            bundle.putParcelableArrayList(STATE_SHARED_URIS, data.uris?.let { ArrayList(it) })
        }

        fun getSharingData(bundle: Bundle): SharingTargetConfig.SharingData? {
            if (!bundle.containsKey(STATE_SHARED_TEXT) && !bundle.containsKey(STATE_SHARED_URIS)) return null
            return SharingTargetConfig.SharingData(
                text = bundle.getString(STATE_SHARED_TEXT),
                uris = androidx.core.os.BundleCompat.getParcelableArrayList(bundle, STATE_SHARED_URIS, Uri::class.java),
            )
        }
    }

    companion object {
        const val EXTRA_TAB_ID = "ch.beekeeper.sdk.ui.activities.HomeActivity.tabId"

        /**
         * The request code of the stream picker that the post sharing target starts.
         */
        const val REQUEST_SELECT_STREAM_FOR_SHARING = 41

        private const val REQUEST_ANNOUNCEMENT = 42

        private const val STATE_ACTIVE_TAB = "ch.beekeeper.sdk.ui.activities.HomeActivity.activeTab"
        private const val STATE_SHARED_TEXT = "ch.beekeeper.sdk.ui.activities.HomeActivity.sharedText"
        private const val STATE_SHARED_URIS = "ch.beekeeper.sdk.ui.activities.HomeActivity.sharedUris"
        private const val DIALOG_ID_SHARING_TARGET = "sharing_target_dialog"
    }
}
