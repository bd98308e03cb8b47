/*
 * Builds the ordered list of entries for the More screen as an observable stream. The current user
 * is fetched once per subscription. Each emission of the navigation-extension stream then rebuilds
 * the whole list on the computation scheduler and delivers it on the main thread. Entries always
 * follow one order: account items, supported navigation extensions, help and support items, then a
 * closing general section. Overloaded addSection and addIconButton helpers wrap string resources
 * or plain strings as Localizable before appending.
 */
package ch.beekeeper.sdk.ui.domains.more.usecases

import android.content.Context
import android.net.Uri
import androidx.annotation.StringRes
import ch.beekeeper.clients.shared.sdk.components.more.support.usecase.GetHelpAndSupportSectionUseCase
import ch.beekeeper.sdk.core.domains.config.models.User
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository
import ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel
import ch.beekeeper.sdk.core.usecases.UseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.toOptional
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.more.mappers.toActionId
import ch.beekeeper.sdk.ui.domains.more.models.ActionId
import ch.beekeeper.sdk.ui.domains.more.models.MoreItem
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import io.reactivex.Observable
import javax.inject.Inject

class GetMoreAdapterItemsUseCase @Inject internal constructor(
    private val context: Context,
    private val featureFlags: FeatureFlags,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val navigationExtensionRepository: NavigationExtensionRepository,
    private val getHelpAndSupportSectionUseCase: GetHelpAndSupportSectionUseCase,
    private val schedulerProvider: SchedulerProvider
) : UseCase<Observable<List<MoreItem>>>() {

    /**
     * Computed on the first list build and then reused by every later rebuild, so each emission
     * shows the same help and support items.
     */
    private val helpAndSupportSectionItems by lazy {
        getHelpAndSupportSectionUseCase()
    }

    override fun buildUseCase(): Observable<List<MoreItem>> {
        // The user is read once and passed on as a nullable value, so the list is still built when
        // there is no current user. Only the extension stream drives re-emission.
        return getCurrentUserUseCase()
            .toOptional()
            .observeOn(schedulerProvider.computation())
            .flatMapObservable { currentUserOptional ->
                navigationExtensionRepository.getObservableNavigationExtensions()
                    .map { navigationExtensions ->
                        buildList(
                            user = currentUserOptional.value,
                            navigationExtensions = navigationExtensions,
                            helpAndSupportSectionItems = helpAndSupportSectionItems
                        )
                    }
            }
            .observeOn(schedulerProvider.mainThread())
    }

    @Suppress("LongMethod")
    private fun buildList(
        user: User?,
        navigationExtensions: List<NavigationExtensionRealmModel>,
        helpAndSupportSectionItems: List<ch.beekeeper.clients.shared.sdk.components.more.support.models.MoreItem>
    ): List<ch.beekeeper.sdk.ui.domains.more.models.MoreItem> {
        // The fully qualified name selects this module's MoreItem, as opposed to the shared-sdk
        // MoreItem type received in helpAndSupportSectionItems.
        val list = mutableListOf<ch.beekeeper.sdk.ui.domains.more.models.MoreItem>()

        addSection(list, R.string.section_title_account)

        // The profile entry appears only when the user and its avatar are both non-null. The
        // avatar itself becomes the entry's image in place of a drawable.
        user?.avatar?.apply {
            addIconButton(
                list,
                ActionId.PROFILE,
                R.string.title_user_profile,
                avatarUrl = toUri()
            )
        }
        addIconButton(
            list,
            ActionId.USER_DIRECTORY,
            R.string.title_user_directory,
            R.drawable.ic_user_directory_on_more
        )

        // Both conditions must hold. A null user makes the admin check false, so the invite entry
        // is hidden.
        if (featureFlags.shouldShowInviteUserInMoreTab() && user?.isGlobalAdmin == true) {
            addIconButton(
                list,
                ActionId.INVITE_USER,
                R.string.title_invite_user,
                R.drawable.ic_add_user
            )
        }
        if (featureFlags.shouldShowCompanyIdButtonInMoreTab()) {
            addIconButton(
                list,
                ActionId.MY_COMPANY_ID,
                R.string.title_invite_via_company_id,
                R.drawable.ic_qr_code
            )
        }
        addIconButton(
            list,
            ActionId.SETTINGS,
            R.string.title_settings,
            R.drawable.ic_settings_on_more
        )

        // Unsupported extensions are dropped before ordering. The remaining ones keep the
        // repository's order.
        val filteredNavigationExtensions = navigationExtensions.filter {
            it.isSupported
        }
        filteredNavigationExtensions.forEach {
            // Section is tested first, so an extension that is both a section and a URL becomes
            // only a header. One that is neither adds nothing.
            when {
                it.isSection -> {
                    addSection(list, it.title)
                }

                it.isUrl -> {
                    addNavigationExtension(list, it)
                }
            }
        }

        helpAndSupportSectionItems.forEach { moreItem ->
            when (moreItem) {
                is ch.beekeeper.clients.shared.sdk.components.more.support.models.MoreItem.SectionHeader -> {
                    // Shared titles are resolved to a String with the context at build time and
                    // then rewrapped. They therefore reflect the locale of the moment the list is
                    // built.
                    addSection(list, moreItem.title.localize(context))
                }

                is ch.beekeeper.clients.shared.sdk.components.more.support.models.MoreItem.IconButton -> {
                    // The shared action id is mapped to this module's ActionId. A null icon yields
                    // a button with no drawable.
                    addIconButton(
                        list,
                        moreItem.actionId.toActionId(),
                        moreItem.title.localize(context).toLocalizable(),
                        moreItem.icon?.toDrawableId()
                    )
                }
            }
        }

        // The general section is always appended last, so logout is always the final entry.
        addSection(list, R.string.section_title_general)
        addIconButton(
            list,
            ActionId.INFORMATION,
            R.string.btn_information,
            R.drawable.ic_info_on_more
        )
        if (featureFlags.isOnboardingRestartEnabled()) {
            addIconButton(
                list,
                ActionId.RESTART_ONBOARDING,
                R.string.title_restart_onboarding,
                R.drawable.ic_restart
            )
        }
        addIconButton(
            list,
            ActionId.LOGOUT,
            R.string.btn_logout,
            R.drawable.ic_logout
        )

        return list
    }

    /**
     * Both title overloads funnel into the Localizable version, so every header is created in one
     * place.
     */
    private fun addSection(list: MutableList<MoreItem>, @StringRes title: Int) {
        addSection(list, StringResLocalizable(title))
    }

    private fun addSection(list: MutableList<MoreItem>, title: String) {
        addSection(list, title.toLocalizable())
    }

    private fun addSection(list: MutableList<MoreItem>, title: Localizable) {
        list.add(MoreItem.SectionHeader(title))
    }

    /**
     * Resource-id variant: wraps the text as StringResLocalizable and forwards all other arguments
     * unchanged. Dividers defaults to 1 for every button built here.
     */
    private fun addIconButton(
        list: MutableList<ch.beekeeper.sdk.ui.domains.more.models.MoreItem>,
        actionId: ActionId,
        @StringRes text: Int,
        iconRes: Int? = null,
        avatarUrl: Uri? = null,
        dividers: Int = 1
    ) {
        addIconButton(
            list = list,
            actionId = actionId,
            text = StringResLocalizable(text),
            iconRes = iconRes,
            avatarUrl = avatarUrl,
            dividers = dividers
        )
    }

    private fun addIconButton(
        list: MutableList<MoreItem>,
        actionId: ActionId,
        text: Localizable,
        iconRes: Int? = null,
        avatarUrl: Uri? = null,
        dividers: Int = 1
    ) {
        // Entries are appended in call order, which is why buildList's sequence of calls defines
        // the on-screen order.
        list.add(MoreItem.IconButton(actionId, text, iconRes, avatarUrl, dividers))
    }

    private fun addNavigationExtension(
        list: MutableList<MoreItem>,
        navigationExtension: NavigationExtensionRealmModel,
    ) {
        // The extension's id and file are copied as they are, its title is wrapped as Localizable,
        // and its icon string is converted to a Uri.
        list.add(
            MoreItem.NavigationExtension(
                id = navigationExtension.id,
                text = navigationExtension.title.toLocalizable(),
                icon = navigationExtension.icon!!.toUri(),
                file = navigationExtension.file,
            )
        )
    }
}
