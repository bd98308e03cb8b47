/*
 * Drives the mention suggestion list of one chat, whether it is a group chat or a one-to-one chat.
 * `initialize` stores the chat id and subscribes to chat members, loading indicators, typed
 * queries and repository profile updates. Each query goes through a subject on a single-thread
 * worker and changes the view state at once. It is then debounced before a paginated profile fetch
 * runs. Profile emissions from the repository are marked as chat members or not and rendered while
 * a non-empty query is active. Scroll callbacks load more pages. `initialize` must run before
 * anything reads `chatId`, including the lazy `members`.
 */
package ch.beekeeper.features.chat.ui.mentions.viewmodels

import android.app.Application
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import ch.beekeeper.features.chat.ui.chat.models.UserSuggestionListItem
import ch.beekeeper.features.chat.ui.chat.models.addSectionTitles
import ch.beekeeper.features.chat.ui.chat.usecases.ClearFilteredProfilesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.UserSuggestionPaginatorUseCase
import ch.beekeeper.features.chat.ui.chat.viewstate.MentionSuggestionsViewState
import ch.beekeeper.features.chat.ui.chatdetails.toMemberListItem
import ch.beekeeper.features.chat.ui.chatdetails.usecases.FetchAndStoreGroupChatMembersUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ObserveGroupChatMembersUseCase
import ch.beekeeper.sdk.core.data.ObservableWithValue
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.destroyer.DestroyableProvider
import ch.beekeeper.sdk.core.utils.extensions.debounce
import ch.beekeeper.sdk.core.utils.extensions.emptySubscribe
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.subscribeWithExceptionLogging
import ch.beekeeper.sdk.core.utils.extensions.toObservableWithValue
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.domains.profiles.models.Avatar
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.ChildViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MentionSuggestionsChildViewModel @Inject constructor(
    application: Application,
    profileRepository: ProfileRepository,
    simpleProfileLookupUseCaseProvider: SimpleProfileLookupUseCase.Provider,
    private val preferences: UserPreferences,
    private val connectivityService: ConnectivityService,
    private val schedulerProvider: SchedulerProvider,
    private val fetchAndStoreGroupChatMembersUseCase: FetchAndStoreGroupChatMembersUseCase,
    private val observeGroupChatMembersUseCase: ObserveGroupChatMembersUseCase,
    private val userSuggestionPaginatorUseCase: UserSuggestionPaginatorUseCase,
    private val clearFilteredProfilesUseCase: ClearFilteredProfilesUseCase
) : ChildViewModel<MentionSuggestionsViewState, BaseActivityEvent>(application), WithPagination {

    /**
     * Lazily created worker owned by `destroyer`. The query filter, `handleNewQuery` and the
     * debounce all run on this one thread.
     */
    private val singleThreadScheduler by lazy { schedulerProvider.createSingleThreadWorker(destroyer) }

    private val simpleProfileLookupUseCase = simpleProfileLookupUseCaseProvider.get(destroyer)

    private val mainLoadingIndicator = LoadingIndicator()
    private val moreLoadingIndicator = LoadingIndicator()

    /**
     * Reading this before `initialize` throws `UninitializedPropertyAccessException`, and so does
     * first touching the lazy `members`.
     */
    private lateinit var chatId: ChatId
    /**
     * Set while a group member fetch is subscribed, so a second non-empty query does not start a
     * parallel fetch.
     */
    private var isFetchingMembers = false
    /**
     * Set only when the fetch completes, so a failed fetch is tried again on the next non-empty
     * query.
     */
    private var membersFetched = false
    /**
     * True only while the last query is non-empty. Until then `onUserSuggestionsChanged` ignores
     * repository emissions.
     */
    private var canShowUserSuggestions = false

    /**
     * A `PublishSubject` keeps no past values, so queries sent before `initQueryObserver`
     * subscribes are lost.
     */
    private val mentionQuerySubject: PublishSubject<Optional<String>> = PublishSubject.create()

    /**
     * Lazy because it depends on `chatId`. For one-to-one chats it emits one empty list, which
     * keeps `memberCount` at 0.
     */
    private val members: ObservableWithValue<List<GroupChatMemberRealmModel>> by lazy {
        if (isGroupChat) {
            val groupChatId = (chatId as ChatId.GroupChatId).groupChatId
            observeGroupChatMembersUseCase(ObserveGroupChatMembersUseCase.Params(groupChatId))
        } else {
            Observable.just<List<GroupChatMemberRealmModel>>(emptyList()).toObservableWithValue()
        }
    }

    /**
     * For each emission of filtered profiles, `getMembersSuggestions()` is rebuilt. Each profile
     * is flagged true when its id is among those member suggestion ids.
     */
    private val userSuggestions: ObservableWithValue<List<UserSuggestionListItem.UserSuggestion>> =
        profileRepository.getObservableFilteredProfiles(currentUserId)
            .map { userProfiles ->
                val groupMemberIds = getMembersSuggestions().map { groupMember -> groupMember.id }
                userProfiles.map { userProfile -> userProfile.toUserSuggestion(groupMemberIds.contains(userProfile.id)) }
            }.toObservableWithValue()

    /**
     * Incoming queries are compared with this to drop repeats. It is also read by the all-keyword
     * match and the no-result check.
     */
    private var lastQuery: Optional<String> = Optional.empty()

    private val isGroupChat
        get() = chatId is ChatId.GroupChatId

    private val currentUserId
        get() = preferences.userId

    private val oneOnOneChatRecipient
        get() = simpleProfileLookupUseCase.getProfile((chatId as ChatId.UserChatId).userId)

    /**
     * 0 until `members` has produced a value.
     */
    private val memberCount
        get() = members.value?.size ?: 0

    private val hasMoreThanTwoMembers
        get() = memberCount > 2

    /**
     * For example, a group of 3 members shows the "All" entry, but a group of 2 does not.
     */
    private val canShowAllSuggestion
        get() = isGroupChat && hasMoreThanTwoMembers

    /**
     * Case-insensitive prefix match against the localized title or "All". For example, the query
     * "al" matches and "alx" does not. A null query gives false.
     */
    private val isCurrentQueryMatchingAllKeyword get() = lastQuery.value?.let {
        context.getString(R.string.mention_suggestion_all_participants_title).startsWith(it, true) ||
            ALL_KEYWORD.startsWith(it, true)
    } ?: false

    // Active members of the chat (or the 1:1 recipient) as suggestions, without the current user
    private fun getMembersSuggestions(): List<UserSuggestionListItem> {
        // In a one-to-one chat the recipient is flagged as a member. The list is empty while the
        // recipient's profile is not yet known to the lookup.
        val suggestions = if (isGroupChat) {
            members.value
                ?.toMemberListItem(simpleProfileLookupUseCase::getProfile)
                ?.filter { member -> !member.isDeleted && !member.isSuspended }
                ?.map { member -> member.toUserSuggestion() }
                ?.filter { suggestion -> suggestion.id != currentUserId }
                ?.let { if (canShowAllSuggestion) addAllParticipantsSuggestion(it) else it }
                ?: emptyList()
        } else {
            oneOnOneChatRecipient?.let { listOf(it.toUserSuggestion(true)) } ?: emptyList()
        }
        return suggestions.addSectionTitles()
    }

    /**
     * `chatId` must be assigned first, because the `members` lazy block reads it on the
     * subscription below.
     */
    fun initialize(chatId: ChatId) {
        this.chatId = chatId

        // Each member emission asks the profile lookup for those users' profiles, so member
        // suggestions can show names and avatars.
        members.subscribe(::onMembersChanged).ownedBy(destroyer)

        observeLoadingIndicators()
        // Fetched here once, and again from `handleNewQuery` on non-empty queries if not yet done.
        fetchChatMembersIfNeeded()
        initQueryObserver()
        observeUserSuggestions()
    }

    private fun observeUserSuggestions() {
        // The emitted value is not used. `onUserSuggestionsChanged` reads `userSuggestions.value`
        // itself.
        userSuggestions.subscribe { onUserSuggestionsChanged() }.ownedBy(destroyer)
    }

    private fun observeLoadingIndicators() {
        // Re-renders the current list, so the new view state carries the changed in-progress
        // flags.
        mainLoadingIndicator.onChanged.subscribe {
            updateViewStateForList(currentViewState.suggestions)
        }.ownedBy(destroyer)

        moreLoadingIndicator.onChanged.subscribe {
            updateViewStateForList(currentViewState.suggestions)
        }.ownedBy(destroyer)
    }

    private fun initQueryObserver() {
        // `filter` drops a query equal to `lastQuery`. `flatMap` updates the state right away
        // through `handleNewQuery` and then passes the query on. The debounce holds it until 500
        // ms pass without a new one, and `switchMapCompletable` disposes any fetch still running
        // for an older query. For example, "a", "an" and "ann" typed within 500 ms fetch only
        // "ann".
        mentionQuerySubject.observeOn(singleThreadScheduler)
            .filter { newQuery -> lastQuery != newQuery }
            .flatMap { newQuery ->
                handleNewQuery(newQuery)
                    .toSingleDefault(newQuery)
                    .toObservable()
            }
            .debounce(QUERY_DEBOUNCE_TIME, singleThreadScheduler)
            .switchMapCompletable { fetchMoreUserSuggestionsIfNeeded(it) }
            .emptySubscribe()
            .ownedBy(destroyer)
    }

    private fun handleNewQuery(newQuery: Optional<String>): Completable {
        lastQuery = newQuery
        // A null query shows an empty list. An empty string shows the chat member suggestions.
        // Both then return the completable that clears the filtered profiles.
        return if (newQuery.value.isNullOrEmpty()) {
            canShowUserSuggestions = false
            setViewState(
                MentionSuggestionsViewState(
                    if (newQuery.value == null) {
                        emptyList()
                    } else {
                        getMembersSuggestions()
                    },
                    mainLoadingIndicator.isInProgress,
                    moreLoadingIndicator.isInProgress
                )
            )
            clearFilteredProfilesUseCase()
        } else {
            // The paginator is cleared so the next fetch starts from the first page of the new
            // query.
            canShowUserSuggestions = true
            fetchChatMembersIfNeeded()
            userSuggestionPaginatorUseCase.clear()
            Completable.complete()
        }
    }

    /**
     * Empty queries fetch nothing. Otherwise one page is fetched under the main indicator and then
     * rendered.
     */
    private fun fetchMoreUserSuggestionsIfNeeded(newQuery: Optional<String>) =
        if (newQuery.value.isNullOrEmpty()) {
            Completable.complete()
        } else {
            getFetchMoreUserSuggestionsCompletable()
                .doOnComplete {
                    onUserSuggestionsChanged()
                }.bindLoadingIndicator(mainLoadingIndicator)
        }

    /**
     * Queries from the view enter here. Filtering and debouncing happen in `initQueryObserver`.
     */
    fun onQueryChanged(query: Optional<String>) = mentionQuerySubject.onNext(query)

    internal fun onMembersChanged(newMembers: List<GroupChatMemberRealmModel>) =
        requestMissingProfiles(newMembers.map { it.userId }.toSet())

    private fun requestMissingProfiles(userIds: Set<String>) {
        simpleProfileLookupUseCase.requestProfiles(userIds)
            .subscribeWithExceptionLogging()
            .ownedBy(destroyer)
    }

    /**
     * The one-to-one branch never sets `membersFetched`, so the recipient profile is requested
     * again on each non-empty query.
     */
    private fun fetchChatMembersIfNeeded() {
        if (!membersFetched && !isFetchingMembers) {
            if (!isGroupChat) {
                val userChat = (chatId as ChatId.UserChatId).userId
                requestMissingProfiles(setOf(userChat))
            } else {
                val groupId = chatId as ChatId.GroupChatId
                // The flags are set on subscribe and cleared on terminate. `membersFetched`
                // changes only on success.
                fetchAndStoreGroupChatMembersUseCase(FetchAndStoreGroupChatMembersUseCase.Params(groupId))
                    .doOnSubscribe { isFetchingMembers = true }
                    .doOnTerminate { isFetchingMembers = false }
                    .doOnComplete { membersFetched = true }
                    .subscribeWithExceptionLogging()
                    .ownedBy(destroyer)
            }
        }
    }

    private fun addAllParticipantsSuggestion(
        memberSuggestions: List<UserSuggestionListItem.UserSuggestion>
    ): List<UserSuggestionListItem.UserSuggestion> {
        // Works on a copy and inserts the "All" entry at index 0. Its subtitle count is
        // `memberCount - 1`, so 5 members give 4.
        return memberSuggestions.toMutableList().apply {
            val allParticipantsSubtitle = StringResLocalizable(
                R.string.mention_suggestion_all_participants_subtitle,
                memberCount - 1
            )
            add(
                0,
                UserSuggestionListItem.UserSuggestion(
                    "all",
                    ALL_KEYWORD.toLocalizable(),
                    allParticipantsSubtitle,
                    Avatar.Custom(
                        imageUri = null,
                        shouldUseFallback = true,
                        useDarkBackground = true
                    ),
                    true
                )
            )
        }
    }

    private fun onUserSuggestionsChanged() {
        // Ignores repository emissions while no non-empty query is active.
        if (!canShowUserSuggestions) return

        userSuggestions.value?.let {
            var list = it
            // The "All" entry is prepended only for groups of more than two members, and only when
            // the query is a prefix of "All" or of its localized title.
            if (canShowAllSuggestion && isCurrentQueryMatchingAllKeyword) {
                list = addAllParticipantsSuggestion(list)
            }
            updateViewStateForList(list.addSectionTitles())
        }
    }

    private fun updateViewStateForList(suggestions: List<UserSuggestionListItem>) {
        // A non-empty query with no results shows a single placeholder item. An empty query with
        // an empty list stays empty.
        val list = if (lastQuery.value?.length ?: 0 > 0 && suggestions.isEmpty()) {
            getNoResultList()
        } else {
            suggestions
        }
        setViewState(
            MentionSuggestionsViewState(
                list,
                mainLoadingIndicator.isInProgress,
                moreLoadingIndicator.isInProgress
            )
        )
    }

    private fun getFetchMoreUserSuggestionsCompletable(): Completable {
        // A null query is sent as "". The paginator may return null, in which case nothing is
        // fetched. Errors are completed away so they do not end the query stream or scroll
        // subscriptions.
        val query = lastQuery.value.orEmpty()
        return userSuggestionPaginatorUseCase(UserSuggestionPaginatorUseCase.Params(currentUserId, query, true))
            ?.onErrorComplete()
            ?: Completable.complete()
    }

    /**
     * The placeholder text depends on connectivity when it is built, not when the query was typed.
     */
    private fun getNoResultList() = listOf(
        UserSuggestionListItem.UserSuggestion(
            id = "no-user-found",
            name = if (connectivityService.isConnected) {
                StringResLocalizable(R.string.mention_suggestion_no_results_title)
            } else {
                StringResLocalizable(R.string.mention_suggestion_no_results_offline_title)
            },
            avatar = Avatar.create(R.drawable.ic_disabled_avatar, null)
        )
    )

    /**
     * The view state is not set here. It changes through `moreLoadingIndicator` and later
     * `userSuggestions` emissions.
     */
    override fun onScrolledCloseToBottom() {
        getFetchMoreUserSuggestionsCompletable()
            .bindLoadingIndicator(moreLoadingIndicator)
            .emptySubscribe()
            .ownedBy(destroyer)
    }

    /**
     * Same page load as `onScrolledCloseToBottom`, bound to the same indicator.
     */
    override fun onOverScrolledBottom() {
        getFetchMoreUserSuggestionsCompletable()
            .bindLoadingIndicator(moreLoadingIndicator)
            .emptySubscribe()
            .ownedBy(destroyer)
    }

    /**
     * Starts with no suggestions and both indicators idle.
     */
    override fun initNewViewState() =
        MentionSuggestionsViewState(
            suggestions = emptyList(),
            mainLoadingIndicator = false,
            moreLoadingIndicator = false
        )

    override fun getProviderClass() = Provider::class.java

    class Provider @Inject constructor(provider: javax.inject.Provider<MentionSuggestionsChildViewModel>) : DestroyableProvider<MentionSuggestionsChildViewModel>(provider)

    companion object {
        /**
         * Quiet time a query must last before its profile fetch starts.
         */
        private val QUERY_DEBOUNCE_TIME = 500.toDuration(DurationUnit.MILLISECONDS)
        /**
         * Used as the shown name of the "All" entry and as one of the prefixes matched by
         * `isCurrentQueryMatchingAllKeyword`.
         */
        private const val ALL_KEYWORD = "All"
    }
}
