package ch.beekeeper.sdk.ui.dagger.factories

import ch.beekeeper.sdk.ui.urls.HelpAndSupportUrl
import ch.beekeeper.sdk.ui.urls.MatchResult
import dagger.assisted.AssistedFactory

/**
 * Builds the help & support route for a matched link: the match comes from the router, the other
 * dependencies from the graph.
 */
@AssistedFactory
interface HelpAndSupportUrlFactory {
    fun create(result: MatchResult): HelpAndSupportUrl
}
