/*
 * A name and a value, both nullable and null by default.
 */
package ch.beekeeper.sdk.core.client.v2.dto

data class NameValuePair (
    val name: String? = null,
    val value: String? = null
)
