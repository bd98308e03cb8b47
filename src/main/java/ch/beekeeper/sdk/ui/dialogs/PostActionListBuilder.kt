/*
 * Decides which actions to offer for a post by combining the feature and permission flags fixed at
 * construction with the post's own state. buildActionList returns a short EDIT/DELETE list for
 * posts awaiting approval. Otherwise it returns the full user menu, which ends with ADMIN_ACTIONS
 * for stream moderators, and buildAdminActionList builds that moderator submenu. Each list keeps
 * the order in which entries are added, not enum order.
 */
package ch.beekeeper.sdk.ui.dialogs

import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel

@Deprecated(message = "This should be moved into the Post product domain and refactored into a use case")
public class PostActionListBuilder(
    private val movePostEnabled: Boolean,
    private val duplicatePostEnabled: Boolean,
    private val blockPostEnabled: Boolean,
    private val hasStreamModeratorPermissions: Boolean,
    private val canDisablePostReactions: Boolean,
) {

    public fun buildActionList(post: PostRealmModel, isUserPostAuthor: Boolean): List<PostAction> {
        return if (post.isWaitingForApproval) {
            buildActionListForPostWaitingForApproval(post)
        } else {
            buildActionListForPost(post, isUserPostAuthor)
        }
    }

    /**
     * Favorite, pin and lock always appear, each as one toggle chosen by the current state.
     * Example: a non-favorite, sticky, unlocked post, seen by a non-author with moving on and
     * reaction disabling off, gives ADD_TO_FAVORITES, UNPIN, LOCK, MOVE, REMOVE.
     */
    public fun buildAdminActionList(post: PostRealmModel, isUserPostAuthor: Boolean): List<PostAdminAction> {
        val adminActionList = mutableListOf<PostAdminAction>()

        val favoriteAction = if (post.isFavorite) {
            PostAdminAction.REMOVE_FROM_FAVORITES
        } else {
            PostAdminAction.ADD_TO_FAVORITES
        }
        adminActionList.add(favoriteAction)

        val pinAction = if (post.isSticky) {
            PostAdminAction.UNPIN
        } else {
            PostAdminAction.PIN
        }
        adminActionList.add(pinAction)

        val lockAction = if (post.isLocked) {
            PostAdminAction.UNLOCK
        } else {
            PostAdminAction.LOCK
        }
        adminActionList.add(lockAction)

        if (canDisablePostReactions) {
            val reactionsAction = if (post.reactionsDisabled) {
                PostAdminAction.ENABLE_REACTIONS
            } else {
                PostAdminAction.DISABLE_REACTIONS
            }
            adminActionList.add(reactionsAction)
        }

        // MOVE is added here only for non-authors, while the main list adds it only for authors.
        // With the flag on, it therefore appears in exactly one of the two lists.
        if (movePostEnabled && !isUserPostAuthor) {
            adminActionList.add(PostAdminAction.MOVE)
        }

        if (!isUserPostAuthor) {
            adminActionList.add(PostAdminAction.REMOVE)
        }

        return adminActionList
    }

    /**
     * While a post awaits approval, only editing and deleting are offered, each gated by the
     * post's own permission. The list may be empty.
     */
    private fun buildActionListForPostWaitingForApproval(post: PostRealmModel): List<PostAction> {
        val actionList = mutableListOf<PostAction>()

        if (post.canUpdate) {
            actionList.add(PostAction.EDIT)
        }

        if (post.canDelete) {
            actionList.add(PostAction.DELETE)
        }

        return actionList
    }

    private fun buildActionListForPost(post: PostRealmModel, isUserPostAuthor: Boolean): List<PostAction> {
        val postActionList = mutableListOf<PostAction>()

        // The two notification checks are complementary, so exactly one of NOTIFICATIONS_OFF or
        // NOTIFICATIONS_ON is always added first.
        if (post.isSubscribedByUser) {
            postActionList.add(PostAction.NOTIFICATIONS_OFF)
        }

        if (!post.isSubscribedByUser) {
            postActionList.add(PostAction.NOTIFICATIONS_ON)
        }

        postActionList.add(PostAction.COPY_URL)

        if (movePostEnabled && isUserPostAuthor) {
            postActionList.add(PostAction.MOVE)
        }

        if (duplicatePostEnabled && isUserPostAuthor) {
            postActionList.add(PostAction.DUPLICATE)
        }

        if (post.canUpdate) {
            postActionList.add(PostAction.EDIT)
        }

        if (post.canDelete) {
            postActionList.add(PostAction.DELETE)
        }

        // Moderators never get a report entry. For others, a reportable post shows REPORTED once
        // this user has reported it, and REPORT otherwise.
        if (post.isReportable && !hasStreamModeratorPermissions) {
            val reportAction = if (post.isReportedByUser) {
                PostAction.REPORTED
            } else {
                PostAction.REPORT
            }
            postActionList.add(reportAction)
        }

        if (blockPostEnabled && !isUserPostAuthor) {
            postActionList.add(PostAction.BLOCK)
        }

        if (hasStreamModeratorPermissions) {
            postActionList.add(PostAction.ADMIN_ACTIONS)
        }

        return postActionList
    }

    public enum class PostAction {
        NOTIFICATIONS_OFF,
        NOTIFICATIONS_ON,
        COPY_URL,
        MOVE,
        DUPLICATE,
        EDIT,
        DELETE,
        REPORTED,
        REPORT,
        BLOCK,
        ADMIN_ACTIONS,
    }

    public enum class PostAdminAction {
        ADD_TO_FAVORITES,
        REMOVE_FROM_FAVORITES,
        PIN,
        UNPIN,
        LOCK,
        UNLOCK,
        MOVE,
        REMOVE,
        DISABLE_REACTIONS,
        ENABLE_REACTIONS,
    }
}
