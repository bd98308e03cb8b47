/*
 * Shows the details screen of one group chat: a header with avatar, title, description, action
 * buttons and banners, followed by the member list. The group chat id comes from the fragment
 * arguments and initializes the view model in onCreate. onViewCreated then builds the header into
 * the member adapter, forwards clicks to the view model and redraws every view on each view-state
 * emission. One-off view model events open editors, the gallery picker or the camera permission
 * flow. Their results come back through onActivityResult, the gallery callback and
 * handlePermissionStatus, and are passed back to the view model.
 */
package ch.beekeeper.features.chat.ui.chatdetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposeTheme
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatFragmentSubcomponent
import ch.beekeeper.features.chat.data.models.ChatType
import ch.beekeeper.features.chat.ui.chatdetails.adapters.GroupChatMemberAdapter
import ch.beekeeper.features.chat.ui.chatdetails.events.ChatDetailsEvent
import ch.beekeeper.features.chat.ui.chatdetails.viewmodels.ChatDetailsViewModel
import ch.beekeeper.features.chat.ui.chatdetails.viewstate.PartialChatDetailsViewState
import ch.beekeeper.sdk.core.utils.QuantityStrings
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.customviews.IconButton
import ch.beekeeper.sdk.ui.customviews.ThemedButton
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.PermissionStatus
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindScrollToEdgeOnLoadingItem
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.openAppSettings
import ch.beekeeper.sdk.ui.utils.extensions.setFooterLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent
import ch.beekeeper.sdk.ui.utils.intent.GalleryPicker
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import kotlin.reflect.KProperty
import kotterknife.bindView

class ChatDetailsFragment : BaseFragment(), WithDialog {

    /**
     * Read from the bundle that Builder fills under the same ARG_GROUP_CHAT_ID key, and wrapped
     * into ChatId.GroupChatId in onCreate.
     */
    private val groupChatId: String by bindArgument(ARG_GROUP_CHAT_ID)

    override val layoutResource: Int
        get() = R.layout.chat_details_fragment

    private val mainContentView: View by bindView(R.id.main_content)
    private val list: RecyclerView by bindView(R.id.group_chat_members)
    private val progressBar: ThemedSmoothProgressBar by bindView(R.id.progress_bar)

    /**
     * These lateinit header views are assigned only in initViews. Reading any of them before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var avatarView: AvatarView
    /**
     * Created with the fragment itself, so it exists before any event can ask for the camera.
     * Every status it reports is routed to handlePermissionStatus.
     */
    private val permissionManager = PermissionManager(this) { handlePermissionStatus(it) }
    private lateinit var titleView: TextView
    private lateinit var descriptionTitle: View
    private lateinit var descriptionView: TextView
    private lateinit var avatarProgress: ProgressBar
    private lateinit var archiveButton: IconButton
    private lateinit var notificationSettingsButton: IconButton
    private lateinit var renameChatButton: IconButton
    private lateinit var updateDescriptionButton: IconButton
    private lateinit var updateAvatarButton: IconButton
    private lateinit var leaveButton: IconButton
    private lateinit var participantsCount: TextView
    private lateinit var addButton: ConstraintLayout
    private lateinit var addButtonIcon: ImageView
    private lateinit var addButtonText: TextView
    private lateinit var claimAdminRightsBanner: View
    private lateinit var claimAdminRightsButton: ThemedButton
    private lateinit var smartGroupChatInfoBanner: ComposeView

    private lateinit var adapter: GroupChatMemberAdapter

    /**
     * Nullable until onCreate runs. A PickImage event uses a safe call, so nothing is picked while
     * it is null.
     */
    private var galleryPicker: GalleryPicker? = null

    override fun inject() {
        requireContext().provideChatFragmentSubcomponent().inject(this)
    }

