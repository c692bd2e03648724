// Stand-in for the renderer's composable body: keeps its key and body.
package androidx.compose.runtime.internal

class ComposableLambdaImpl(val key: Int, val tracked: Boolean, val block: Any)
