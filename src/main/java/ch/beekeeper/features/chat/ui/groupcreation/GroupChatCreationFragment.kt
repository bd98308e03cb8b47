/*
 * The view model holds all state and makes all decisions; the fragment forwards input to it and
 * draws what it emits. Taps on colleague rows and picked-member badges, scrolling, typing a title,
 * the avatar and the next button each call one view model method. The rendered step decides
 * whether the member list or the title and picture form is shown. One-off events open the gallery,
 * ask for camera permission, or change the search field and title. Camera shots come back through
 * the older activity-result callback under REQUEST_CAMERA.
 */
package ch.beekeeper.features.chat.ui.groupcreation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatFragmentSubcomponent
import ch.beekeeper.features.chat.ui.groupcreation.events.GroupChatCreationEvent
import ch.beekeeper.features.chat.ui.groupcreation.viewmodels.GroupChatCreationViewModel
import ch.beekeeper.features.chat.ui.groupcreation.viewstate.CreationStep
import ch.beekeeper.features.chat.ui.groupcreation.viewstate.GroupChatCreationViewState
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.OverScrollLayoutManager
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.adapters.ProfileAdapter
import ch.beekeeper.features.chat.ui.groupcreation.adapters.ProfileBadgeAdapter
import ch.beekeeper.sdk.ui.domains.profiles.models.Avatar
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.PermissionStatus
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindEndlessScrolling
import ch.beekeeper.sdk.ui.utils.extensions.bindSearchView
import ch.beekeeper.sdk.ui.utils.extensions.bindTextChangeListener
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.resetSearch
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent
import ch.beekeeper.sdk.ui.utils.intent.GalleryPicker
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import kotterknife.bindView
import kotlin.reflect.KProperty

/**
 * Creates a group chat in two steps: picking its members from the colleagues (searchable), then
 * giving it a title and optionally a picture. The new chat is opened, or handed back to the caller
 * when opening it is prevented (see [GroupChatCreationActivity]).
 */
class GroupChatCreationFragment : BaseFragment() {

    override val layoutResource: Int = R.layout.group_chat_creation_fragment

    /**
     * Read from the fragment arguments that Builder sets; when the argument is absent the value is
     * false.
     */
    private val preventOpeningChat by bindArgument(ARG_PREVENT_OPENING_CHAT, false)

    private val userSelectionContainer by bindView<View>(R.id.user_selection_container)
    private val usersList by bindView<RecyclerView>(R.id.items_list)
    private val selectedUsersList by bindView<RecyclerView>(R.id.selected_users_list)
    private val emptyMarker by bindView<View>(R.id.list_empty_marker)
    private val metaDataContainer by bindView<View>(R.id.meta_data_container)
    private val avatarView by bindView<AvatarView>(R.id.group_avatar)
    private val avatarProgress by bindView<View>(R.id.group_avatar_progress)
    private val titleInput by bindView<EditText>(R.id.group_chat_title_input)
    private val titleError by bindView<TextView>(R.id.group_chat_title_error)
    private val nextButton by bindView<Button>(R.id.next_button)
    private val loadingView by bindView<View>(R.id.loading_view)

    /**
     * Set again in initViews each time the view is created. The endless-scroll binding is given
     * this same manager.
     */
    private lateinit var layoutManager: OverScrollLayoutManager
    private lateinit var usersAdapter: ProfileAdapter
    private lateinit var selectedUsersAdapter: ProfileBadgeAdapter
    /**
     * Null until the options menu is built. render checks it, so the menu is invalidated only once
     * a search view exists.
     */
    private var searchView: SearchView? = null
    /**
     * The last step that was drawn, so render rebuilds the menu only when the step really changes,
     * not on every state emission.
     */
    private var renderedStep: CreationStep? = null