    // View model created lazily through the injected factory
    private val viewModel: ChatDetailsViewModel by LazyWithTarget { _: Fragment, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory).get(ChatDetailsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Files from the gallery go to the same onFilesPicked entry point as files returned under
        // request code 1 in onActivityResult.
        galleryPicker = GalleryPicker(this, false) { files -> viewModel.onFilesPicked(files) }
        // Runs on every onCreate, so a recreated fragment calls initialize again with the same id
        // on the view model kept by the provider.
        viewModel.initialize(ChatId.GroupChatId(groupChatId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: initViews creates the adapter and assigns the header views, and both
        // following calls use them.
        initViews()
        bindUserInputListeners()
        subscribeObservers()
    }

    private fun initViews() {
        adapter = GroupChatMemberAdapter(glide)
        // The header is inflated on its own and handed to the adapter, so it scrolls as part of
        // the member list. Its child views are therefore looked up on headerView, not on the
        // fragment root.
        val headerView = inflateView(R.layout.chat_details_header)

        adapter.headerView = headerView

        with(headerView) {
            avatarView = findViewById(R.id.group_avatar)
            titleView = findViewById(R.id.chat_title)
            descriptionTitle = findViewById(R.id.chat_description_title)
            descriptionView = findViewById(R.id.chat_description)
            avatarProgress = findViewById(R.id.group_avatar_progress)
            renameChatButton = findViewById(R.id.rename_chat)
            updateDescriptionButton = findViewById(R.id.update_description)
            updateAvatarButton = findViewById(R.id.update_avatar)
            notificationSettingsButton = findViewById(R.id.group_notification_settings)
            archiveButton = findViewById(R.id.archive_chat)
            leaveButton = findViewById(R.id.group_leave)
            participantsCount = findViewById(R.id.participants_count)
            addButton = findViewById(R.id.group_add_member)
            addButtonIcon = findViewById(R.id.group_add_member_icon)
            addButtonText = findViewById(R.id.group_add_member_text)
            claimAdminRightsBanner = findViewById(R.id.claim_admin_rights_banner)
            claimAdminRightsButton = findViewById(R.id.claim_admin_rights_button)
            smartGroupChatInfoBanner = findViewById(R.id.smart_group_chat_info_banner)
        }

        avatarView.setAvatarType(true, glide)

        leaveButton.setMainTextColor(color(R.color.action_warning))
        leaveButton.setIconColor(color(R.color.action_warning))

        addButtonIcon.setColorFilter(colors.link)
        addButtonText.setTextColor(colors.link)

        // The same layout manager instance is passed to bindScrollToEdgeOnLoadingItem, so the one
        // given there must be the one attached to the list.
        val layoutManager = NPALinearLayoutManager(requireContext())

        list.layoutManager = layoutManager
        list.adapter = adapter

        list.bindScrollToEdgeOnLoadingItem(viewLifecycleOwner, layoutManager, adapter)

        setupSmartGroupChatInfoBanner()
    }

    private fun setupSmartGroupChatInfoBanner() {
        smartGroupChatInfoBanner.setContent {
            BeekeeperComposeTheme(colors.beekeeperTenantColors) {
                ChatDetailsInfoBanner()
            }
        }
    }

    private fun bindUserInputListeners() {
        // Observed with viewLifecycleOwner, so member clicks stop being delivered when the view is
        // destroyed.
        adapter.userEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is GroupChatMemberAdapter.UserEvent.ChatMemberClicked -> viewModel.onMemberClicked(event.userId)
                is GroupChatMemberAdapter.UserEvent.ChatMemberEllipsisButtonClicked -> viewModel.onMemberEllipsisButtonClicked(event.userId)
            }
        }

        // The avatar and the update-avatar button call separate view model methods, and the view
        // model decides what each one does. The same applies to title versus rename and to
        // description versus update-description.
        avatarView.setThrottledOnClickListener { viewModel.onAvatarClicked() }
        updateAvatarButton.setThrottledOnClickListener { viewModel.onUpdateAvatarButtonClicked() }

        titleView.setThrottledOnClickListener { viewModel.onTitleClicked() }
        renameChatButton.setThrottledOnClickListener { viewModel.onRenameChatButtonClicked() }

        updateDescriptionButton.setThrottledOnClickListener { viewModel.onUpdateDescriptionButtonClicked() }
        descriptionView.setThrottledOnClickListener { viewModel.onDescriptionClicked() }

        archiveButton.setThrottledOnClickListener { viewModel.onArchiveButtonClicked() }

        notificationSettingsButton.setThrottledOnClickListener { viewModel.onNotificationSettingsButtonClicked() }

        leaveButton.setThrottledOnClickListener { viewModel.onLeaveButtonClicked() }

        addButton.setThrottledOnClickListener { viewModel.onAddMemberClicked() }

        claimAdminRightsButton.setThrottledOnClickListener { viewModel.onClaimAdminRightsButtonClicked() }
    }

