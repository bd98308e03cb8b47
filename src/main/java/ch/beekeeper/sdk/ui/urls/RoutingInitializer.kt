/*
 * Builds the table that ties path patterns to factories creating the matching url objects, and
 * registers it with the router. create first fills the injected fields from the UI component, then
 * passes them to registerRoutes, which asks getRoutes for the map and hands it to the router.
 * registerRoutes lives in the companion, so the same table can be registered with a router and
 * factory supplied directly, without an initializer instance.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.core.utils.BaseInitializer
import ch.beekeeper.sdk.ui.dagger.factories.HelpAndSupportUrlFactory
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

class RoutingInitializer : BaseInitializer {

    /**
     * Filled by inject in create. Because it is lateinit, reading it any earlier throws.
     */
    @Inject
    internal lateinit var router: BeekeeperRouter

    @Inject
    lateinit var helpAndSupportUrlFactory: HelpAndSupportUrlFactory

    override fun create(context: Context) {
        // Must run before registerRoutes below, since both lateinit fields are read there.
        context.provideUIComponent().inject(this)
        registerRoutes(
            router = router,
            helpAndSupportUrlFactory = helpAndSupportUrlFactory,
        )
    }

    companion object {
        fun registerRoutes(
            router: BeekeeperRouter,
            helpAndSupportUrlFactory: HelpAndSupportUrlFactory,
        ) {
            router.registerRoutes(
                routes = getRoutes(
                    helpAndSupportUrlFactory = helpAndSupportUrlFactory,
                ),
            )
        }

        private fun getRoutes(
            helpAndSupportUrlFactory: HelpAndSupportUrlFactory,
        ): Map<Any, (MatchResult) -> MatchedUrl?> {
            // Keys are typed Any because an entry is either one pattern string or a set of them,
            // and each value builds a url object from the match. Literal keys such as "/more"
            // repeat the classes' PATH_EXPRESSION constants instead of reading them, so the two
            // must change together. Help and support is built through the injected factory rather
            // than a constructor.
            return mapOf(
                "/artifacts/*" to { ArtifactUrl(result = it) },
                "/account" to { AccountUrl(result = it) },
                AttachmentUrl.PATH_EXPRESSIONS to { AttachmentUrl(result = it) },
                CommentUrl.PATH_EXPRESSIONS to { CommentUrl(result = it) },
                CommentsUrl.PATH_EXPRESSIONS to { CommentsUrl(result = it) },
                DashboardUrl.PATH_EXPRESSIONS to { DashboardUrl(result = it) },
                DeletePostUrl.PATH_EXPRESSIONS to { DeletePostUrl(result = it) },
                EditPostUrl.PATH_EXPRESSIONS to { EditPostUrl(result = it) },
                "/fairplay" to { FairplayUrl(result = it) },
                "/api/2/files/*" to { FileUrl(result = it) },
                HelpAndSupportUrl.PATH_EXPRESSION to { helpAndSupportUrlFactory.create(result = it) },
                HomeUrl.PATH_EXPRESSIONS to { HomeUrl(result = it) },
                "/information" to { InformationUrl(result = it) },
                InternalExternalUrl.PATH_EXPRESSIONS to { InternalExternalUrl(result = it) },
                "/invite-user" to { InviteUserUrl(result = it) },
                "/more" to { MoreUrl(result = it) },
                MovePostUrl.PATH_EXPRESSIONS to { MovePostUrl(result = it) },
                "/notifications" to { NotificationsUrl(result = it) },
                PostUrl.PATH_EXPRESSIONS to { PostUrl(result = it) },
                "/privacy-policy" to { PrivacyPolicyUrl(result = it) },
                ProfileUrl.PATH_EXPRESSIONS to { ProfileUrl(result = it) },
                ProfilesUrl.PATH_EXPRESSION to { ProfilesUrl(result = it) },
                SearchUrl.PATH_EXPRESSIONS to { SearchUrl(result = it) },
                SettingsUrl.PATH_EXPRESSIONS to { SettingsUrl(result = it) },
                StreamUrl.PATH_EXPRESSIONS to { StreamUrl(result = it) },
                StreamsUrl.PATH_EXPRESSIONS to { StreamsUrl(result = it) },
                "/terms-of-service" to { TermsOfServiceUrl(result = it) },
                "/__user-prompts/web" to { UrlPromptUrl(result = it) },
            )
        }
    }
}
