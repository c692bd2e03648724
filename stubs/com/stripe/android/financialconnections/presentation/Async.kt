// Stand-in for the financial-connections load state: not loaded yet, or loaded with a value.
package com.stripe.android.financialconnections.presentation

sealed class Async<out T> {
    object Uninitialized : Async<Nothing>()
    data class Success<out T>(val value: T) : Async<T>()
}
