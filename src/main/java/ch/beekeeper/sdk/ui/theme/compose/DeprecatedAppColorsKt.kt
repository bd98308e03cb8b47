/*
 * Makes the palette available to Compose content through a composition local and a wrapper
 * composable. The wrapper provides a palette to its content, and descendants read it with
 * LocalDeprecatedAppColors.current. A read outside any wrapper gets a fresh default
 * DeprecatedAppColors().
 */
package ch.beekeeper.sdk.ui.theme.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

@Deprecated(
    message = "Use LocalSemanticColors instead",
    replaceWith = ReplaceWith(
        expression = "LocalSemanticColors.current",
        imports = [
            "ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalSemanticColors",
        ]
    )
)
/**
 * compositionLocalOf tracks its readers, so providing a different palette recomposes only the code
 * that reads current.
 */
val LocalDeprecatedAppColors: ProvidableCompositionLocal<DeprecatedAppColors> =
    compositionLocalOf { DeprecatedAppColors() }

@Composable
@Deprecated(
    message = "Use SemanticColors instead",
    replaceWith = ReplaceWith(
        expression = "CompositionLocalProvider(LocalSemanticColors provides SemanticColors) { content() }",
        imports = [
            "ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalSemanticColors",
        ]
    )
)
/**
 * Shares its name with the class, and Kotlin picks this overload when a content lambda is passed.
 */
fun DeprecatedAppColors(colors: DeprecatedAppColors = DeprecatedAppColors(), content: @Composable () -> Unit) {
    // When wrappers are nested, the innermost provided palette applies to its subtree.
    CompositionLocalProvider(LocalDeprecatedAppColors provides colors) {
        content()
    }
}
