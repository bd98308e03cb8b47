/*
 * Binds stream comments into list rows, each showing the author, mention-formatted text, a
 * timestamp, likes, an optional image and an inline translation. The adapter supplies stable ids
 * and positions, and passes each comment to a ViewHolder, which keeps the bound comment in
 * commentData and its stored translation in translationData. Restarter hooks redraw the
 * translation views whenever translationData or the loading indicator changes. The translate
 * button toggles between requesting a translation through TranslationController and deleting the
 * stored one. Rows by blocked authors collapse to zero height, and every translation subscription
 * is owned by one Destroyer that destroy() releases.
 */
package ch.beekeeper.sdk.ui.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics
import ch.beekeeper.sdk.core.data.RealmSingleItemData
import ch.beekeeper.sdk.core.data.SingleItemWrapper
import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentTranslationRealmModel
import ch.beekeeper.sdk.core.domains.streams.mappers.toMap
import ch.beekeeper.sdk.core.domains.streams.shouldTranslate
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.LanguageUtils
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.detachFromRealm
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ImagesActivity
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.controllers.TranslationController
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.customviews.LinkifyTextView
import ch.beekeeper.sdk.ui.customviews.MediumView
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.MentionUtils
import ch.beekeeper.sdk.ui.utils.TimestampFormatType
import ch.beekeeper.sdk.ui.utils.ViewUtils
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.drawable
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable
import ch.beekeeper.sdk.ui.utils.localization.FormattedTimestampLocalizable
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import com.bumptech.glide.RequestManager
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date
import javax.inject.Inject
import kotterknife.bindView

/**
 * Clicks are reported through the nullable listener properties set by the owner. streamIdProvider
 * is read only when a translation succeeds, so analytics get the stream id current at that moment
 * rather than at construction.
 */
