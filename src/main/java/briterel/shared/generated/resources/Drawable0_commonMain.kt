/*
 * Exposes ic_robot under Res.drawable, registers it in a map the caller passes in, and builds its
 * descriptor. The descriptor pairs the id "drawable:ic_robot" with one item for its XML file.
 */
@file:OptIn(InternalResourceApi::class)

package briterel.shared.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("ic_robot", CommonMainDrawable0.ic_robot)
}

public val Res.drawable.ic_robot: DrawableResource
  get() = CommonMainDrawable0.ic_robot

/**
 * The path starts with the same directory prefix that Res.readBytes prepends.
 */
internal fun init_ic_robot(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource("drawable:ic_robot",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/briterel.shared.generated.resources/drawable/ic_robot.xml", -1, -1),
    )
)
