// Stand-in for the payments analytics: a request factory and an executor that keeps what it is sent.
package com.stripe.android.networking

enum class PaymentAnalyticsEvent { SetupIntentRetrieve }

class AnalyticsRequestFactory {
    fun createRequest(event: PaymentAnalyticsEvent) = mapOf("event" to event.name)
}

class AnalyticsRequestExecutor {
    val sent = mutableListOf<Map<String, String>>()
    fun execute(request: Map<String, String>) { sent += request }
}

class a_2(val analyticsRequestFactory: AnalyticsRequestFactory, val analyticsRequestExecutor: AnalyticsRequestExecutor)
