/*
 * Accepts text in which LinkUtils.parseLinks finds at least one link.
 */
package ch.beekeeper.sdk.core.utils.validation

import ch.beekeeper.sdk.core.utils.LinkUtils

open class UrlValidator : Validation<String>({
    val links = LinkUtils.parseLinks(it)
    links.isNotEmpty()
})
