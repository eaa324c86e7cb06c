/*
 * Builds name-keyed registries of each resource kind and exposes them as read-only extension
 * properties on Res. Each registry is a lazy delegate, computed once on first access, so later
 * reads return the same map. The drawable and string maps are filled by collector functions that
 * insert entries into a fresh mutable map. The string-array, plural and font maps are left empty.
 */
@file:OptIn(InternalResourceApi::class)

package obdevo.core.ui.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

private val allDrawableResourcesDelegate: Map<String, DrawableResource> by lazy {
  // The map is filled inside the lazy initializer before it is returned, so readers only ever see
  // it complete. The property exposes it as a read-only Map.
  mutableMapOf<String, DrawableResource>().also {
    _collectCommonMainDrawable0Resources(it)
  }
}
public val Res.allDrawableResources: Map<String, DrawableResource>
  get() = allDrawableResourcesDelegate

private val allStringResourcesDelegate: Map<String, StringResource> by lazy {
  mutableMapOf<String, StringResource>().also {
    _collectCommonMainString0Resources(it)
  }
}
public val Res.allStringResources: Map<String, StringResource>
  get() = allStringResourcesDelegate

private val allStringArrayResourcesDelegate: Map<String, StringArrayResource> by lazy {
  // No collector is called here, so this map is always empty.
  mutableMapOf<String, StringArrayResource>()
}
public val Res.allStringArrayResources: Map<String, StringArrayResource>
  get() = allStringArrayResourcesDelegate

private val allPluralStringResourcesDelegate: Map<String, PluralStringResource> by lazy {
  mutableMapOf<String, PluralStringResource>()
}
public val Res.allPluralStringResources: Map<String, PluralStringResource>
  get() = allPluralStringResourcesDelegate

private val allFontResourcesDelegate: Map<String, FontResource> by lazy {
  mutableMapOf<String, FontResource>()
}
public val Res.allFontResources: Map<String, FontResource>
  get() = allFontResourcesDelegate
