// Stand-in for the media player's listener-list event interface.
package listeners

interface ListenerList {
    interface Event<T> { fun invoke(listener: T) }
}
