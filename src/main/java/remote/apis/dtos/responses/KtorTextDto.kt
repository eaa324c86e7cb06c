/*
 * Carries a response body as one plain, non-null text field.
 */
package remote.apis.dtos.responses

data class KtorTextDto(val text: String)
