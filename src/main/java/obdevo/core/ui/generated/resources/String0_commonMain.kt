/*
 * Declares the module's common strings as lazily built StringResource values, exposes each through
 * an extension property on Res.string, and registers them all by name in a map the caller
 * supplies. Each private Lazy builds its StringResource the first time the matching public
 * property is read. Each resource has a single ResourceItem with an empty qualifier set that
 * points at a byte range in one shared strings.commonMain.cvr file under the MD prefix. The
 * collector at the end reads every property, so calling it creates all of them at once.
 */
@file:OptIn(InternalResourceApi::class)

package obdevo.core.ui.generated.resources

import kotlin.collections.setOf
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix shared by every ResourceItem below; joined with the suffix it gives
 * composeResources/obdevo.core.ui.generated.resources/values/strings.commonMain.cvr, so moving
 * that directory means changing only this value.
 */
private const val MD: String = "composeResources/obdevo.core.ui.generated.resources/"

/**
 * The lazy holder means the StringResource and its sets are allocated only when app_name is first
 * read, and the default lazy mode synchronizes that first read. The id carries the string: prefix
 * while the key is the bare name. The last two ResourceItem arguments are the byte offset and
 * length in the .cvr file, so this entry covers bytes 10 through 37 (10 + 28 - 1).
 */
private val app_nameDelegate: Lazy<StringResource> = lazy {
      StringResource(
    "string:app_name", "app_name", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 28, )
    ))
}

/**
 * Every read returns the single instance held by app_nameDelegate.
 */
public val Res.string.app_name: StringResource by app_nameDelegate

/**
 * This entry comes second by name, but its range starts at 1589, after every other entry:
 * snackbar_registration_success ends at byte 1587. Entries are therefore ordered by name, not by
 * file position.
 */
private val error_consent_not_givenDelegate: Lazy<StringResource> = lazy {
      StringResource(
    "string:error_consent_not_given", "error_consent_not_given", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1589, 119, )
    ))
}

public val Res.string.error_consent_not_given: StringResource by error_consent_not_givenDelegate

/**
 * Ranges follow one another with a one-byte gap, for example 39 + 90 = 129 and error_email_wrong
 * starts at 130, so changing a length must not make ranges overlap.
 */
private val error_email_lengthDelegate: Lazy<StringResource> = lazy {
      StringResource(
    "string:error_email_length", "error_email_length", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 39, 90, )
    ))
}

public val Res.string.error_email_length: StringResource by error_email_lengthDelegate

private val error_email_wrongDelegate: Lazy<StringResource> = lazy {
      StringResource(
    "string:error_email_wrong", "error_email_wrong", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 130, 73, )
    ))
}

public val Res.string.error_email_wrong: StringResource by error_email_wrongDelegate

private val error_login_lengthDelegate: Lazy<StringResource> = lazy {
      StringResource(
    "string:error_login_length", "error_login_length", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 204, 94, )
    ))
}

public val Res.string.error_login_length: StringResource by error_login_lengthDelegate

/**
 * The property, the id, the key and its entry in the collector below all use this exact spelling,
 * so renaming it means changing all four together.
 */
private val error_password_and_passord_copy_not_equalDelegate: Lazy<StringResource> = lazy {
      StringResource(
    "string:error_password_and_passord_copy_not_equal",
    "error_password_and_passord_copy_not_equal",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 299, 129, )
    ))
}

public val Res.string.error_password_and_passord_copy_not_equal: StringResource by
    error_password_and_passord_copy_not_equalDelegate

private val error_password_lengthDelegate: Lazy<StringResource> = lazy {
      StringResource(
    "string:error_password_length", "error_password_length", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 429, 97, )
    ))
}

public val Res.string.error_password_length: StringResource by error_password_lengthDelegate

private val error_password_must_contain_digits_and_letterDelegate: Lazy<StringResource> = lazy {
      StringResource(
    "string:error_password_must_contain_digits_and_letter",
    "error_password_must_contain_digits_and_letter",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 527, 109, )
    ))
}

public val Res.string.error_password_must_contain_digits_and_letter: StringResource by
    error_password_must_contain_digits_and_letterDelegate

private val snackbar_field_is_emptyDelegate: Lazy<StringResource> = lazy {
      StringResource(
    "string:snackbar_field_is_empty", "snackbar_field_is_empty", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 637, 135, )
    ))
}

public val Res.string.snackbar_field_is_empty: StringResource by snackbar_field_is_emptyDelegate

