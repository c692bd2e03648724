// Stand-in for androidx.activity's photo picker contracts, built on MediaStore's picker.
package androidx.activity.result.contract

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import mediapicker.VisualMediaRequest

class ActivityResultContracts {
    open class PickVisualMedia {
        // Images and videos: no MIME filter.
        object c_2 { val a: String? = null }
        object b_2 { object a_2 { const val a = MediaStore.PICK_IMAGES_TAB_IMAGES } }

        open fun a(context: Context, request: VisualMediaRequest) = Intent(MediaStore.ACTION_PICK_IMAGES).apply {
            request.mediaType?.let { type = it }
            putExtra(MediaStore.EXTRA_PICK_IMAGES_LAUNCH_TAB, request.defaultTab)
        }
    }

    class PickMultipleVisualMedia(private val maxItems: Int) : PickVisualMedia() {
        override fun a(context: Context, request: VisualMediaRequest): Intent =
            super.a(context, request).putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, minOf(maxItems, request.maxItems))
    }
}
