package state

/**
 * One value per button state (a drawable, a text or a color), with a default for the states that
 * have none. updateState picks the state currentValue answers for.
 */
open class IconStateList {
    private val values = HashMap<ButtonState, Any?>()
    private var defaultValue: Any? = null
    private var state: ButtonState? = null

    fun setDefault(value: Any?): IconStateList = apply { defaultValue = value }

    fun setForState(state: ButtonState, value: Any?): IconStateList = apply { values[state] = value }

    fun hasValueFor(state: ButtonState): Boolean = values[state] != null

    /**
     * Returns false when the list was already in this state.
     */
    fun updateState(state: ButtonState): Boolean {
        if (this.state == state) return false
        this.state = state
        return true
    }

    fun currentValue(): Any? = values[state] ?: defaultValue

    fun defaultValue(): Any? = defaultValue
}
