package v4

/** What a survey page tells the screen around it. */
interface SurveyPageListener {
    /** The user changed the page's answer: the forward control waits until the page is checked. */
    fun onAnswerChanged()

    /** The page at [position] was checked again and may be left. */
    fun onPageInvalidated(position: Int)

    fun refreshNavigation()
}
