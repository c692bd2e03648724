// Stand-in for the analytics events and tracker, and for the media player's analytics listener.
package analytics

import decoder.DecoderStats
import source.MediaLoadInfo

open class AnalyticsEvent(val name: String, val params: Map<String, String>, val includePrefix: Boolean) {
    class PrepaneCancelClick(name: String, params: Map<String, String>, includePrefix: Boolean) :
        AnalyticsEvent(name, params, includePrefix)
    class PrepaneChooseAnotherBankClick(name: String, params: Map<String, String>, includePrefix: Boolean) :
        AnalyticsEvent(name, params, includePrefix)

    companion object {
        fun paneName(pane: Enum<*>) = pane.name.lowercase()
    }
}

class EventTracker {
    val events = mutableListOf<AnalyticsEvent>()
    fun track(event: AnalyticsEvent) { events += event }
}

interface AnalyticsEventListener {
    class EventTime
    fun onDecoderStats(stats: DecoderStats)
    fun onLoadError(loadData: MediaLoadInfo)
}