class CommentAdapter(
    private val context: Context,
    private val translationController: TranslationController,
    private val glide: RequestManager,
    private val streamIdProvider: () -> Int,
) : ListDataAdapter<CommentRealmModel>(), Destroyable {

    /**
     * These lateinit fields are filled by the inject call in init; reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var colors: BeekeeperColors

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var streamsAnalytics: StreamsAnalytics

    @Inject
    lateinit var languageUtils: LanguageUtils

    /**
     * While a listener is null, the matching click does nothing.
     */
    var actionButtonClickListener: ((CommentRealmModel) -> Unit)? = null

    var likeCounterClickListener: ((CommentRealmModel) -> Unit)? = null

    var likeButtonClickListener: ((CommentRealmModel) -> Unit)? = null

    var avatarClickListener: ((String) -> Unit)? = null

    /**
     * Assigning this does not rebind anything by itself; rows pick up the new value on their next
     * bind.
     */
    var highlightedCommentId: Int? = null

    /**
     * Shared by all view holders, so destroy() disposes translation requests and deletions started
     * from any row.
     */
    private val destroyer = Destroyer()

    /**
     * Starts empty, so nothing is hidden until setBlockedProfileIds is called.
     */
    private var blockedProfileIds = setOf<String>()

    /**
     * Lazy because property initializers run before the init block injects colors; an eager
     * colors.link here would hit an uninitialized lateinit.
     */
    private val likeColor: Int by lazy { context.color(R.color.action_button) }
    private val likedColor: Int by lazy { colors.link }

    /**
     * Resolved on every access rather than cached; the liked variant is tinted each time before it
     * is returned.
     */
    private val likeDrawable: Drawable
        get() = context.drawable(R.drawable.ic_thumb_up)

    private val likedDrawable: Drawable
        get() {
            val drawable = context.drawable(R.drawable.ic_thumb_up_filled)
            drawable.setTint(likedColor)
            return drawable
        }

    init {
        context.provideUIComponent().inject(this)

        // Stable ids come from getItemIdAt, so they rely on comment ids being distinct within the
        // list.
        setHasStableIds(true)
    }

    override fun getItemIdAt(position: Int): Long {
        return getItemAt(position).id.toLong()
    }

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val comment = getItemAt(position)
        val viewHolder = holder as ViewHolder
        // A null highlightedCommentId or a different id gives false; for example
        // highlightedCommentId 7 highlights only the comment whose id is 7.
        val isHighlighted = highlightedCommentId?.let { it == comment.id } ?: false
        viewHolder.setComment(comment, isHighlighted)
    }

    /**
     * Linear scan returning the first matching index; positions where getItem yields null are
     * skipped, and no match returns null.
     */
    fun getPositionOfComment(commentId: Int): Int? {
        for (i in 0 until itemCount) {
            if (getItem(i)?.id == commentId) {
                return i
            }
        }
        return null
    }

    /**
     * The full rebind happens only when the set actually differs, so repeating the same set costs
     * nothing.
     */
    fun setBlockedProfileIds(profileIds: Set<String>) {
        if (blockedProfileIds != profileIds) {
            blockedProfileIds = profileIds
            notifyDataSetChanged()
        }
    }

    /**
     * A null comment or null userId is never in the set of non-null ids, so such comments count as
     * not blocked.
     */
    private fun isCommentBlocked(comment: CommentRealmModel?): Boolean {
        return blockedProfileIds.contains(comment?.userId)
    }

    override fun destroy() {
        destroyer.destroy()
    }

    inner class ViewHolder(parent: ViewGroup)
        : BaseViewHolder(R.layout.post_comment, parent) {

        /**
         * Click handlers read the comment from here at click time, so after recycling they act on
         * the comment currently bound, not the one bound when the listener was set.
         */
        private val commentData = RealmSingleItemData<CommentRealmModel>()
        private val translationData = SingleItemWrapper<CommentTranslationRealmModel>()
        private val translationLoadingIndicator = LoadingIndicator()

        private val likeCounter: TextView by bindView(R.id.comment_like_counter)
        private val likeIcon: ImageView by bindView(R.id.comment_like_icon)
        private val likeDivider: TextView by bindView(R.id.comment_like_divider)
        private val likeCounterClickableArea: View by bindView(R.id.comment_like_counter_clickable_area)
        private val likeButton: TextView by bindView(R.id.comment_like_button)
        private val avatar: AvatarView by bindView(R.id.comment_avatar)
        private val displayName: TextView by bindView(R.id.comment_display_name)
        private val displayNameExtension: TextView by bindView(R.id.comment_display_name_extension)
        private val text: LinkifyTextView by bindView(R.id.comment_text)
        private val timeView: TextView by bindView(R.id.comment_time)
        private val marker: View by bindView(R.id.comment_marker)
        private val translateButton: TextView by bindView(R.id.comment_translate_button)
        private val translationContainer: LinearLayout by bindView(R.id.comment_translation_container)
        private val translatedText: LinkifyTextView by bindView(R.id.comment_translated_text)
        private val translationLoadingSpinner: View by bindView(R.id.comment_translation_loading_spinner)

        private val mediumView: MediumView by bindView(R.id.comment_photo_view)

        private val contextMenu: View by bindView(R.id.comment_context_menu)

        /**
         * Shown only when the feature flag is on, the comment's language information says it
         * should be translated, and the comment has text; missing language information hides it.
         */
        private val isTranslationButtonVisible: Boolean
            get() {
                if (!featureFlags.isInlineTranslationForStreamsEnabled()) {
                    return false
                }
                val comment = commentData.item
                if (comment == null || comment.languageInformation?.shouldTranslate(languageUtils) != true) {
                    return false
                }
                return !comment.text.isNullOrEmpty()
            }

        init {
            mediumView.glide = glide
            text.movementMethod = LinkMovementMethod.getInstance()
            text.setLinkTextColor(colors.link)
            likeButton.setTextColor(colors.link)

            // Any change to the stored translation or to the loading state redraws the translation
            // area, including the changes that follow requests and deletions.
            restarter.own(
                RestarterUtil.attach(translationData, ::updateTranslationViews)
            )

            restarter.own(
                RestarterUtil.attach(translationLoadingIndicator.onChanged) {
                    updateTranslationViews()
                }
            )

            // Listeners are set once per holder and survive rebinding because they delegate to
            // methods reading commentData.
            contextMenu.setOnClickListener {
                onActionIconClicked()
            }
            likeButton.setOnClickListener {
                onLikeViewClicked()
            }
            likeCounterClickableArea.setOnClickListener {
                onLikeCounterClicked()
            }
            translateButton.setOnClickListener {
                onTranslateButtonClicked()
            }
        }

        private fun onActionIconClicked() {
            commentData.item?.let {
                actionButtonClickListener?.invoke(it)
            }
        }

        private fun onLikeViewClicked() {
            commentData.item?.let {
                likeButtonClickListener?.invoke(it)
            }
        }

        /**
         * For example, a comment with likeCount 0, or with like counts hidden, ignores the tap
         * even though the area is still there.
         */
        private fun onLikeCounterClicked() {
            commentData.item?.let { comment ->
                if (comment.likeCount > 0
                    && featureFlags.canViewListOfLikes()
                    && !featureFlags.shouldHidePostAndCommentLikeCount()
                ) {
                    likeCounterClickListener?.invoke(comment)
                }
            }
        }

        private fun onTranslateButtonClicked() {
            // Taps during a running request are ignored; otherwise a valid translation is hidden
            // and anything else triggers a request.
            if (translationLoadingIndicator.isInProgress()) {
                return
            }

            if (hasValidTranslation()) {
                hideTranslation()
            } else {
                showTranslation()
            }
        }

        private fun showTranslation() {
            // Redraws before requesting; further redraws come from the loading indicator hook once
            // the request starts.
            updateTranslationViews()

            if (!hasValidTranslation()) {
                // The comment is captured at request time because the holder may be rebound while
                // the request runs. The error path compares ids so it removes the translation only
                // if the same comment is still shown.
                val requestedComment = commentData.item
                translationController.update(translationData)
                    .bindLoadingIndicator(translationLoadingIndicator)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            requestedComment?.let { comment ->
                                streamsAnalytics.trackCommentTranslated(
                                    comment,
                                    streamIdProvider(),
                                    languageUtils.getTranslationTargetLanguage(),
                                )
                            }
                        },
                        { error ->
                            if (commentData.item?.id == requestedComment?.id) {
                                hideTranslation()
                            }
                            errorHandler.handle(
                                ErrorHandler.Builder(error)
                                    .ignoreOffline()
                                    .message(R.string.error_failed_to_load_translation)
                            )
                        }
                    )
                    .ownedBy(destroyer)
            }
        }

        /**
         * A translation counts only when its stateId matches the comment's; for example, a stored
         * translation of an earlier state (comment stateId 5, translation stateId 4) is treated as
         * absent, so the button offers to show it again and a new request is made.
         */
        private fun hasValidTranslation(): Boolean {
            val comment = commentData.item ?: return false
            val translation = translationData.item ?: return false
            return featureFlags.isInlineTranslationForStreamsEnabled() && comment.stateId == translation.stateId
        }

        /**
         * Removes the stored translation by comment id; this method does not touch the views, and
         * any failure goes to the error handler.
         */
        private fun hideTranslation() {
            commentData.item?.let { comment ->
                translationController.deleteCommentTranslation(comment.id)
                    .subscribe(
                        { },
                        { errorHandler.handle(it) }
                    )
                    .ownedBy(destroyer)
            }
        }

        /**
         * hideItemIfNeeded runs before anything else so a recycled row that was collapsed regains
         * its height. commentData is assigned before translationData because setting the
         * translation can fire the restarter hook, which reads commentData.
         */
        fun setComment(comment: CommentRealmModel, highlighted: Boolean) {
            hideItemIfNeeded(comment)

            commentData.item = comment
            translationData.setData(translationController.getCommentTranslation(comment.id))

            avatar.setAvatarUrl(comment.avatar, glide)
            displayName.text = comment.displayName
            displayNameExtension.text = comment.displayNameExtension ?: ""
            displayNameExtension.setVisible(!comment.displayNameExtension.isNullOrEmpty())
            text.visibility = if (comment.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            text.text = MentionUtils.applyStreamMentions(
                comment.text ?: "",
                comment.mentionDetails,
                colors.link
            )

            // The listener is explicitly cleared for comments without a userId so a recycled row
            // never keeps the previous author's click action.
            if (!comment.userId.isNullOrEmpty()) {
                ViewUtils.setOnClickListener(avatar, { avatarClickListener?.invoke(comment.userId!!) })
            } else {
                ViewUtils.setOnClickListener(avatar, null)
            }

            // Edited comments combine the formatted creation time and the edited label through the
            // placeholder string; unedited ones show the time alone.
            timeView.text = if (comment.edited != null) {
                StringFormatter.format(
                    context.getString(R.string.label_edited_placeholders),
                    getTime(comment.created),
                    context.getString(R.string.label_edited),
                )
            } else {
                getTime(comment.created)
            }
            marker.setVisible(highlighted)

            updateImage()
            updateLikes()
            updateTranslationViews()
        }

        /**
         * With the flag off the image view is hidden and nothing else is set. Otherwise only the
         * first medium is shown, and the view is hidden when the media list is null or empty.
         */
        private fun updateImage() {
            val commentingWithImagesEnabled = featureFlags.isCommentingWithImagesEnabled()
            if (!commentingWithImagesEnabled) {
                mediumView.setVisible(false)
                return
            }
            val medium = commentData.item?.media?.firstOrNull()
            mediumView.setMedium(medium)
            mediumView.visibility = if (commentData.item?.media.isNullOrEmpty()) View.GONE else View.VISIBLE
            mediumView.mediumClickListener = { onImageClick() }
        }

        private fun getTime(date: Date?): String {
            return DateUtils.getFormattedTimestamp(context, date)
        }

        /**
         * likeCounterClickableArea stays clickable unless counts are hidden, and
         * onLikeCounterClicked re-checks the conditions. Counter, icon and divider are shown
         * together only when likeCount is above zero and counts are not hidden: likeCount 3 shows
         * them, 0 hides them.
         */
        private fun updateLikes() {
            val shouldHide = featureFlags.shouldHidePostAndCommentLikeCount()
            likeCounterClickableArea.isClickable = !shouldHide
            commentData.item?.let { comment ->
                likeCounter.text = comment.likeCount.toString()
                val visibility = !(featureFlags.shouldHidePostAndCommentLikeCount() || comment.likeCount <= 0)
                likeIcon.setVisible(visibility)
                likeDivider.setVisible(visibility)
                likeCounter.setVisible(visibility)
                // The liked state switches icon, counter colour and button colour to the link
                // colour and relabels the button as unlike.
                if (comment.isLikedByUser) {
                    likeIcon.setImageDrawable(likedDrawable)
                    likeCounter.setTextColor(likedColor)
                    likeButton.setTextColor(likedColor)
                    likeButton.setText(R.string.btn_unlike)
                } else {
                    likeIcon.setImageDrawable(likeDrawable)
                    likeCounter.setTextColor(likeColor)
                    likeButton.setTextColor(likeColor)
                    likeButton.setText(R.string.btn_like)
                }
            }
        }

        /**
         * Called from binding, from showTranslation and from the restarter hooks. While loading,
         * the button reads "hide" and the container shows the spinner without text; the translated
         * text appears only once a valid translation exists and no request is running.
         */
        fun updateTranslationViews() {
            commentData.item?.let { comment ->
                translateButton.setVisible(isTranslationButtonVisible)
                translateButton.setText(
                    if (hasValidTranslation() || translationLoadingIndicator.isInProgress()) {
                        R.string.btn_hide_translation
                    } else {
                        R.string.btn_show_translation
                    }
                )
                translateButton.setTextColor(colors.link)
                translationContainer.setVisible(hasValidTranslation() || translationLoadingIndicator.isInProgress())

                translationLoadingSpinner.setVisible(translationLoadingIndicator.isInProgress())

                if (hasValidTranslation() && !translationLoadingIndicator.isInProgress()) {
                    // hasValidTranslation just returned true, which requires translationData.item
                    // to be non-null, so the non-null assertion holds in this branch.
                    val translation = translationData.item!!
                    translatedText.text = MentionUtils.applyStreamMentions(
                        translation.text ?: "",
                        comment.mentionDetails,
                        colors.link
                    )
                    translatedText.movementMethod = LinkMovementMethod.getInstance()
                    translatedText.setLinkTextColor(colors.link)
                    translatedText.setVisible(true)
                } else {
                    translatedText.setVisible(false)
                }
            }
        }

        private fun hideItemIfNeeded(comment: CommentRealmModel) {
            // Blocked authors' comments are collapsed to zero height instead of being removed
            itemView.layoutParams = itemView.layoutParams?.apply {
                // The height is reset to WRAP_CONTENT for unblocked authors because recycled rows
                // may still carry the zero height of a blocked one.
                height = if (isCommentBlocked(comment)) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        /**
         * Comments are detached from Realm before their media and fields are read for the new
         * screen. The pager receives every adapter item that has media, with this comment's first
         * medium preselected.
         */
        private fun onImageClick() {
            val medium = commentData.item
                ?.detachFromRealm()
                ?.media
                ?.firstOrNull()
                ?: return

            // Without adapter items there is nothing to page through, so the tap does nothing.
            val adapterItems = items
                ?: return

            val items = adapterItems
                .map { it.detachFromRealm() }
            // images and titles are built from the same items in the same order, each skipping
            // comments without media, so they stay index-aligned: items A (image), B (none) and C
            // (image) give images [A, C] and titles [A, C].
            val images = items
                .mapNotNull { it.media?.firstOrNull() }
            val titles = items
                .filter { !it.media.isNullOrEmpty() }
                .map {
                    ImagesActivity.IntentBuilder.ImagePreviewLayoverBuilder(
                        topTitle = it.displayName.toLocalizable(),
                        topSubtitle = FormattedTimestampLocalizable(
                            timestamp = it.created,
                            formatType = TimestampFormatType.LONG_ALWAYS_SHOW_TIME,
                        ),
                        bottomTitle = it.text.orEmpty().toLocalizable(),
                        mentionsMap = it.mentionDetails.toMap(),
                    )
                }

            ImagesActivity.IntentBuilder()
                .images(images, itemView.width)
                .titles(titles)
                .selected(medium)
                .startActivity(context)
        }
    }
}
