package ch.beekeeper.sdk.ui.urls

/**
 * A URL of the current tenant matched by one of the registered routes; [result] holds the route's
 * variables.
 */
abstract class MatchedInternalUrl(val result: MatchResult) : MatchedUrl(result.url)
