// Stand-in for the image picker plugin: its messages, API, delegate and reply wrapper.
package imagepicker

import android.app.Activity
import android.content.Intent
import flutterbridge.ReplySink

class PickerMessages {
    interface Api
    /**
     * Carries no fields in this stub, unlike the plugin's image options, which hold the maximum
     * width, maximum height and image quality.
     */
    class ImageSelectionOptions
    class MediaSelectionOptions(val imageOptions: ImageSelectionOptions)
    class MediaRequestType(val usePhotoPicker: Boolean, val allowMultiple: Boolean, val limit: Long? = null)
    class PickerError(val code: String, override val message: String) : Throwable(message)
}

class PickerApiImpl(val activityState: ActivityState?) : PickerMessages.Api {
    class ActivityState(val activity: Activity?, val delegate: ImagePickerDelegate)
}

object PickerLimits {
    fun maxItems(requestType: PickerMessages.MediaRequestType) = requestType.limit?.toInt() ?: Int.MAX_VALUE
}

class ListReplyResult(private val wrapped: MutableList<Any?>, private val reply: ReplySink) {
    fun success(paths: List<String>) = reply.reply(wrapped.apply { add(paths) })
    fun error(e: PickerMessages.PickerError) = reply.reply(wrapped.apply { addAll(listOf(e.code, e.message, null)) })
}

class ImagePickerDelegate(val activity: Activity) {
    private var pending: ListReplyResult? = null

    fun setPendingResult(imageOptions: PickerMessages.ImageSelectionOptions?, videoOptions: Any?, result: ListReplyResult) =
        synchronized(this) { (pending == null).also { if (it) pending = result } }

    // The host calls this when the activity's result comes back; request 2347 answers the pending result.
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != 2347) return false
        val clip = data?.clipData
        val uris = if (clip != null) List(clip.itemCount) { clip.getItemAt(it).uri } else listOfNotNull(data?.data)
        val result = synchronized(this) { pending.also { pending = null } }
        result?.success(if (resultCode == Activity.RESULT_OK) uris.map { it.toString() } else emptyList())
        return true
    }

    companion object {
        fun finishWithAlreadyActiveError(result: ListReplyResult) =
            result.error(PickerMessages.PickerError("already_active", "Image picker is already active"))
    }
}
