// Stand-in for a form field's entry.
package entries

data class FieldEntry(val value: String, val isComplete: Boolean)
