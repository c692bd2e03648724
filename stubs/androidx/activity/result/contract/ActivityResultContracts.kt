// Stand-in for androidx.activity's photo picker contracts, built on MediaStore's picker.
package androidx.activity.result.contract

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import mediapicker.VisualMediaRequest

class ActivityResultContracts {
    open class PickVisualMedia {
        sealed interface VisualMediaType
        // Images and videos: no MIME filter.
        object ImageAndVideo : VisualMediaType
        sealed class DefaultTab(val tab: Int) { object PhotosTab : DefaultTab(MediaStore.PICK_IMAGES_TAB_IMAGES) }

        /**
         * Always targets the system photo picker here; androidx falls back to other pickers where
         * that picker is unavailable.
         */
        open fun createIntent(context: Context, input: VisualMediaRequest) = Intent(MediaStore.ACTION_PICK_IMAGES)
            .putExtra(MediaStore.EXTRA_PICK_IMAGES_LAUNCH_TAB, input.defaultTab.tab)
    }

    class PickMultipleVisualMedia(private val maxItems: Int) : PickVisualMedia() {
        override fun createIntent(context: Context, input: VisualMediaRequest): Intent =
            super.createIntent(context, input).putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, minOf(maxItems, input.maxItems))
    }
}
