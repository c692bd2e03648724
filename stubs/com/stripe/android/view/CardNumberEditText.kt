// Stand-in for the card number field, which follows a view model's state.
package com.stripe.android.view

import android.content.Context
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

class CardNumberEditText(context: Context) : EditText(context) {
    companion object {
        fun d(owner: LifecycleOwner, flow: Flow<String>, completion: Continuation<*>?, field: CardNumberEditText):
            suspend CoroutineScope.() -> Unit = { flow.collect { field.setText(it) } }
    }
}
