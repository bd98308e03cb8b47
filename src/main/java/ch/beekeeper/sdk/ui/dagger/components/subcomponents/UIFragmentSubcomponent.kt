/*
 * Declares the Dagger subcomponent that fills the injected members of fragments after they are
 * created, with one inject overload per fragment type, chosen by the static type of the argument.
 * It keeps no state; each call reads the bindings reachable from the graph this subcomponent
 * belongs to. The file-level suppression lets the public methods take parameter types less visible
 * than the interface.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package ch.beekeeper.sdk.ui.dagger.components.subcomponents

import ch.beekeeper.sdk.ui.domains.account.AccountFragment
import ch.beekeeper.sdk.ui.domains.more.MoreFragment
import ch.beekeeper.sdk.ui.domains.notifications.NotificationsFragment
import ch.beekeeper.sdk.ui.domains.profiles.UserDirectoryFragment
import ch.beekeeper.sdk.ui.domains.streams.comments.CommentEditorFragment
import ch.beekeeper.sdk.ui.domains.streams.polls.PollEditorFragment
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.duplicate.DuplicatePostStreamSelectorFragment
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.posttomultiple.SelectMultipleStreamsFragment
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.PostReactionsFragment
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.PostEditorFragment
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsFragment
import ch.beekeeper.sdk.ui.domains.support.HelpAndSupportFragment
import ch.beekeeper.sdk.ui.fragments.ComposerMediumFragment
import ch.beekeeper.sdk.ui.fragments.ConnectivityFragment
import ch.beekeeper.sdk.ui.fragments.FileConfirmationFragment
import ch.beekeeper.sdk.ui.fragments.HomeScreenFragment
import ch.beekeeper.sdk.ui.fragments.ImageFragment
import ch.beekeeper.sdk.ui.fragments.InternalBrowserFragment
import ch.beekeeper.sdk.ui.fragments.InviteUserFragment
import ch.beekeeper.sdk.ui.fragments.InviteUserSuccessFragment
import ch.beekeeper.sdk.ui.fragments.LoadingContentFragment
import ch.beekeeper.sdk.ui.fragments.MovePostStreamSelectorFragment
import ch.beekeeper.sdk.ui.fragments.OnboardingStartFragment
import ch.beekeeper.sdk.ui.fragments.PushNotificationAvailabilityFragment
import ch.beekeeper.sdk.ui.fragments.QrOnboardingFragment
import ch.beekeeper.sdk.ui.fragments.StreamCommentLikesFragment
import ch.beekeeper.sdk.ui.fragments.StreamFragment
import ch.beekeeper.sdk.ui.fragments.StreamPostLikesFragment
import ch.beekeeper.sdk.ui.fragments.StreamSelectorFragment
import ch.beekeeper.sdk.ui.fragments.StreamWrapperFragment
import ch.beekeeper.sdk.ui.fragments.StreamsTabFragment
import ch.beekeeper.sdk.ui.fragments.UrlPromptFragment
import ch.beekeeper.sdk.ui.fragments.UserSelectorFragment

import dagger.Subcomponent

/**
 * Injects the fragments of the UI graph; a fragment injects itself before it reads its members.
 */
@Subcomponent
interface UIFragmentSubcomponent {

    /**
     * A fragment that the FragmentManager re-creates, for example after a configuration change, is
     * a new instance with empty fields and must call inject again. Nothing is carried over from
     * the old instance.
     */
    fun inject(commentEditorFragment: CommentEditorFragment)
    fun inject(composerMediumFragment: ComposerMediumFragment)
    fun inject(connectivityFragment: ConnectivityFragment)
    fun inject(fileConfirmationFragment: FileConfirmationFragment)
    fun inject(homeScreenFragment: HomeScreenFragment)
    fun inject(imageFragment: ImageFragment)
    fun inject(internalBrowserFragment: InternalBrowserFragment)
    fun inject(inviteUserFragment: InviteUserFragment)
    fun inject(inviteUserSuccessFragment: InviteUserSuccessFragment)
    fun inject(loadingContentFragment: LoadingContentFragment)
    fun inject(moreFragment: MoreFragment)
    fun inject(movePostStreamSelectorFragment: MovePostStreamSelectorFragment)
    fun inject(notificationsFragment: NotificationsFragment)
    fun inject(onboardingStartFragment: OnboardingStartFragment)
    fun inject(pollEditorFragment: PollEditorFragment)
    fun inject(postEditorFragment: PostEditorFragment)
    fun inject(qrOnboardingFragment: QrOnboardingFragment)
    /**
     * Like every overload here, this one injects only the members declared by
     * SelectMultipleStreamsFragment and its supertypes, so a subclass needs its own overload to
     * get its own fields set.
     */
    fun inject(selectMultipleStreamsFragment: SelectMultipleStreamsFragment)
    fun inject(streamCommentLikesFragment: StreamCommentLikesFragment)
    fun inject(streamDetailsFragment: StreamDetailsFragment)
    fun inject(streamFragment: StreamFragment)
    fun inject(streamPostLikesFragment: StreamPostLikesFragment)
    fun inject(streamSelectorFragment: StreamSelectorFragment)
    fun inject(streamsTabFragment: StreamsTabFragment)
    fun inject(streamWrapperFragment: StreamWrapperFragment)
    fun inject(userDirectoryFragment: UserDirectoryFragment)
    fun inject(userSelectorFragment: UserSelectorFragment)
    fun inject(urlPromptFragment: UrlPromptFragment)
    fun inject(accountFragment: AccountFragment)
    fun inject(pushNotificationAvailabilityFragment: PushNotificationAvailabilityFragment)
    /**
     * The parameter is named differently from its neighbours; Dagger ignores parameter names and
     * binds by the fragment type alone.
     */
    fun inject(fragment: HelpAndSupportFragment)
    fun inject(duplicatePostStreamSelectorFragment: DuplicatePostStreamSelectorFragment)
    /**
     * A fragment added to the app needs its own overload. Without one, inject(this) fails to
     * compile, unless the fragment extends a type listed here; then that overload is used and the
     * new class's own members are left unset. The order of the overloads has no effect.
     */
    fun inject(postReactionsFragment: PostReactionsFragment)
}
