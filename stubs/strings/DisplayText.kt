// Stand-in for a text to show.
package strings

data class DisplayText(val text: String)
