package c5

/** Writes a value for a log as the name of its Java class. */
class JavaClassAdapter
