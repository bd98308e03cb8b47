/*
 * Request body that carries only the locked flag.
 */
package ch.beekeeper.sdk.core.client.v2.dto

class LockPost(
    private val locked: Boolean
)
