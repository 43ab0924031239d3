/*
 * An IconStateList under another name, with no members of its own.
 */
package state

class IconStateListBuilder : IconStateList()
