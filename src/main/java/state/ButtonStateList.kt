package state

class ButtonStateList(
    private val backgroundStates: IconStateList,
    private val leftIconStates: IconStateList,
    private val textStates: IconStateList,
    private val textColorStates: IconStateList,
) {
    fun backgroundStates() = backgroundStates

    fun leftIconStates() = leftIconStates

    fun textStates() = textStates

    fun textColorStates() = textColorStates

    /**
     * Moves every list to the state. Returns true when any of them changed.
     */
    fun updateState(state: ButtonState): Boolean =
        listOf(backgroundStates, leftIconStates, textStates, textColorStates)
            .map { it.updateState(state) }
            .any { it }
}
