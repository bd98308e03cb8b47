/*
 * Registers view models in Dagger's map multibinding. Each abstract @Binds method with @IntoMap
 * adds one entry, keyed by the class in its @ViewModelKey, whose Provider builds the view model
 * through the graph's binding for the concrete class. UIModule hands the resulting map to
 * UIViewModelProviderFactory, which looks up a requested class and calls that entry's provider.
 * The class is abstract because Dagger requires @Binds methods to be abstract.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package ch.beekeeper.sdk.ui.dagger.modules

import androidx.lifecycle.ViewModel
import ch.beekeeper.sdk.ui.domains.account.AccountViewModel
import ch.beekeeper.sdk.ui.domains.home.OfflineHomeViewModel
import ch.beekeeper.sdk.ui.domains.information.viewmodels.InformationViewModel
import ch.beekeeper.sdk.ui.domains.more.viewmodels.MoreViewModel
import ch.beekeeper.sdk.ui.domains.notifications.viewmodels.NotificationsViewModel
import ch.beekeeper.sdk.ui.domains.profiles.viewmodels.UserDirectoryViewModel
import ch.beekeeper.sdk.ui.domains.streams.comments.viewmodels.CommentEditorViewModel
import ch.beekeeper.sdk.ui.domains.streams.polls.viewmodels.PollEditorViewModel
import ch.beekeeper.sdk.ui.domains.streams.posts.details.viewmodels.StreamPostViewModel
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.duplicate.PostDuplicateViewModel
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.posttomultiple.SelectMultipleStreamsViewModel
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.PostReactionsViewModel
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewmodels.PostEditorViewModel
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewmodels.StreamDetailsViewModel
import ch.beekeeper.sdk.ui.domains.support.HelpAndSupportViewModel
import ch.beekeeper.sdk.ui.domains.videos.viewmodels.VideoViewModel
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.CreatePinCodeViewModel
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.EnableBiometricsViewModel
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.ForgotPinCodeViewModel
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeSettingsViewModel
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeViewModel
import ch.beekeeper.sdk.ui.viewmodels.ProfileEditorViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * The view models of the UI graph, each bound into the map that UIViewModelProviderFactory
 * creates them from.
 */
@Module
abstract class UIViewModelModule {

    /**
     * The key must name the same class as the parameter, because the factory returns whatever the
     * entry builds, cast without a check. For example, a key of A over a parameter of B gives a
     * caller of create(A) a B, and a ClassCastException where it is used as an A.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CommentEditorViewModel::class)
    abstract fun bindCommentEditorViewModel(viewModel: CommentEditorViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CreatePinCodeViewModel::class)
    abstract fun bindCreatePinCodeViewModel(viewModel: CreatePinCodeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EnableBiometricsViewModel::class)
    abstract fun bindEnableBiometricsViewModel(viewModel: EnableBiometricsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ForgotPinCodeViewModel::class)
    abstract fun bindForgotPinCodeViewModel(viewModel: ForgotPinCodeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PinCodeSettingsViewModel::class)
    abstract fun bindPinCodeSettingsViewModel(viewModel: PinCodeSettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PinCodeViewModel::class)
    abstract fun bindPinCodeViewModel(viewModel: PinCodeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileEditorViewModel::class)
    abstract fun bindProfileEditorViewModel(viewModel: ProfileEditorViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(InformationViewModel::class)
    abstract fun bindInformationViewModel(viewModel: InformationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MoreViewModel::class)
    abstract fun bindMoreViewModel(viewModel: MoreViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AccountViewModel::class)
    abstract fun bindAccountViewModel(viewModel: AccountViewModel): ViewModel

    /**
     * The factory's fallback walks the map's entries in order and takes the first whose key is a
     * subclass of the requested class. Asking for a base class, or for ViewModel itself, gets
     * whichever matching entry comes first, not a chosen one.
     */
    @Binds
    @IntoMap
    @ViewModelKey(NotificationsViewModel::class)
    abstract fun bindNotificationsViewModel(viewModel: NotificationsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PollEditorViewModel::class)
    abstract fun bindPollEditorViewModel(viewModel: PollEditorViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PostEditorViewModel::class)
    abstract fun bindPostEditorViewModel(viewModel: PostEditorViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(StreamDetailsViewModel::class)
    abstract fun bindStreamDetailsViewModel(viewModel: StreamDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UserDirectoryViewModel::class)
    abstract fun bindUserDirectoryViewModel(viewModel: UserDirectoryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VideoViewModel::class)
    abstract fun bindVideoViewModel(viewModel: VideoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HelpAndSupportViewModel::class)
    abstract fun bindHelpAndSupportViewModel(viewModel: HelpAndSupportViewModel): ViewModel

    /**
     * Leaving a view model out of this module does not break the build. The factory then throws
     * IllegalArgumentException when a screen first asks for it, unless a bound subclass matches
     * through the fallback.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PostDuplicateViewModel::class)
    abstract fun bindPostDuplicateViewModel(viewModel: PostDuplicateViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SelectMultipleStreamsViewModel::class)
    abstract fun bindSelectMultipleStreamsViewModel(viewModel: SelectMultipleStreamsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PostReactionsViewModel::class)
    abstract fun bindPostReactionsViewModel(viewModel: PostReactionsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OfflineHomeViewModel::class)
    abstract fun bindOfflineHomeViewModel(viewModel: OfflineHomeViewModel): ViewModel

    /**
     * The map holds a Provider, not an instance, so each factory call asks the graph for
     * StreamPostViewModel again. Whether that yields a new object depends on that class's own
     * binding.
     */
    @Binds
    @IntoMap
    @ViewModelKey(StreamPostViewModel::class)
    abstract fun bindStreamPostViewModel(viewModel: StreamPostViewModel): ViewModel
}
