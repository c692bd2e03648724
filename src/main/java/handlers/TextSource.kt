package handlers

// Supplies the text it was built with.
class TextSource(private val text: CharSequence) {
  fun invoke(): Any = text.toString()
}
