/*
 * Three contrast settings, declared in order Normal, Medium, then High.
 */
package theme

enum class ContrastLevel {
    Normal,
    Medium,
    High,
}
