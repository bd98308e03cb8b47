/*
 * A singleton LogTag whose tag string is the literal "[DEV]".
 */
package ch.beekeeper.clients.shared.sdk.components.logging

object DevTag : LogTag {
    override val tag = "[DEV]"
}