    private fun subscribeObservers() {
        // Each emission rewrites every header view, button, banner and the member list from the
        // full state, so no view keeps values from an earlier emission.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            showLoading(state.pageLoading.data)
            progressBar.setInProgress(state.actionLoading.data)

            titleView.text = state.title.data

            // A null description hides both the section title and the text. For example, with no
            // description only the buttons below it remain visible.
            val descriptionVisible = state.description.data != null
            descriptionTitle.setVisible(descriptionVisible)
            descriptionView.setVisible(descriptionVisible)
            descriptionView.text = state.description.data
            updateDescriptionButton.setMainText(state.updateDescriptionButtonLabel)
            avatarView.setAvatarUrl(state.avatar.data, glide)

            archiveButton.setMainText(state.archiveButtonLabel)
            archiveButton.setIcon(state.archiveButtonIcon)

            notificationSettingsButton.setMainText(state.notificationSettingsLabel)
            notificationSettingsButton.setSubtext(state.notificationSettingsSubtext)
            notificationSettingsButton.setIcon(state.notificationSettingsIcon)

            // The dialog shown is driven by the config in state, and the view model is passed as
            // the dialog target here.
            updateDialogState(state.dialog.config, viewModel)

            updatePermissionRelatedViews(state.permissions)

            // The footer loading indicator is updated before the new items are assigned to the
            // adapter.
            updateMemberLoadingIndicator(state.membersLoading.data)
            adapter.items = state.members.data

            // The count is taken from the size of the member list in state, not from a separate
            // total. For example, 12 members in state select the plural form for 12.
            updateParticipantsCount(state.members.data.size)

            // Both conditions are required: canBecomeAdmin true with the feature flag off still
            // hides the banner.
            claimAdminRightsBanner.setVisible(
                state.canBecomeAdmin.data && featureFlags.isChatsAdminFallbackEnabled
            )

            updateSmartGroupChatBanner(state.type.data)
        }

