// Stand-in for the host's value provider interface.
package providers

interface ValueProvider<T> { fun get(): T }
