/*
 * Renders one stream post as a FrameLayout. It binds a Realm post model to its child views and
 * keeps Rx and Compose state in step with that post. setPostData stores the post in postData and
 * loads a matching translation, then updateViews refreshes every section from that one item.
 * Reaction, comment and popup values live in Compose mutable state, which the Compose interaction
 * bar reads. Click callbacks are injected from outside. Listeners registered with restarter run
 * between attach and detach. Subscriptions owned by destroyer are released on detach and rebuilt
 * on reattach.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.IntRect
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposeTheme
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics
import ch.beekeeper.sdk.core.data.RealmSingleItemData
import ch.beekeeper.sdk.core.data.SingleItemWrapper
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.streams.shouldTranslate
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOptionRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostTranslationRealmModel
import ch.beekeeper.sdk.core.domains.streams.mappers.toDomainModel
import ch.beekeeper.sdk.core.domains.streams.models.TemporaryPostReaction
import ch.beekeeper.sdk.core.domains.streams.posts.html.PostsHtmlSanitizer
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.LanguageUtils
import ch.beekeeper.sdk.core.utils.QuantityStrings
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.subscribeWithErrorLogging
import ch.beekeeper.sdk.core.utils.html.utils.htmlSpanned
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ImagesActivity
import ch.beekeeper.sdk.ui.activities.StreamPostLikesActivity
import ch.beekeeper.sdk.ui.adapters.PostLabelAdapter
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.controllers.TranslationController
import ch.beekeeper.sdk.ui.customviews.composable.modern.popup.AnchoredPopupState
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.ObserveTemporaryPostReactionUseCase
import ch.beekeeper.sdk.ui.domains.streams.posts.reactions.ReactionsSummary
import ch.beekeeper.sdk.ui.domains.streams.posts.reactions.models.ReactionCollection
import ch.beekeeper.sdk.ui.domains.streams.posts.reactions.models.ReactionUIModel
import ch.beekeeper.sdk.ui.domains.streams.utils.AttachmentType
import ch.beekeeper.sdk.ui.domains.videos.VideoActivity
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.MentionUtils
import ch.beekeeper.sdk.ui.utils.ViewUtils
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.drawable
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.restarter.Restarter
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import com.bumptech.glide.RequestManager
import io.reactivex.CompletableTransformer
import io.realm.RealmObject
import java.util.Date
import javax.inject.Inject
import kotterknife.bindView

open class PostView(
    context: Context,
    private val translationController: TranslationController,
    private val glide: RequestManager
) : FrameLayout(context) {
    /**
     * Owns listeners registered in init. onAttachedToWindow starts them and onDetachedFromWindow
     * stops them, so media clicks and translation updates only reach this view while it is
     * attached.
     */
    private val restarter = Restarter()
    /**
     * Collects every subscription made with ownedBy. onDetachedFromWindow destroys them all, which
     * is why onAttachedToWindow sets up the reaction observers again.
     */
    private val destroyer = Destroyer()

    /**
     * Holds the currently bound post. updateViews hides the whole view when it has no item, and
     * most helpers return early or show nothing in that case.
     */
    internal val postData = RealmSingleItemData<PostRealmModel>()

    /**
     * Determines whether this is the first sticky [PostView] in a stream.
     */
    var isFirstStickyPostInStream: Boolean? = null

    /**
     * Determines whether this is the first *non-sticky* [PostView] in a stream.
     */
    var isFirstNonStickyPostInStream: Boolean? = null

    /**
     * Translation of the bound post. setPostData replaces its data, and
     * translationController.update fills it. Each change redraws the translation views through the
     * restarter listener set up in init.
     */
    private val postTranslation = SingleItemWrapper<PostTranslationRealmModel>()
    /**
     * Bound to the translation request in showTranslation. Its onChanged events redraw the
     * translation views, and while it is in progress the translate button ignores taps.
     */
    private val translationLoadingIndicator = LoadingIndicator()

    private val sectionHeader: TextView by bindView(R.id.stream_post_section_header)
    protected val likeButton: PostLikeButton by bindView(R.id.stream_post_like_button)

    private val postLikeCommentContainer: View by bindView(R.id.post_like_comment_container)
    private val noReactionsSpace: View by bindView(R.id.stream_post_interaction_bar_space)

    protected val commentButton: View by bindView(R.id.stream_post_comment_button)
    protected val stickyView: View by bindView(R.id.post_status_sticky)
    protected val lockedView: View by bindView(R.id.post_status_locked)
    private val actionIcon: ImageView by bindView(R.id.stream_post_action_icon)
    protected val displayName: TextView by bindView(R.id.beekeeper_stream_post_display_name)
    protected val nameExtension: TextView by bindView(R.id.beekeeper_stream_post_display_name_extension)
    protected val title: TextView by bindView(R.id.beekeeper_stream_post_title)
    protected val text: LinkifyTextView by bindView(R.id.stream_post_text)

    private val noLikesNoCommentsLabel: TextView by bindView(R.id.stream_post_no_likes_no_comments_label)
    private val likeCounter: TextView by bindView(R.id.stream_post_counter_like)
    protected val commentsHeader: View by bindView(R.id.stream_post_comments_header)
    protected val commentCounter: TextView by bindView(R.id.stream_post_counter_comment)
    private val commentsLikesDivider: TextView by bindView(R.id.stream_post_comments_likes_divider)

    protected val timeView: TextView by bindView(R.id.beekeeper_stream_post_time)
    protected val avatarView: AvatarView by bindView(R.id.beekeeper_stream_post_avatar)
    protected val pollView: PollView by bindView(R.id.beekeeper_stream_post_options)
    protected val pollButton: LoadingButton by bindView(R.id.beekeeper_stream_post_poll_button)
    protected val labelView: LabelsView by bindView(R.id.stream_post_labels)
    protected val pollOverlay: View by bindView(R.id.beekeeper_stream_post_options_overlay)
    private val galleryView: PostGalleryView by bindView(R.id.beekeeper_stream_post_photos)
    private val gallerySpace: Space by bindView(R.id.beekeeper_stream_post_photos_space)
    private val linkListView: LinearLayout by bindView(R.id.beekeeper_stream_post_link_list)
    private val fileListView: LinearLayout by bindView(R.id.beekeeper_stream_post_file_list)

    protected val translateButton: TextView by bindView(R.id.btn_translate)
    private val translationContainer: View by bindView(R.id.post_translation_container)
    private val translatedTitle: TextView by bindView(R.id.translated_post_title)
    protected val translatedText: LinkifyTextView by bindView(R.id.translated_post_text)
    private val translationLoadingSpinner: View by bindView(R.id.translation_loading_spinner)

    private val streamPostInteractionBar: ComposeView by bindView(R.id.stream_post_interaction_bar)
    private val labelsLikeCommentContainerDivider: View by bindView(R.id.stream_post_labels_like_comment_container_divider)

    /**
     * Merges the server reaction summary with any pending temporary reaction. Its top items and
     * sum feed reactionStats and reactionSum.
     */
    private val reactionsSummary = ReactionsSummary()

    /**
     * The client config observer that provides the client config updates.
     */
    @Inject
    lateinit var clientConfigObserver: ClientConfigObserver

    /**
     * Supplies the link colour used for titles, text, translation links, the poll stroke and the
     * translate button.
     */
    @Inject
    lateinit var colors: BeekeeperColors

    /**
     * Supplies the tenant colours that wrap the Compose interaction bar theme.
     */
    @Inject
    lateinit var beekeeperColors: BeekeeperColors

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var languageUtils: LanguageUtils

    @Inject
    lateinit var streamsAnalytics: StreamsAnalytics

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    /**
     * The use case to observe the temporary post reaction.
     */
    @Inject
    lateinit var observeTemporaryPostReactionUseCase: ObserveTemporaryPostReactionUseCase

    /**
     * Provides feature flags for determining the settings for [PostView].
     */
    @Inject
    lateinit var featureFlags: FeatureFlags

    /**
     * Receives the emoji, name and CLDR short name of the default reaction when the like or
     * reaction button is tapped.
     */
    private var reactionButtonClickListener: ((String, String, String) -> Unit)? = null
    /**
     * Receives the emoji, name and CLDR short name of a reaction picked from the popup.
     * onReactionSelected only calls it for emojis found in availableReactions.
     */
    private var onReactionSelectedListener: ((String, String, String) -> Unit)? = null
    private var reactionSummaryClickListener: (() -> Unit)? = null
    /**
     * Called with the bound post when the comment button is tapped. Nothing happens while no post
     * is bound.
     */
    internal var commentButtonClickListener: ((PostRealmModel) -> Unit)? = null

    /**
     * Latest value from the temporary reaction observer. When it is non-null, updateReactions
     * shows it in place of the reaction stored on the Realm post.
     */
    private var temporaryPostReaction: TemporaryPostReaction? = null
    private var temporaryPostReactionObserver: Destroyable? = null
    /**
     * Id of the post whose temporary reaction is being observed. Detach resets it to null so that
     * the next attach or updateViews subscribes again.
     */
    private var temporaryPostReactionObserverId: Int? = null
    private var availableReactionsObserver: Destroyable? = null

    private val labelAdapter: PostLabelAdapter by lazy { PostLabelAdapter(getContext()) }

    /**
     * A plain property, unlike the reaction fields below, so writing it does not trigger a Compose
     * recomposition.
     */
    var currentUserPostReactionCldrShortName: String? = null
        private set
    /**
     * The fields from here down are Compose state read by the interaction bar content. Writing
     * them from updateReactions or updateViews recomposes the bar.
     */
    var currentUserPostReaction: String? by mutableStateOf(null)
        private set
    internal var currentUserPostReactionName: String? by mutableStateOf(null)
        private set
    internal var commentCount by mutableStateOf(0)
        private set
    internal var hasUserCommented by mutableStateOf(false)
        private set
    internal var reactionSum by mutableStateOf(0)
        private set
    internal var reactionStats: ReactionCollection by mutableStateOf(ReactionCollection())
        private set
    /**
     * Gives the reaction popup its window margins. It stays IntRect.Zero until
     * setReactionPopupMarginsProvider supplies another provider.
     */
    internal var reactionPopupWindowMargins: () -> IntRect = { IntRect.Zero }
    internal var popupState by mutableStateOf(AnchoredPopupState(menuAlignment = Alignment.Start))
        private set
    internal var availableReactions: ReactionCollection by mutableStateOf(ReactionCollection(emptyList()))
        private set
    /**
     * Read by the Compose bar to decide whether reaction changes animate. updateReactions switches
     * it on starting with its second run after construction or recycling.
     */
    internal var canAnimateReactions: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Arms the animation. The first updateReactions call after a reset only sets this flag, so the
     * first render of a newly bound post does not animate.
     */
    private var canAnimateReactionsOnNextRender: Boolean = false

    /**
     * Built lazily so that colors is already injected. The drawable gets a stroke of
     * cell_stroke_width in the link colour.
     */
    protected val pollButtonBackground: Drawable by lazy {
        (drawable(R.drawable.poll_button) as GradientDrawable)
            .apply { setStroke(dimen(R.dimen.cell_stroke_width), this@PostView.colors.link) }
    }

    private val photoAdapter = PostGalleryAdapter(context, glide, 0f)

    /**
     * Injection must run first because updateReactions, initializeLikeAndCommentsView and
     * pollButtonBackground read injected fields. setContentView must run before any bindView
     * property is used.
     */
    init {
        provideUIComponent(context).inject(this)
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setContentView(R.layout.post_view)
        // With no post bound yet, this returns early without arming the animation flag.
        updateReactions()
        clipToPadding = false
        clipChildren = false
        // The view stays hidden until a post is bound.
        setVisible(false)
        labelView.setAdapter(labelAdapter)
        labelView.paddingHorizontal = dimen(R.dimen.label_spacing_horizontal)
        labelView.paddingVertical = dimen(R.dimen.label_spacing_vertical)
        // Routes taps on gallery items to onClickMedia while the view is attached.
        restarter.own(RestarterUtil.attach(photoAdapter.clickedMedia) { onClickMedia(it) })
        restarter.own(RestarterUtil.attach(postTranslation) { updateTranslationViews() })
        initializeLikeAndCommentsView()
        restarter.own(RestarterUtil.attach(translationLoadingIndicator.onChanged) { updateTranslationViews() })

        restarter.own(pollButton)
        setupClickListeners()
    }

    /**
     * Callers apply this transformer to their vote Completable. Its behaviour is defined by
     * pollButton, which restarter also owns.
     */
    fun getPollVoteTransformer(): CompletableTransformer = pollButton.transformer()

    /**
     * Uses the name of the tenant reaction whose emoji equals the hard-coded literal. Falls back
     * to the btn_like string when no tenant config has arrived or no such reaction is configured.
     */
    private fun getDefaultReactionName(): String {
        return availableReactions.items.firstOrNull { it.emoji == "\uD83D\uDC4D" }?.name
            ?: context.getString(R.string.btn_like)
    }

    /**
     * Expects a bound post, because created is read with !!. For an edited post, the time and the
     * edited label are combined through the label_edited_placeholders format.
     */
    protected open fun getTimeLabelText(): CharSequence {
        val postTime = getTime(postData.item!!.created)
        return if (postData.item?.edited != null) {
            StringFormatter.format(
                getContext().getString(R.string.label_edited_placeholders),
                postTime,
                getContext().getString(R.string.label_edited)
            )
        } else {
            postTime
        }
    }

    /**
     * All three conditions must hold: the flag is on, the language info says to translate, and the
     * post has a title or text. With no post it returns false. A post whose title is empty and
     * whose text is null also returns false.
     */
    private fun isTranslationButtonVisible(): Boolean {
        return postData.item?.run {
            featureFlags.isInlineTranslationForStreamsEnabled && languageInformation?.shouldTranslate(languageUtils) == true &&
                !(title.isNullOrEmpty() && text.isNullOrEmpty())
        } ?: false
    }

    /**
     * Returns false when no post is bound. Otherwise it follows the post's reactionsDisabled flag.
     */
    internal fun isReactionsButtonVisible(): Boolean {
        return postData.item?.let { item -> !item.reactionsDisabled } ?: false
    }

    /**
     * Comments count as available unless the post is locked. Returns false when no post is bound.
     */
    internal fun isCommentsButtonVisible(): Boolean {
        return postData.item?.let { item -> !item.isLocked } ?: false
    }

    /**
     * Returns true if either comments or reactions are unavailable, so the lock icon also covers
     * partial restrictions.
     */
    private fun isLocked(): Boolean {
        return !isCommentsButtonVisible() || !isReactionsButtonVisible()
    }

    /**
     * The like button sends the same default reaction as onReactionButtonClicked. The comment
     * button passes the current post only if one is bound.
     */
    private fun initializeLikeAndCommentsView() {
        likeButton.setOnClickListener {
            reactionButtonClickListener?.invoke("\uD83D\uDC4D", getDefaultReactionName(), "thumbs up")
        }

        commentButton.setOnClickListener {
            postData.item
                ?.let { currentPost -> commentButtonClickListener?.invoke(currentPost) }
        }

        setUpPostInteractionBar()
        updateLikeAndCommentVisibility()
    }

    /**
     * Does nothing when post reactions are disabled or no post is bound. The animation flag is
     * only touched after both checks pass.
     */
    private fun updateReactions() {
        if (!featureFlags.isPostReactionsEnabled) return
        val post = postData.item ?: return
        // Two-step arming. After a reset, the first call sets canAnimateReactionsOnNextRender and
        // the second call sets canAnimateReactions to true.
        if (canAnimateReactionsOnNextRender) canAnimateReactions.value = true else canAnimateReactionsOnNextRender = true
        // The summary takes the server counts, the user's stored emoji and the temporary reaction.
        // It can therefore reflect a pending change before the server summary is updated.
        reactionsSummary.setNewData(
            reactionsSummary = post.reactionSummary.toDomainModel(),
            currentPostReactionEmoji = post.currentUserReaction?.emoji,
            temporaryPostReaction = temporaryPostReaction,
        )

        reactionStats = ReactionCollection(reactionsSummary.topItems)
        reactionSum = reactionsSummary.reactionSum

        // If there is no active temporary reaction, we display the current user reaction from the Realm model.
        if (temporaryPostReaction == null) {
            currentUserPostReaction = post.currentUserReaction?.emoji
            currentUserPostReactionName = post.currentUserReaction?.name
            currentUserPostReactionCldrShortName = post.currentUserReaction?.cldrShortName
        } else {
            val temporaryReaction = temporaryPostReaction!!
            currentUserPostReaction = temporaryReaction.emoji
            currentUserPostReactionName = temporaryReaction.name
            currentUserPostReactionCldrShortName = temporaryReaction.cldrShortName
        }
    }

    /**
     * Example: reactions flag off, post locked, commentCount 0. Then shouldShowComments is false,
     * so the legacy container, the divider and the bar are all hidden and the space is shown. With
     * the reactions flag on, the bar is always visible and the legacy container is always hidden.
     */
    private fun updateLikeAndCommentVisibility() {
        val isReactionEnable = featureFlags.isPostReactionsEnabled
        val isLocked = !isCommentsButtonVisible()
        val shouldShowComments = !(isLocked && commentCount <= 0)

        postLikeCommentContainer.setVisible(!isReactionEnable && shouldShowComments)
        labelsLikeCommentContainerDivider.setVisible(!isReactionEnable && shouldShowComments)
        streamPostInteractionBar.setVisible(isReactionEnable || shouldShowComments)

        // The space takes the place of the interaction bar while the bar is hidden.
        noReactionsSpace.visibility = if (streamPostInteractionBar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Sets the compose content of [streamPostInteractionBar].
     * [PostView] keeps both [postLikeCommentContainer] and [streamPostInteractionBar]; which one is shown depends on
     * whether post reactions are enabled.
     */
    private fun setUpPostInteractionBar() {
        // Reads the like-count flag once per call and captures it in the content. updateViews
        // calls this method on every update, so the content is set again each time.
        val shouldHidePostAndCommentLikeCount = featureFlags.shouldHidePostAndCommentLikeCount()
        // Starts a fresh config subscription and destroys the previous one, so repeated calls do
        // not pile up subscribers.
        observeAvailableReactions()
        return streamPostInteractionBar.setContent {
            BeekeeperComposeTheme(beekeeperColors.beekeeperTenantColors) {
                setUpPostInteractionBarContent(
                    postView = this@PostView,
                    shouldHidePostAndCommentLikeCount = shouldHidePostAndCommentLikeCount
                )
            }
        }
    }

    /**
     * Closes the popup first. An emoji not found in availableReactions closes it without notifying
     * the listener.
     */
    internal fun onReactionSelected(reactionEmoji: String) {
        popupState.isVisible = false
        availableReactions.items.firstOrNull { it.emoji == reactionEmoji }?.let { reaction ->
            onReactionSelectedListener?.invoke(
                reactionEmoji,
                reaction.name,
                reaction.cldrShortName,
            )
        }
    }

    internal fun onReactionButtonClicked() {
        reactionButtonClickListener?.invoke("\uD83D\uDC4D", getDefaultReactionName(), "thumbs up")
    }

    /**
     * Kept as a replaceable property. The default toggles the popup visibility.
     */
    internal var reactionButtonLongClickListener: () -> Unit = {
        popupState.isVisible = !popupState.isVisible
    }

    /**
     * Taps on the reaction summary are ignored unless the user may view the list of likes.
     */
    internal fun onReactionSummaryClick() {
        if (featureFlags.canViewListOfLikes()) {
            reactionSummaryClickListener?.invoke()
        }
    }

    /**
     * Tenant reactions missing an emoji, a name or a CLDR short name are dropped, so the !! in the
     * map cannot fail. Example: three configured reactions, one with a null name, give two items.
     * A missing config gives an empty list.
     */
    private fun observeAvailableReactions() {
        availableReactionsObserver?.destroy()
        availableReactionsObserver = clientConfigObserver.configUpdates
            .subscribe { clientConfig ->
                availableReactions = ReactionCollection(
                    clientConfig.value?.tenantConfig?.reactions
                        ?.let { availableReactions ->
                            availableReactions.filter { !it.emoji.isNullOrEmpty() && !it.name.isNullOrEmpty() && !it.cldrShortName.isNullOrEmpty() }
                                .map { reaction -> ReactionUIModel(reaction.emoji!!, reaction.name!!, reaction.cldrShortName!!) }
                        }
                        ?: emptyList()
                )
            }
            .ownedBy(destroyer)
    }

    /**
     * Resets both animation flags so the next post bound to this recycled view renders without
     * animation at first.
     */
    fun onRecycled() {
        likeButton.reset()
        canAnimateReactions.value = false
        canAnimateReactionsOnNextRender = false
        updateLikeAndCommentVisibility()
        galleryView.onRecycled()
    }

    /**
     * Images open the image viewer over all of the post's media, or over just the tapped medium
     * when no post or media is available. Ready videos open the video player. Anything else, such
     * as an unready video, is treated as a tap on the whole post.
     */
    private fun onClickMedia(medium: MediumRealmModel) {
        if (medium.isImage) {
            val post = postData.item

            val images = post?.media
                ?: listOf(medium)

            ImagesActivity.IntentBuilder()
                .images(images, width)
                .mediaTitles(images)
                .selected(medium)
                .bottomTitles(
                    post?.title?.let { postTitle ->
                        MentionUtils.replaceStreamMentionsWithDisplayNames(postTitle, post.mentionDetails)
                    }.orEmpty(),
                    post?.displayName.orEmpty(),
                )
                .startActivity(context)
        } else if (medium.isVideo && medium.isReady) {
            VideoActivity.IntentBuilder(medium).startActivity(context)
        } else {
            performClick()
        }
    }

    /**
     * A null post clears the gallery bitmaps and the translation. Otherwise the translation is
     * fetched again only when none is held or when it belongs to another post id, so rebinding the
     * same post keeps its translation.
     */
    fun setPostData(postData: PostRealmModel?) {
        if (postData == null) {
            galleryView.clearBitmaps()
            this.postTranslation.data = null
        } else {
            // The comment count comes from the post on each bind. updateCommentCount can override
            // it later.
            commentCount = postData.commentCount

            if (this.postTranslation.hasItem()) {
                if (this.postTranslation.item!!.id != postData.id) {
                    this.postTranslation.data = translationController.getPostTranslation(
                        postData.id,
                        featureFlags.shouldShowRichTextInPosts(),
                    )
                }
            } else {
                this.postTranslation.data = translationController.getPostTranslation(
                    postData.id,
                    featureFlags.shouldShowRichTextInPosts(),
                )
            }
        }

        // The item is assigned only after the translation is swapped, and updateViews then redraws
        // everything from it.
        this.postData.item = postData
        updateViews()
    }

    /**
     * Changes only the displayed count, not the Realm model. The whole view is refreshed.
     */
    fun updateCommentCount(count: Int) {
        this.commentCount = count
        updateViews()
    }

    /**
     * The translation counts only if its stateId equals the post's stateId. After the post changes
     * state, the old translation is treated as absent and the button offers to show a translation
     * again.
     */
    private fun hasValidTranslation(): Boolean {
        return featureFlags.isInlineTranslationForStreamsEnabled && postTranslation.hasItem()
            && postData.hasItem()
            && postTranslation.item!!.stateId == postData.item!!.stateId
    }

    /**
     * The map is handed to the gallery adapter. Photos are refreshed only when a post is already
     * bound, since updatePhotos reads it.
     */
    fun setCurrentImageMap(currentImageMap: Map<Int, Int>) {
        photoAdapter.setCurrentImageMap(currentImageMap)
        if (postData.hasItem()) {
            updatePhotos()
        }
    }

    public fun setMarkedLabel(markedLabel: String) {
        labelAdapter.markedLabel = markedLabel
    }

    fun setCommentsHeaderVisible(visible: Boolean) {
        commentsHeader.setVisible(visible)
    }

    fun setReactionPopupMarginsProvider(marginsProvider: () -> IntRect) {
        reactionPopupWindowMargins = marginsProvider
    }

    /**
     * Order matters. observeTemporaryPostReaction runs before the final updateReactions call, and
     * the observer skips its first unchanged emission because of that call. Counters and
     * visibility are also refreshed on each call.
     */
    open fun updateViews() {
        setVisible(postData.hasItem())
        val post = postData.item
        if (post != null) {
            updateSectionHeader()
            updateTitle()
            updateAuthorDetails()
            updateText()
            updateTime()
            updatePoll()
            updatePhotos()
            updateStickyIcon()
            updateLockedIcon()
            updateLikeButton()
            updateTranslationViews()
            updateLikeAndCommentCounters()
            observeTemporaryPostReaction(post.id)
            setUpPostInteractionBar()
            updateLikeAndCommentVisibility()

            // Each call rebuilds the file and link rows from the current post.
            applyAttachmentsToContainer(AttachmentType.FILE, fileListView, post.files)
            applyAttachmentsToContainer(AttachmentType.LINK, linkListView, post.links)

            labelAdapter.streamId = post.streamId
            labelAdapter.setLabels(post.labels)
            labelView.setVisible(post.labels.isNotEmpty())

            // Follows the post's lock flag. This overrides nothing else, because
            // updateLikeAndCommentVisibility only toggles the containers.
            commentButton.setVisible(!post.isLocked)

            updateReactions()
        }
    }

    /**
     * Resubscribes only when the bound post id differs from the observed one. The old subscription
     * is destroyed and the stale temporary reaction is cleared before the new one starts.
     */
    private fun observeTemporaryPostReaction(postId: Int) {
        if (temporaryPostReactionObserverId == null || temporaryPostReactionObserverId != postId) {
            temporaryPostReactionObserver?.destroy()
            temporaryPostReaction = null

            var isInitial = true
            temporaryPostReactionObserverId = postId
            temporaryPostReactionObserver = observeTemporaryPostReactionUseCase(ObserveTemporaryPostReactionUseCase.Params(postId))
                .observeOn(schedulerProvider.mainThread())
                .subscribeWithErrorLogging("Failed to observe temporary post reaction") { temporaryUserReaction ->
                    val hasChanged = temporaryPostReaction != temporaryUserReaction.value
                    // Emissions arrive on the main thread, so this field and the Compose state set
                    // by updateReactions are written from the UI thread.
                    temporaryPostReaction = temporaryUserReaction.value

                    // We skip the initial update call after first subscribe when nothing changed, because updateReactions is already invoked in updateViews
                    if (!isInitial || hasChanged) {
                        updateReactions()
                    }
                    isInitial = false
                }.ownedBy(destroyer)
        }
    }

    /**
     * A null or empty list just hides the container and keeps its old children. Otherwise all
     * children are replaced with one attachment view per item.
     */
    private fun <T : RealmObject> applyAttachmentsToContainer(attachmentType: AttachmentType, container: ViewGroup, attachments: List<T>?) {
        if (attachments.isNullOrEmpty()) {
            container.setVisible(false)
        } else {
            container.removeAllViews()
            for (i in 0..<attachments.size) {
                // The cast assumes that createView for this attachment type returns a view
                // accepting T. A mismatch would fail when setAttachment is called.
                @Suppress("UNCHECKED_CAST")
                (attachmentType.createView(context, glide) as AttachmentView<T>).apply {
                    setAttachment(attachments[i])
                    container.addView(this)
                }
            }
            container.setVisible(true)
        }
    }

    /**
     * The name extension line is shown only when the post has a non-empty extension.
     */
    private fun updateAuthorDetails() {
        val post = postData.item
        if (post != null) {
            avatarView.setAvatarUrl(post.avatar, glide)
            displayName.text = post.displayName

            val displayNameExtension = post.displayNameExtension
            if (!displayNameExtension.isNullOrEmpty()) {
                nameExtension.setVisible(true)
                nameExtension.text = post.displayNameExtension
            } else {
                nameExtension.setVisible(false)
            }
        }
    }

    /**
     * The branches compare nullable Booleans with true, so null behaves as false. When both flags
     * are true, the sticky title wins. With neither flag true, the header is hidden and its text
     * is null.
     */
    private fun updateSectionHeader() {
        val sectionHeaderTitle =
            when (true) {
                isFirstStickyPostInStream -> context.getString(R.string.section_title_sticky_posts)
                isFirstNonStickyPostInStream -> context.getString(R.string.section_title_non_sticky_posts)
                else -> null
            }
        sectionHeader.text = sectionHeaderTitle
        sectionHeader.setVisible(isFirstStickyPostInStream == true || isFirstNonStickyPostInStream == true)
    }

    private fun updateTitle() {
        val post = postData.item
        if (post != null) {
            if (!post.title.isNullOrEmpty()) {
                title.setVisible(true)
                setTextWithMentions(title, post.title!!)
                // LinkMovementMethod makes the link spans added by the mention formatting respond
                // to taps.
                title.movementMethod = LinkMovementMethod.getInstance()
                title.setLinkTextColor(colors.link)
            } else {
                title.setVisible(false)
            }
        }
    }

    /**
     * The flag chooses the source: rich mode reads the post's html and plain mode reads its text
     * with mentions.
     */
    protected open fun updateText() {
        val post = postData.item
        if (post != null) {
            if (featureFlags.shouldShowRichTextInPosts()) {
                showRichText(post)
            } else {
                showPlainText(post)
            }
        }
    }

    /**
     * Requires a bound post. Translated titles and text also use the original post's mention
     * details.
     */
    protected open fun setTextWithMentions(textView: TextView, text: String) {
        val post = postData.item!!
        textView.text = MentionUtils.applyStreamMentions(text, post.mentionDetails, colors.link)
    }

    private fun showPlainText(post: PostRealmModel) {
        if (!post.text.isNullOrEmpty()) {
            text.setVisible(true)
            setTextWithMentions(text, post.text.orEmpty())
            text.movementMethod = LinkMovementMethod.getInstance()
            text.setLinkTextColor(colors.link)
        } else {
            text.setVisible(false)
        }
    }

    /**
     * The HTML is sanitised before it is turned into spans. Link taps go to
     * LinkHandler.handleUrlAction. Empty HTML hides the text view.
     */
    private fun showRichText(post: PostRealmModel) {
        if (!post.html.isNullOrEmpty()) {
            text.setVisible(true)
            text.text = PostsHtmlSanitizer.sanitize(post.html.orEmpty())
                .htmlSpanned(text.paint, LinkHandler.handleUrlAction)
            text.movementMethod = LinkMovementMethod.getInstance()
            text.setLinkTextColor(colors.link)
        } else {
            text.setVisible(false)
        }
    }

    private fun updateTime() {
        timeView.text = getTimeLabelText()
    }

    private fun getTime(date: Date): String {
        return DateUtils.getFormattedTimestamp(context, date)
    }

    /**
     * The like counter and divider are hidden when counts are hidden or reactions are disabled.
     * The comment counter depends only on commentCount.
     */
    private fun updateLikeAndCommentCounters() {
        val post = postData.item
        if (post != null) {
            val shouldHidePostAndCommentLikeCount = featureFlags.shouldHidePostAndCommentLikeCount()
            val shouldShowLikeAndCommentLikeCount = !shouldHidePostAndCommentLikeCount && isReactionsButtonVisible()

            val likeCount = post.likeCount
            likeCounter.text = QuantityStrings.get(context, R.plurals.label_likes_count, likeCount)
            likeCounter.setVisible(likeCount > 0 && shouldShowLikeAndCommentLikeCount)
            commentCounter.text = QuantityStrings.get(context, R.plurals.label_comments_count, commentCount)
            commentCounter.text = QuantityStrings.get(context, R.plurals.label_comments_count, commentCount)
            commentCounter.setVisible(commentCount > 0)
            commentsLikesDivider.setVisible(likeCount > 0 && commentCount > 0 && shouldShowLikeAndCommentLikeCount)

            // Update no likes and comments label visibility
            noLikesNoCommentsLabel.setVisible(
                likeCount == 0 && commentCount == 0 && shouldShowLikeAndCommentLikeCount
            )
        }
    }

    /**
     * pollView.tag is a Boolean marking whether the vote button has already been enabled since
     * this bind. It is reset to false here. A poll that was already voted on or has no options
     * hides the button and removes its listener.
     */
    protected open fun updatePoll() {
        val post = postData.item
        if (post != null) {
            pollView.setOptions(post.options, post.isVoted(), post.voteCount, colors.link, true)
            pollView.tag = false

            if (post.isVoted() || post.options.isEmpty()) {
                pollButton.setOnClickListener(null)
                pollButton.setVisible(false)
                pollButton.background = null
            } else {
                pollButton.background = pollButtonBackground
                pollButton.setVisible(true)
                pollButton.setText(R.string.btn_vote)
                pollButton.setOnClickListener {
                    // Expects a checked radio whose tag is the PollOptionRealmModel it represents.
                    // The option's id goes to pollListener.
                    val checkedRadioButton = pollView.findViewById<View>(pollView.checkedRadioButtonId)
                    val postOption = checkedRadioButton.tag as PollOptionRealmModel
                    pollListener?.invoke(postOption.id)
                }
                // Starts enabled only if an option is already checked.
                updatePollButton(pollView.checkedRadioButtonId != View.NO_ID)
                // The first check change after a bind enables the button and fades it in over 200
                // ms from 0.3 alpha. Later changes do nothing because the tag is then true.
                pollView.setOnCheckedChangeListener { _, _ ->
                    if (!(pollView.tag as Boolean)) {
                        pollView.tag = true
                        pollButton.isClickable = true
                        pollButton.alpha = 1.0f

                        val fadeIn = AlphaAnimation(0.3f, 1.0f)
                        fadeIn.fillAfter = true
                        fadeIn.duration = 200

                        pollButton.startAnimation(fadeIn)
                    }
                }
            }
            pollOverlay.setVisible(false)
        }
    }

    var pollListener: ((id: Int) -> Unit)? = null

    /**
     * A disabled button stays at 0.3 alpha and does not take clicks.
     */
    private fun updatePollButton(enabled: Boolean) {
        pollButton.isClickable = enabled
        pollButton.alpha = if (enabled) 1.0f else 0.3f
    }

    /**
     * The adapter is re-attached on each refresh with the current post. The space is shown
     * together with the gallery because onMeasure and onLayout place the gallery over it.
     */
    private fun updatePhotos() {
        if (hasGallery()) {
            galleryView.setVisible(true)
            gallerySpace.setVisible(true)

            val space = dimen(R.dimen.material_std_dim_16dp)
            galleryView.setPadding(space, 0, space, 0)
            galleryView.overScrollMode = View.OVER_SCROLL_NEVER
            galleryView.isVerticalScrollBarEnabled = false
            galleryView.isHorizontalScrollBarEnabled = false
            photoAdapter.setPost(postData.item)
            galleryView.adapter = photoAdapter
        } else {
            galleryView.setVisible(false)
            gallerySpace.setVisible(false)
        }
    }

    private fun updateStickyIcon() {
        val post = postData.item
        stickyView.setVisible(post != null && post.isSticky)
    }

    /**
     * The icon shows when either action is restricted. The tooltip names what is off: comments
     * only, reactions only, or both. The last text also applies when neither is off, but the icon
     * is hidden then.
     */
    private fun updateLockedIcon() {
        lockedView.setVisible(isLocked())
        lockedView.tooltipText = context.getString(
            when {
                isReactionsButtonVisible() && !isCommentsButtonVisible() -> R.string.commenting_disabled_tooltip
                !isReactionsButtonVisible() && isCommentsButtonVisible() -> R.string.reactions_disabled_tooltip
                else -> R.string.reactions_commenting_disabled_tooltip
            },
        )
    }

    private fun updateLikeButton() {
        likeButton.visibility = if (isReactionsButtonVisible()) VISIBLE else GONE
        val post = postData.item
        likeButton.setLiked(post != null && post.isLikedByUser)
    }

    /**
     * While loading or when a valid translation exists, the button offers to hide it and the
     * container is shown. Content is filled only once loading has finished and the translation is
     * valid. Otherwise both translated views are hidden.
     */
    protected open fun updateTranslationViews() {
        translateButton.setTextColor(colors.link)
        translateButton.setVisible(isTranslationButtonVisible())
        translateButton.setText(
            if (hasValidTranslation() || translationLoadingIndicator.isInProgress) {
                R.string.btn_hide_translation
            } else {
                R.string.btn_show_translation
            },
        )
        translationContainer.setVisible(hasValidTranslation() || translationLoadingIndicator.isInProgress)
        translationLoadingSpinner.setVisible(translationLoadingIndicator.isInProgress)
        if (hasValidTranslation() && !translationLoadingIndicator.isInProgress) {
            if (!postTranslation.item?.title.isNullOrEmpty()) {
                setTextWithMentions(translatedTitle, postTranslation.item!!.title!!)
                translatedTitle.movementMethod = LinkMovementMethod.getInstance()
                translatedTitle.setLinkTextColor(colors.link)
                translatedTitle.setVisible(true)
            } else {
                translatedTitle.setVisible(false)
            }

            postTranslation.item?.let {
                if (featureFlags.shouldShowRichTextInPosts()) {
                    showRichTranslationText(it)
                } else {
                    showPlainTranslationText(it)
                }
            }
        } else {
            translatedTitle.setVisible(false)
            translatedText.setVisible(false)
        }
    }

    /**
     * Empty translated text hides the view. Mentions come from the original post.
     */
    private fun showPlainTranslationText(post: PostTranslationRealmModel) {
        if (!post.text.isNullOrEmpty()) {
            setTextWithMentions(translatedText, post.text!!)
            translatedText.movementMethod = LinkMovementMethod.getInstance()
            translatedText.setLinkTextColor(colors.link)
            translatedText.setVisible(true)
        } else {
            translatedText.setVisible(false)
        }
    }

    /**
     * Unlike showRichText, empty HTML falls back to the plain translated text instead of hiding
     * the view.
     */
    private fun showRichTranslationText(post: PostTranslationRealmModel) {
        if (!post.html.isNullOrEmpty()) {
            translatedText.setVisible(true)
            translatedText.text = PostsHtmlSanitizer.sanitize(post.html.orEmpty())
                .htmlSpanned(translatedText.paint, LinkHandler.handleUrlAction)
            translatedText.movementMethod = LinkMovementMethod.getInstance()
            translatedText.setLinkTextColor(colors.link)
        } else {
            showPlainTranslationText(post)
        }
    }

    /**
     * The likes list link is registered only if permission exists when the view is built. Avatar
     * taps open the author's profile URL when the post has a userId.
     */
    private fun setupClickListeners() {
        if (featureFlags.canViewListOfLikes()) {
            ViewUtils.setOnClickListener(likeCounter, {
                postData.item?.let { post ->
                    StreamPostLikesActivity.IntentBuilder(post.id).startActivity(context)
                }
            })
        }

        avatarView.setOnClickListener {
            postData.item?.let { post ->
                post.userId?.let { id ->
                    LinkHandler.handle(
                        context,
                        UrlRepository.profileUrl(id),
                    )
                }
            }
        }

        translateButton.setOnClickListener { onTranslateButtonClicked() }
    }

    /**
     * Also forwards the listener to the title and the poll overlay, so taps there act like taps on
     * the post itself.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        title.setOnClickListener(listener)
        pollOverlay.setOnClickListener(listener)
    }

    /**
     * Registers a callback invoked with the emoji, name and CLDR short name of the default reaction
     * when the reaction button is clicked.
     */
    fun setOnReactionButtonClickListener(listener: ((String, String, String) -> Unit)?) {
        reactionButtonClickListener = listener
    }
    fun onReactionSelectedListener(listener: ((String, String, String) -> Unit)?) {
        onReactionSelectedListener = listener
    }
    fun setOnReactionSummaryClickListener(listener: (() -> Unit)?) {
        reactionSummaryClickListener = listener
    }

    /**
     * Registers a callback invoked with the current post when the comment button is clicked.
     */
    open fun setOnCommentButtonClickListener(listener: ((PostRealmModel) -> Unit)?) {
        commentButtonClickListener = listener
    }

    /**
     * A null listener clears the action icon's click handler.
     */
    fun setActionButtonClickListener(listener: ((View) -> Unit)?) {
        actionIcon.setOnClickListener(listener?.let { OnClickListener(it) })
    }

    /**
     * Taps are ignored while a request is running. Otherwise the button toggles between hiding a
     * valid translation and requesting one.
     */
    private fun onTranslateButtonClicked() {
        if (!translationLoadingIndicator.isInProgress) {
            if (hasValidTranslation()) {
                hideTranslation()
            } else {
                showTranslation()
            }
        }
    }

    /**
     * Redraws first so the button and container reflect the current state. A request is sent, with
     * analytics tracked, only when no valid translation is held.
     */
    private fun showTranslation() {
        updateTranslationViews()
        if (!hasValidTranslation()) {
            postData.item?.let {
                streamsAnalytics.trackPostTranslated(
                    it,
                    translationController.targetLanguage,
                )
            }

            // On failure, the translation is hidden only if this view still shows the post that
            // was requested, since a recycled view may be bound to another post by then. Offline
            // errors are ignored by the handler.
            val requestedPostId = postData.item?.id
            translationController.update(postTranslation)
                .bindLoadingIndicator(translationLoadingIndicator)
                .subscribe(
                    {},
                    { error ->
                        if (postData.item?.id == requestedPostId) hideTranslation()
                        errorHandler.handle(
                            ErrorHandler.Builder(error).ignoreOffline()
                                .message(R.string.error_failed_to_load_translation),
                        )
                    },
                )
                .ownedBy(destroyer)
        }
    }

    /**
     * Deletes the stored translation for the bound post. Errors go to the error handler. Nothing
     * happens when no post is bound.
     */
    private fun hideTranslation() {
        postData.item?.let { post ->
            translationController.deletePostTranslation(post.id)
                .subscribe({}, errorHandler::handle)
                .ownedBy(destroyer)
        }
    }

    /**
     * Measures twice. The first pass gives the gallery width, children are then resized, and the
     * parent is measured again. Example: width 1000 and reduction 100 give square items of 900,
     * each followed by spacing except the last. Expects the gallery's first child to be a
     * LinearLayout.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (hasGallery()) {
            val spacing = dimen(R.dimen.material_std_dim_8dp)
            val itemReduction = when (galleryView.imageCount) {
                1 -> dimen(R.dimen.post_image_width_reduction_single)
                else -> dimen(R.dimen.post_image_width_reduction_multiple)
            }
            val itemWidth = galleryView.measuredWidth - itemReduction
            val linearLayout = galleryView.getChildAt(0) as LinearLayout
            val childCount = linearLayout.childCount
            for (i in 0..<childCount) {
                val child = linearLayout.getChildAt(i)
                val layoutParams = child.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = itemWidth
                layoutParams.height = itemWidth
                layoutParams.setMargins(
                    0,
                    0,
                    when (i) {
                        childCount - 1 -> 0
                        else -> spacing
                    },
                    0,
                )
                child.layoutParams = layoutParams
            }
            // The gallery receives the item width plus the spacing that follows it.
            galleryView.setItemWidth(itemWidth + spacing)
            // The space is given the item height so that the room reserved in the layout matches
            // the gallery placed over it.
            if (gallerySpace.visibility == VISIBLE) {
                val spaceLayoutParams = gallerySpace.layoutParams
                spaceLayoutParams.height = itemWidth
                gallerySpace.layoutParams = spaceLayoutParams
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    private fun hasGallery(): Boolean {
        val post = postData.item
        val media = post?.media
        return media != null && media.isNotEmpty()
    }

    /**
     * Places the gallery at the space's top across the full width of this view, ignoring the
     * space's horizontal position.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (hasGallery()) {
            galleryView.layout(
                0, gallerySpace.top,
                right - left, gallerySpace.top + galleryView.height,
            )
        }
    }

    /**
     * Restarts listeners and rebuilds the subscriptions that the last detach destroyed, but only
     * when a post is bound.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        restarter.start()
        postData.item?.let {
            observeTemporaryPostReaction(it.id)
            observeAvailableReactions()
        }
    }

    /**
     * Clearing the observed id makes the next observeTemporaryPostReaction call subscribe again
     * instead of treating the post as already observed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        restarter.stop()
        destroyer.destroy()
        temporaryPostReactionObserverId = null
    }
}
