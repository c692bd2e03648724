// Stand-in for the payments analytics: a request factory and an executor that keeps what it is sent.
package com.stripe.android.networking

enum class PaymentAnalyticsEvent { SetupIntentRetrieve }

class AnalyticsRequestFactory {
    fun c(event: PaymentAnalyticsEvent) = mapOf("event" to event.name)
}

class AnalyticsRequestExecutor {
    val sent = mutableListOf<Map<String, String>>()
    fun a(request: Map<String, String>) { sent += request }
}

class a_2(val j: AnalyticsRequestFactory, val g: AnalyticsRequestExecutor)