        // One-off events are observed separately from the state stream and are dispatched through
        // handleEvent.
        viewModel.events.observe(viewLifecycleOwner) { event -> handleEvent(event) }
    }

    private fun updatePermissionRelatedViews(permissions: PartialChatDetailsViewState.Permissions) {
        renameChatButton.setVisible(permissions.canUpdateTitle)
        updateDescriptionButton.setVisible(permissions.canUpdateDescription)
        updateAvatarButton.setVisible(permissions.canUpdateAvatar)
        addButton.setVisible(permissions.canAddMembers)
        leaveButton.setVisible(permissions.canLeave)
    }

    private fun updateMemberLoadingIndicator(isLoading: Boolean) {
        adapter.setFooterLoadingIndicator(isLoading, layoutInflater, list)
    }

    private fun updateParticipantsCount(count: Int) {
        participantsCount.text = QuantityStrings.get(
            requireContext(),
            R.plurals.label_group_chat_participants,
            count
        )
    }

    private fun updateSmartGroupChatBanner(chatType: ChatType) {
        // Only ChatType.SMART shows the banner. Every other type hides it on each render.
        smartGroupChatInfoBanner.setVisible(chatType == ChatType.SMART)
    }

    /**
     * Keeps the base loading behaviour and also hides the main content while the page is loading,
     * so the two never show at once.
     */
    override fun showLoading(loading: Boolean) {
        super.showLoading(loading)
        mainContentView.setVisible(!loading)
    }

    /**
     * Events not matched here fall through to the base handler. TakeImage does not open the camera
     * directly: the permission manager reports back asynchronously through handlePermissionStatus.
     */
    override fun handleEvent(event: BaseActivityEvent) {
        when (event) {
            is ChatDetailsEvent.OpenDescriptionEditor -> openDescriptionEditor(event.description)
            is ChatDetailsEvent.OpenNewMemberSelector -> openNewMemberSelector(event.disabledUserIds)
            is ChatDetailsEvent.PickImage -> galleryPicker?.pick()
            is ChatDetailsEvent.TakeImage -> permissionManager.handleCameraPermission(this)
            else -> super.handleEvent(event)
        }
    }

    private fun openDescriptionEditor(description: String) {
        EditGroupChatDescriptionActivity.IntentBuilder(description)
            .startActivity(this, REQUEST_EDIT_DESCRIPTION)
    }

    private fun openNewMemberSelector(disabledUserIds: List<String>) {
        AddChatMemberActivity.IntentBuilder(disabledUserIds)
            .startActivity(this, REQUEST_ADD_CHAT_MEMBER)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored for every request code, so cancelled pickers
        // and editors leave the view model untouched.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Result of the file picker
            1 -> {
                // The parser receives the possibly null intent as it is; whatever file list it
                // returns is forwarded.
                val files = FilePickerIntent.Parser().getFiles(requireContext(), data)
                viewModel.onFilesPicked(files)
            }
            REQUEST_EDIT_DESCRIPTION -> {
                // A missing description extra returns early, so the view model is called only with
                // a real string.
                val description = data?.getStringExtra("description") ?: return
                viewModel.onDescriptionEditorSubmitted(description)
            }
            REQUEST_ADD_CHAT_MEMBER -> {
                // As with the description, a result without a selected user id is dropped
                // silently.
                val newMemberId = data?.getStringExtra("selected_user_id") ?: return
                viewModel.onNewMemberSelected(newMemberId)
            }
        }
    }

    /**
     * Cancelling any dialog clears the dialog state, with the fragment as target.
     */
    override fun onDialogCancelled(dialogId: String) {
        updateDialogState(null, this)
    }

    /**
     * Dialog state is cleared first for every dialog id. Only the app-settings id triggers
     * anything further, and only when its positive button was pressed.
     */
    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        updateDialogState(null, this)
        when (dialogId) {
            "APP_SETTINGS_DIALOG_ID" -> {
                // A safe cast: events that are not button clicks become null and fail the POSITIVE
                // comparison.
                val buttonClicked = event as? AlertDialogButtonClicked
                if (buttonClicked?.button == AlertDialogButtonClicked.Button.POSITIVE) {
                    requireActivity().openAppSettings()
                }
            }
        }
    }

    /**
     * Pending asks for the permission, and Granted notifies the view model. PermanentlyDenied
     * shows the grant-permission dialog built by the permission manager, and Denied does nothing.
     */
    private fun handlePermissionStatus(permissionStatus: PermissionStatus) {
        when (permissionStatus) {
            is PermissionStatus.Pending -> permissionManager.requestCameraPermission()
            is PermissionStatus.Granted -> viewModel.onCameraPermissionsGranted()
            is PermissionStatus.PermanentlyDenied -> {
                updateDialogState(permissionManager.getGrantPermissionAlertDialogConfig(permissionStatus.permission), this)
            }
            is PermissionStatus.Denied -> return
        }
    }

    /**
     * Puts the group chat id into the arguments under ARG_GROUP_CHAT_ID, which is the key that
     * groupChatId reads back.
     */
    class Builder(groupChatId: String) : FragmentBuilder<ChatDetailsFragment> {

        private val arguments = Bundle()

        init {
            arguments.putString(ARG_GROUP_CHAT_ID, groupChatId)
        }

        /**
         * Each build creates a new fragment and attaches the bundle prepared in init as its
         * arguments.
         */
        override fun build() = ChatDetailsFragment().apply {
            this.arguments = this@Builder.arguments
        }
    }

    companion object {

        private const val ARG_GROUP_CHAT_ID = "group_chat_id"

        /**
         * These codes differ from each other and from the literal 1 handled in onActivityResult. A
         * clash would route a result into the wrong branch.
         */
        private const val REQUEST_EDIT_DESCRIPTION = 2
        private const val REQUEST_ADD_CHAT_MEMBER = 3
    }
}
