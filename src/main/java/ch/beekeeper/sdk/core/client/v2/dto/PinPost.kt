/*
 * Request body that carries only the sticky flag.
 */
package ch.beekeeper.sdk.core.client.v2.dto

class PinPost(
    private val sticky: Boolean
)
