/*
 * Copies text into a new String through a StringBuilder presized to capacity; a longer text simply
 * grows the builder.
 */
package text

/**
 * The string building that the generated JSON adapters' toString() goes through: a StringBuilder of
 * the given capacity holding [text]. [call] names the call whose result this is.
 */
object StringBuilders {
    fun build(capacity: Int, text: String, call: String): String =
        StringBuilder(capacity).append(text).toString()
}
