// Stand-in for the renderer's composable body: keeps its key and body.
package d0

class d_2(val key: Int, val tracked: Boolean, val body: Any)