private val snackbar_login_in_progressDelegate: Lazy<StringResource> = lazy {
      StringResource(
    "string:snackbar_login_in_progress", "snackbar_login_in_progress", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 773, 82, )
    ))
}

public val Res.string.snackbar_login_in_progress: StringResource by snackbar_login_in_progressDelegate

private val snackbar_login_server_errorDelegate: Lazy<StringResource> = lazy {
      StringResource(
    "string:snackbar_login_server_error", "snackbar_login_server_error", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 856, 119, )
    ))
}

public val Res.string.snackbar_login_server_error: StringResource by snackbar_login_server_errorDelegate

private val snackbar_login_successDelegate: Lazy<StringResource> = lazy {
      StringResource(
    "string:snackbar_login_success", "snackbar_login_success", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 976, 82, )
    ))
}

public val Res.string.snackbar_login_success: StringResource by snackbar_login_successDelegate

private val snackbar_login_unknown_errorDelegate: Lazy<StringResource> = lazy {
      StringResource(
    "string:snackbar_login_unknown_error", "snackbar_login_unknown_error", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1059, 120, )
    ))
}

public val Res.string.snackbar_login_unknown_error: StringResource by snackbar_login_unknown_errorDelegate

private val snackbar_registration_email_already_ocupiedDelegate: Lazy<StringResource> = lazy {
      StringResource(
    "string:snackbar_registration_email_already_ocupied",
    "snackbar_registration_email_already_ocupied",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1180, 91, )
    ))
}

public val Res.string.snackbar_registration_email_already_ocupied: StringResource by
    snackbar_registration_email_already_ocupiedDelegate

private val snackbar_registration_failedDelegate: Lazy<StringResource> = lazy {
      StringResource(
    "string:snackbar_registration_failed", "snackbar_registration_failed", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1272, 120, )
    ))
}

public val Res.string.snackbar_registration_failed: StringResource by snackbar_registration_failedDelegate

private val snackbar_registration_in_progressDelegate: Lazy<StringResource> = lazy {
      StringResource(
    "string:snackbar_registration_in_progress", "snackbar_registration_in_progress", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1393, 89, )
    ))
}

public val Res.string.snackbar_registration_in_progress: StringResource by
    snackbar_registration_in_progressDelegate

private val snackbar_registration_successDelegate: Lazy<StringResource> = lazy {
      StringResource(
    "string:snackbar_registration_success", "snackbar_registration_success", setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1483, 105, )
    ))
}

public val Res.string.snackbar_registration_success: StringResource by snackbar_registration_successDelegate

/**
 * Fills map with every string in this file, keyed by the bare name without the string: prefix.
 * Reading each property forces its lazy value, so all seventeen resources exist after the call.
 * put replaces any value already stored under the same key, so if several collectors share one
 * map, the last call wins for a repeated name.
 */
@org.jetbrains.compose.resources.InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Each key must equal the key given to that resource's StringResource above, or a lookup by name
  // would disagree with the property.
  map.put("app_name", Res.string.app_name)
  map.put("error_consent_not_given", Res.string.error_consent_not_given)
  map.put("error_email_length", Res.string.error_email_length)
  map.put("error_email_wrong", Res.string.error_email_wrong)
  map.put("error_login_length", Res.string.error_login_length)
  map.put("error_password_and_passord_copy_not_equal",
      Res.string.error_password_and_passord_copy_not_equal)
  map.put("error_password_length", Res.string.error_password_length)
  map.put("error_password_must_contain_digits_and_letter",
      Res.string.error_password_must_contain_digits_and_letter)
  map.put("snackbar_field_is_empty", Res.string.snackbar_field_is_empty)
  map.put("snackbar_login_in_progress", Res.string.snackbar_login_in_progress)
  map.put("snackbar_login_server_error", Res.string.snackbar_login_server_error)
  map.put("snackbar_login_success", Res.string.snackbar_login_success)
  map.put("snackbar_login_unknown_error", Res.string.snackbar_login_unknown_error)
  map.put("snackbar_registration_email_already_ocupied",
      Res.string.snackbar_registration_email_already_ocupied)
  map.put("snackbar_registration_failed", Res.string.snackbar_registration_failed)
  map.put("snackbar_registration_in_progress", Res.string.snackbar_registration_in_progress)
  // Adding a string needs a delegate, a public property and an entry here; without the entry,
  // lookups through the map will miss it.
  map.put("snackbar_registration_success", Res.string.snackbar_registration_success)
}
