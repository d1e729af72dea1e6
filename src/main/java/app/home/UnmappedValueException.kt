/** Thrown for a container template or item type that has no mapping (for example no aspect ratio). */
package app.home

/**
 * Every instance carries the same fixed message and names no value.
 */
class UnmappedValueException : IllegalArgumentException("No mapping for this value")
