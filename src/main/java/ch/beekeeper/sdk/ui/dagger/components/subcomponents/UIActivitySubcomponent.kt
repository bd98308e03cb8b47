/*
 * Declares a Dagger subcomponent whose generated implementation fills the injected fields and
 * methods of activities that already exist. Each inject overload takes one activity type. The
 * activity passes itself, so the members it and its supertypes declare get the bindings reachable
 * from the parent graph. The interface holds no state; whatever a scoped binding shares comes from
 * the component the generated code delegates to. The file-level suppression lets this public
 * interface take parameter types that are less visible than the interface.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package ch.beekeeper.sdk.ui.dagger.components.subcomponents

import ch.beekeeper.sdk.ui.activities.AnnouncementActivity
import ch.beekeeper.sdk.ui.activities.AttachmentActivity
import ch.beekeeper.sdk.ui.activities.ComposerMediumActivity
import ch.beekeeper.sdk.ui.activities.FileConfirmationActivity
import ch.beekeeper.sdk.ui.activities.HomeActivity
import ch.beekeeper.sdk.ui.activities.ImagesActivity
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity
import ch.beekeeper.sdk.ui.activities.InviteUserActivity
import ch.beekeeper.sdk.ui.activities.MissingProfileActivity
import ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorActivity
import ch.beekeeper.sdk.ui.activities.OnboardingVideoActivity
import ch.beekeeper.sdk.ui.activities.ProfileActivity
import ch.beekeeper.sdk.ui.activities.ProfileEditorActivity
import ch.beekeeper.sdk.ui.activities.QrOnboardingActivity
import ch.beekeeper.sdk.ui.activities.QrReaderActivity
import ch.beekeeper.sdk.ui.activities.SettingsActivity
import ch.beekeeper.sdk.ui.activities.SplashActivity
import ch.beekeeper.sdk.ui.activities.StreamActivity
import ch.beekeeper.sdk.ui.activities.StreamCommentLikesActivity
import ch.beekeeper.sdk.ui.activities.StreamPostLikesActivity
import ch.beekeeper.sdk.ui.activities.StreamSelectorActivity
import ch.beekeeper.sdk.ui.activities.TrampolineActivity
import ch.beekeeper.sdk.ui.activities.UserSelectorActivity
import ch.beekeeper.sdk.ui.authentication.AuthenticatorActivity
import ch.beekeeper.sdk.ui.domains.account.AccountActivity
import ch.beekeeper.sdk.ui.domains.artifacts.ArtifactActivity
import ch.beekeeper.sdk.ui.domains.information.InformationActivity
import ch.beekeeper.sdk.ui.domains.profiles.UserDirectoryActivity
import ch.beekeeper.sdk.ui.domains.prompts.UrlPromptActivity
import ch.beekeeper.sdk.ui.domains.settings.NotificationSettingsActivity
import ch.beekeeper.sdk.ui.domains.streams.comments.CommentEditorActivity
import ch.beekeeper.sdk.ui.domains.streams.polls.PollEditorActivity
import ch.beekeeper.sdk.ui.domains.streams.posts.details.StreamPostActivity
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.PostEditorActivity
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsActivity
import ch.beekeeper.sdk.ui.domains.support.HelpAndSupportActivity
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallActivity
import ch.beekeeper.sdk.ui.domains.videos.VideoActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.ChangePinCodeActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.EnableBiometricsActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.ForgotPinCodeActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.MandatoryCreatePinCodeActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.PinCodeActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.PinCodeSettingsActivity

import dagger.Subcomponent

/**
 * Injects the activities of the UI graph, which Android instantiates; each calls inject(this)
 * before it reads its members.
 */
@Subcomponent
interface UIActivitySubcomponent {

    /**
     * Dagger picks the overload by the argument's static type at the call site. A subclass of
     * AccountActivity that calls inject(this) lands here and gets only the members AccountActivity
     * and its supertypes declare; the subclass's own injected fields stay unset.
     */
    fun inject(accountActivity: AccountActivity)
    fun inject(announcementActivity: AnnouncementActivity)
    fun inject(artifactActivity: ArtifactActivity)
    fun inject(attachmentActivity: AttachmentActivity)
    fun inject(authenticatorActivity: AuthenticatorActivity)
    fun inject(changePinCodeActivity: ChangePinCodeActivity)
    fun inject(commentEditorActivity: CommentEditorActivity)
    fun inject(composerMediumActivity: ComposerMediumActivity)
    fun inject(enableBiometricsActivity: EnableBiometricsActivity)
    fun inject(fileConfirmationActivity: FileConfirmationActivity)
    fun inject(forgotPinCodeActivity: ForgotPinCodeActivity)
    fun inject(helpAndSupportActivity: HelpAndSupportActivity)
    fun inject(homeActivity: HomeActivity)
    fun inject(imagesActivity: ImagesActivity)
    fun inject(informationActivity: InformationActivity)
    fun inject(internalBrowserActivity: InternalBrowserActivity)
    fun inject(inviteUserActivity: InviteUserActivity)
    fun inject(mandatoryCreatePinCodeActivity: MandatoryCreatePinCodeActivity)
    fun inject(missingProfileActivity: MissingProfileActivity)
    fun inject(movePostStreamSelectorActivity: MovePostStreamSelectorActivity)
    fun inject(notificationSettingsActivity: NotificationSettingsActivity)
    /**
     * Every injected member of these activities needs a binding reachable from this subcomponent.
     * A missing or duplicated binding fails the Dagger build, not the running app.
     */
    fun inject(onboardingVideoActivity: OnboardingVideoActivity)
    fun inject(pinCodeActivity: PinCodeActivity)
    fun inject(pinCodeSettingsActivity: PinCodeSettingsActivity)
    fun inject(pollEditorActivity: PollEditorActivity)
    fun inject(postEditorActivity: PostEditorActivity)
    fun inject(profileActivity: ProfileActivity)
    fun inject(profileEditorActivity: ProfileEditorActivity)
    fun inject(qrOnboardingActivity: QrOnboardingActivity)
    fun inject(qrReaderActivity: QrReaderActivity)
    fun inject(settingsActivity: SettingsActivity)
    /**
     * Calling inject a second time on one instance sets the fields again. Scoped bindings hand
     * back the object they already hold, and unscoped ones a new object.
     */
    fun inject(splashActivity: SplashActivity)
    fun inject(streamActivity: StreamActivity)
    fun inject(streamCommentLikesActivity: StreamCommentLikesActivity)
    fun inject(streamDetailsActivity: StreamDetailsActivity)
    fun inject(streamPostActivity: StreamPostActivity)
    fun inject(streamPostLikesActivity: StreamPostLikesActivity)
    fun inject(streamSelectorActivity: StreamSelectorActivity)
    fun inject(trampolineActivity: TrampolineActivity)
    fun inject(urlPromptActivity: UrlPromptActivity)
    fun inject(userDirectoryActivity: UserDirectoryActivity)
    fun inject(userSelectorActivity: UserSelectorActivity)
    fun inject(videoActivity: VideoActivity)
    /**
     * An activity added to the app needs its own overload here. Without one, inject(this) fails to
     * compile, or, if the class extends an activity listed here, resolves to that overload and
     * leaves the new class's own members unset. The order of the overloads has no effect.
     */
    fun inject(videoCallActivity: VideoCallActivity)
}