    /**
     * Resolved on first access through viewModelFactory, so it must not be read before inject has
     * supplied that factory.
     */
    private val viewModel: GroupChatCreationViewModel by LazyWithTarget { _: Fragment, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory)[GroupChatCreationViewModel::class.java]
    }

    /**
     * Created together with the fragment; every camera permission result is routed to
     * handlePermissionStatus.
     */
    private val permissionManager = PermissionManager(this) { status -> handlePermissionStatus(status) }

    private lateinit var galleryPicker: GalleryPicker

    override fun inject() = requireContext().provideChatFragmentSubcomponent().inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made once the fragment is attached: the picker reads the activity's result registry.
        galleryPicker = GalleryPicker(this, false) { files -> viewModel.onFilesPicked(files) }
        // Hands the flag to the view model once per fragment creation, before any view exists.
        viewModel.initialize(preventOpeningChat)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindUserInputListeners()
        subscribeObservers()
        // Listeners and observers are bound first, so any state or event that onViewReloaded
        // triggers reaches the new views.
        viewModel.onViewReloaded()
    }

    /**
     * Builds fresh adapters and a fresh layout manager for each view. bindUserInputListeners reads
     * these lateinit fields, so this method must run first.
     */
    private fun initViews() {
        layoutManager = OverScrollLayoutManager(requireContext())
        usersAdapter = ProfileAdapter(colors, glide)
        usersList.layoutManager = layoutManager
        usersList.adapter = usersAdapter

        selectedUsersAdapter = ProfileBadgeAdapter(glide)
        selectedUsersList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        selectedUsersList.adapter = selectedUsersAdapter

        avatarView.setAvatarType(true, glide)
    }

    private fun bindUserInputListeners() {
        // Adapter streams are observed with the view's lifecycle, so their subscriptions end when
        // the view is destroyed and are made again when it is recreated.
        usersAdapter.userEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ProfileAdapter.UserEvent.ProfileClicked -> viewModel.onUserClicked(event.userId)
            }
        }
        selectedUsersAdapter.userEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ProfileBadgeAdapter.UserEvent.BadgeClicked -> viewModel.onProfileBadgeClicked(event.userId)
            }
        }
        // Hands paging to the view model, with SCROLL_ITEM_THRESHOLD (10) as the item threshold.
        usersList.bindEndlessScrolling(viewLifecycleOwner, layoutManager, viewModel, SCROLL_ITEM_THRESHOLD)

        // Every edit is sent as a String. The listener is owned by destroyer, so it is released
        // when the fragment is torn down.
        titleInput.bindTextChangeListener { viewModel.onGroupChatTitleInputChanged(it.toString()) }.ownedBy(destroyer)
        // Returns true only for the keyboard's Done action, consuming it after telling the view
        // model. Any other action returns false and keeps its default handling.
        titleInput.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { done -> if (done) viewModel.onIMEDoneButtonPressed() }
        }
        avatarView.setThrottledOnClickListener { viewModel.onAvatarClicked() }
        nextButton.setThrottledOnClickListener { viewModel.onNextButtonClicked() }
    }

    private fun subscribeObservers() {
        viewModel.viewState.observe(viewLifecycleOwner) { state -> render(state) }
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
    }

    private fun render(state: GroupChatCreationViewState) {
        val selectingUsers = state.step.data == CreationStep.USER_SELECTION
        userSelectionContainer.setVisible(selectingUsers)
        metaDataContainer.setVisible(!selectingUsers)
        // On a step change the options menu is rebuilt through onCreateOptionsMenu, which calls
        // onMenuCreated again. This is skipped before the menu exists and when only other fields
        // changed.
        if (searchView != null && renderedStep != state.step.data) activity?.invalidateOptionsMenu()
        renderedStep = state.step.data

        usersAdapter.setItems(state.visibleUsers.data)
        selectedUsersAdapter.setItems(state.selectedUsers.data)
        selectedUsersList.setVisible(state.selectedUsers.data.isNotEmpty())
        emptyMarker.setVisible(state.emptyStateVisible)

        // A null Uri gives Avatar.create a null URL.
        avatarView.setAvatar(Avatar.create(null, state.groupChatAvatar.data?.toString()), glide)
        avatarProgress.setVisible(state.avatarUploadLoading.data)
        titleError.setVisible(state.titleTooLong.data)

        nextButton.setText(if (selectingUsers) R.string.btn_next else R.string.btn_create_group_chat)
        nextButton.isEnabled = state.nextButtonEnabled

        // One overlay is shown while either loading flag is set.
        loadingView.setVisible(state.loading.data || state.blockingLoading.data)
        updateDialogState(state.dialog.data, viewModel)
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.user_search)
        // The search view is kept for later events and bound to the view model; destroyer releases
        // the binding.
        searchView = menu.bindSearchView(R.id.action_search, destroyer, viewModel)
        // Called after searchView is set, so any search event the view model sends in reply finds
        // the new view.
        viewModel.onMenuCreated()
    }

    /**
     * Returns true so the default back handling never runs here; every press goes to the view
     * model.
     */
    override fun handleBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    override fun handleEvent(event: BaseActivityEvent) {
        when (event) {
            is GroupChatCreationEvent.PickImage -> galleryPicker.pick()
            is GroupChatCreationEvent.TakeImage -> permissionManager.handleCameraPermission(this)
            is GroupChatCreationEvent.ResetSearch -> searchView?.resetSearch()
            is GroupChatCreationEvent.SetSearchQuery -> {
                // Expands the search field before filling it; the false argument to setQuery means
                // the query is not submitted.
                searchView?.isIconified = false
                searchView?.setQuery(event.query, false)
            }

            is GroupChatCreationEvent.SetGroupChatTitle -> if (titleInput.text.toString() != event.title) {
                // The text is written only when it differs: setText fires the text listener, which
                // reports the title back to the view model. The selection then puts the cursor at
                // the end.
                titleInput.setText(event.title)
                titleInput.setSelection(event.title.length)
            }

            else -> super.handleEvent(event)
        }
    }

    /**
     * Pending asks for the permission, and the answer comes back here. Granted opens a camera-only
     * image picker under REQUEST_CAMERA. PermanentlyDenied shows the permission manager's
     * grant-permission dialog, and Denied does nothing.
     */
    private fun handlePermissionStatus(status: PermissionStatus) {
        when (status) {
            is PermissionStatus.Pending -> permissionManager.requestCameraPermission()
            is PermissionStatus.Granted -> {
                viewModel.onCameraPermissionsGranted()
                // Uses the older result API, so the shot comes back in onActivityResult.
                @Suppress("DEPRECATION")
                startActivityForResult(
                    FilePickerIntent.Builder(requireContext()).includeCamera(true).includeStorage(false).images().build(),
                    REQUEST_CAMERA,
                )
            }

            is PermissionStatus.PermanentlyDenied ->
                updateDialogState(permissionManager.getGrantPermissionAlertDialogConfig(status.permission), viewModel)

            is PermissionStatus.Denied -> Unit
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and results that are not OK are ignored. data may be null and is
        // passed to the parser as it is.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            viewModel.onFilesPicked(FilePickerIntent.Parser().getFiles(requireContext(), data))
        }
    }

    /**
     * [preventOpeningChat]: hand the new chat back instead of opening it.
     */
    class Builder : FragmentBuilder<GroupChatCreationFragment> {

        /**
         * The values collected here become the fragment's arguments, so the flag survives when the
         * fragment is recreated.
         */
        private val arguments = Bundle()

        fun preventOpeningChat(value: Boolean) = apply { arguments.putBoolean(ARG_PREVENT_OPENING_CHAT, value) }

        override fun build() = GroupChatCreationFragment().apply { arguments = this@Builder.arguments }
    }

    /**
     * REQUEST_CAMERA links startActivityForResult to onActivityResult, so both must use the same
     * value.
     */
    private companion object {
        const val ARG_PREVENT_OPENING_CHAT = "prevent_opening_chat"
        const val REQUEST_CAMERA = 1
        const val SCROLL_ITEM_THRESHOLD = 10
    }
}
