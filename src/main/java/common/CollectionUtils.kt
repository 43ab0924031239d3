/*
 * Turns its arguments into a List and can be called from Java as a static method.
 */
package common

object CollectionUtils {
    @JvmStatic
    fun <T> listOf(vararg items: T): List<T> = items.toList()
}
