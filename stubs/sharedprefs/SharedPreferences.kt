// Stand-in for the shared preferences plugin's host API: reads an Android SharedPreferences file.
package sharedprefs

import android.content.Context

class SharedPreferencesPigeonOptions

class PreferencesError(val code: String, override val message: String?, val details: Any?) : Throwable(message)

class SharedPreferencesApi(private val context: Context) {
    fun readAll(fileName: String, options: SharedPreferencesPigeonOptions): Map<String, Any?> = try {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).all
    } catch (e: IllegalArgumentException) {
        throw PreferencesError("invalid_file_name", e.message, fileName)
    }
}
