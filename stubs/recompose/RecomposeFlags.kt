// Stand-in for the renderer's recomposition flags.
package recompose

object RecomposeFlags {
    fun updateChangedFlags(flags: Int) = flags
}
