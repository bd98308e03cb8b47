// Stand-in for the URL router library com.bukalapak:urlrouter (not served by the registry):
// the result of a successful match, handed to the path's callback.
package com.bukalapak.urlrouter

import android.content.Context

/**
 * [variables] maps each `<name>` of the matched path expression to the text of its segment;
 * [queries] holds the query parameters of the URL (the first value of each name).
 */
class Result(
    val context: Context,
    val url: String,
    val pathExpression: String,
    val variables: Map<String, String>,
    val queries: Map<String, String>,
)
