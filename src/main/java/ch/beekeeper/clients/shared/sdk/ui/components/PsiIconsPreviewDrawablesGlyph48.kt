/*
 * Declares one drawable of the 48 px glyph set for component previews, as a Compose resource that
 * points at a single XML file.
 */
package ch.beekeeper.clients.shared.sdk.ui.components

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Icons of the design system's 48 px glyph set that the component previews show.
 */
@OptIn(InternalResourceApi::class)
internal object PsiIconsPreviewDrawablesGlyph48 {
    /**
     * Built on first read and reused afterwards. The empty qualifier set lets the one XML file
     * match every device configuration.
     */
    val add_vector_up_desktop: DrawableResource by lazy {
        DrawableResource(
            "drawable:add_vector_up_desktop",
            setOf(
                ResourceItem(
                    setOf(),
                    "composeResources/briterel.shared.generated.resources/drawable/add_vector_up_desktop.xml",
                    -1,
                    -1,
                ),
            ),
        )
    }
}
