// Stand-in for the renderer's text element.
package ui

import composeruntime.UiComposer

object TextContent {
    fun render(text: String, composer: UiComposer, flags: Int) { composer.rendered += text }
}
