// Stand-in for the photo picker's request: media type, item limit and tab.
package mediapicker

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

class VisualMediaRequest {
    var mediaType: PickVisualMedia.VisualMediaType = PickVisualMedia.ImageAndVideo
    var maxItems = Int.MAX_VALUE
    var defaultTab: PickVisualMedia.DefaultTab = PickVisualMedia.DefaultTab.PhotosTab
}
