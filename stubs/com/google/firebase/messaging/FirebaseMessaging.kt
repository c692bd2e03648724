// Stand-in for the messaging service's client: only whether automatic start is enabled.
package com.google.firebase.messaging

class FirebaseMessaging(autoInitEnabled: Boolean) {
    class AutoInit(private val enabled: Boolean) { fun isEnabled() = enabled }
    val autoInit = AutoInit(autoInitEnabled)
}
