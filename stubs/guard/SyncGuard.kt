// Stand-in for the guarded-section interface that the scheduler runs.
package guard

interface SyncGuard {
    interface Section<T> { fun execute(): T }
}
