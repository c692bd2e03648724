// Stand-in for the WebView feature check: a feature is supported from the SDK level that brought it.
package webkit

import android.os.Build

object FeatureSupport {
    private val sinceSdk = mapOf("VISUAL_STATE_CALLBACK" to 23, "FORCE_DARK" to 29, "ALGORITHMIC_DARKENING" to 33)
    fun isSupported(feature: String) = sinceSdk[feature]?.let { Build.VERSION.SDK_INT >= it } ?: false
}
