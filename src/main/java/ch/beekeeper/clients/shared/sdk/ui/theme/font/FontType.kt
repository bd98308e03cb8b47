/*
 * Maps each weight option to a bundled font resource and turns it into a Compose Font on demand.
 * Loading the resource-backed Font is composable, so getFont() must run inside a composition.
 */
package ch.beekeeper.clients.shared.sdk.ui.theme.font

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font

import briterel.shared.generated.resources.Res
import briterel.shared.generated.resources.inter_bold
import briterel.shared.generated.resources.inter_medium
import briterel.shared.generated.resources.inter_regular
import briterel.shared.generated.resources.inter_semi_bold

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.FontResource

enum class FontType(private val resId: FontResource) {
    REGULAR(Res.font.inter_regular),
    MEDIUM(Res.font.inter_medium),
    SEMI_BOLD(Res.font.inter_semi_bold),
    BOLD(Res.font.inter_bold),
    ;

    /**
     * Builds a new Font on every call; the typography functions wrap it in a one-font FontFamily.
     */
    @Composable
    fun getFont(): Font {
        return Font(resId)
    }
}
