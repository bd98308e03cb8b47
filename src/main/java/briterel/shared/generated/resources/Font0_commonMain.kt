/*
 * Exposes four fonts under Res.font, registers them in a map for Res.allFontResources, and builds
 * each font's descriptor. Every getter goes through a lazy property in CommonMainFont0. So each
 * init function runs at most once, and only when that font or the full font map is first read.
 */
@file:OptIn(InternalResourceApi::class)

package briterel.shared.generated.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi

@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  map.put("inter_bold", CommonMainFont0.inter_bold)
  map.put("inter_medium", CommonMainFont0.inter_medium)
  map.put("inter_regular", CommonMainFont0.inter_regular)
  map.put("inter_semi_bold", CommonMainFont0.inter_semi_bold)
}

public val Res.font.inter_bold: FontResource
  get() = CommonMainFont0.inter_bold

/**
 * Each font descriptor holds one item with an empty first set, pointing at a .ttf file under the
 * directory prefix that Res.readBytes also prepends.
 */
internal fun init_inter_bold(): FontResource =
    org.jetbrains.compose.resources.FontResource("font:inter_bold",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/briterel.shared.generated.resources/font/inter_bold.ttf", -1, -1),
    )
)

public val Res.font.inter_medium: FontResource
  get() = CommonMainFont0.inter_medium

internal fun init_inter_medium(): FontResource =
    org.jetbrains.compose.resources.FontResource("font:inter_medium",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/briterel.shared.generated.resources/font/inter_medium.ttf", -1, -1),
    )
)

public val Res.font.inter_regular: FontResource
  get() = CommonMainFont0.inter_regular

internal fun init_inter_regular(): FontResource =
    org.jetbrains.compose.resources.FontResource("font:inter_regular",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/briterel.shared.generated.resources/font/inter_regular.ttf", -1, -1),
    )
)

public val Res.font.inter_semi_bold: FontResource
  get() = CommonMainFont0.inter_semi_bold

internal fun init_inter_semi_bold(): FontResource =
    org.jetbrains.compose.resources.FontResource("font:inter_semi_bold",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/briterel.shared.generated.resources/font/inter_semi_bold.ttf", -1, -1),
    )
)
