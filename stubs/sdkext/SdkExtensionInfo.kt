// Stand-in for the SDK extension lookup; hands on to android.os.ext.SdkExtensions.
package sdkext

import android.os.Build
import android.os.ext.SdkExtensions

object SdkExtensionInfo {
    fun extensionVersion() = SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R)
}
