/*
 * The states a button's visuals can take; the companion functions return each constant.
 */
package state

enum class ButtonState {
    DEFAULT, PRESSED, DISABLED, LOADING, FOCUSED, ERROR, IDLE;

    companion object {
        fun defaultState() = DEFAULT

        fun pressedState() = PRESSED

        fun disabledState() = DISABLED

        fun loadingState() = LOADING

        fun focused() = FOCUSED

        fun error() = ERROR

        fun idle() = IDLE
    }
}
