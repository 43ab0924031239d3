package app.analytics

/**
 * Only GRANTED counts; PENDING and NOT_GRANTED both return false.
 */
fun t1.a_2.isGranted(): Boolean {
    return this == t1.a_2.GRANTED
}
