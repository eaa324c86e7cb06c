/*
 * Res is the module's entry point for raw resource access. Both helpers prepend the fixed module
 * prefix to a relative path, then either read the bytes in a suspending call or resolve a URI. The
 * nested objects are empty namespaces that extension properties such as
 * Res.drawable.compose_multiplatform attach to.
 */
@file:OptIn(InternalResourceApi::class)

package obdevo.core.ui.generated.resources

import java.net.URISyntaxException
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

object Res {
  /**
   * The path is relative to this module's resource root, so "drawable/x.xml" is read from
   * "composeResources/obdevo.core.ui.generated.resources/drawable/x.xml".
   */
  suspend fun readBytes(path: String): ByteArray =
    readResourceBytes("composeResources/obdevo.core.ui.generated.resources/" + path)

  @Throws(URISyntaxException::class)
  fun getUri(path: String): String =
    getResourceUri("composeResources/obdevo.core.ui.generated.resources/" + path)

  /**
   * This is left empty on purpose: generated extension properties hang off it.
   */
  object string

  object plurals

  object array

  object drawable

  object font
}
