/*
 * Implements the ThrowableReporter interface, which declares no members, and adds none of its own.
 */
package reporting

class ThrowableReporterImpl : ThrowableReporter
