// Stand-in for the renderer's composer: keeps what is rendered into it.
package composeruntime

class UiComposer {
    val rendered = mutableListOf<String>()
}
