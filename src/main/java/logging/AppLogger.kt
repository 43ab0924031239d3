package logging

import c5.JavaClassAdapter

/** A log of the app's own, under a name; its adapter writes the values logged as text. */
class AppLogger(val name: String, val adapter: JavaClassAdapter? = null)
