package be

/** A code found in a camera frame, with the text it holds. */
class Barcode(private val rawValue: String?) {
    fun rawValue(): String? = rawValue
}
