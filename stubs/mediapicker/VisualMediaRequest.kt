// Stand-in for the photo picker's request: media type (null for images and videos), item limit and tab.
package mediapicker

class VisualMediaRequest {
    var mediaType: String? = null
    var maxItems = Int.MAX_VALUE
    var defaultTab = 0
}
