// Stand-in for the bridge context and the lookup of its event dispatcher.
package reactevents

class ReactContext(val dispatcher: EventDispatcher?)

class EventDispatcher(val owner: Owner) {
    class Owner(val channelHolder: ChannelHolder)
    class ChannelHolder(val channel: Any?)
}

class EventDispatcherLookup(context: ReactContext) {
    val dispatcher = context.dispatcher
}
