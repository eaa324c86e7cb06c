/*
 * Declares the module's single drawable, built lazily once, and registers it under its bare name
 * for the all-drawables map. The resource has one item with no qualifiers, pointing at an XML file
 * under the module prefix.
 */
@file:OptIn(InternalResourceApi::class)

package obdevo.core.ui.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * This must match the prefix Res prepends in readBytes and getUri, or the same relative path would
 * resolve to different files.
 */
private const val MD: String = "composeResources/obdevo.core.ui.generated.resources/"

private val compose_multiplatformDelegate: DrawableResource by lazy {
    DrawableResource(
  "drawable:compose_multiplatform",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/compose_multiplatform.xml", -1, -1),
    )
)
}

internal val Res.drawable.compose_multiplatform: DrawableResource
  get() = compose_multiplatformDelegate

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // The key leaves out the "drawable:" prefix used in the resource id.
  map.put("compose_multiplatform", Res.drawable.compose_multiplatform)
}
