/*
 * A call that takes no arguments and returns a value of type T.
 */
package functions

interface Action<T> {
    fun invoke(): T
}
