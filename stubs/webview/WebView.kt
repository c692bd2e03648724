// Stand-in for the WebView plugin's host APIs, its error and its callback holders.
package webview

class WebViewError(val code: String, val errorMessage: String?, val details: Any?) : Throwable(errorMessage)

class FileChooserCallbackHolder(val callback: (Result<List<String>>) -> Unit)

class FlutterAssetManager {
    fun getAssetFilePath(name: String) = "flutter_assets/$name"
}

interface AssetManagerApi
class AssetManagerApiImpl : AssetManagerApi

interface DistinguishedNameApi
class DistinguishedNameApiImpl : DistinguishedNameApi

interface WebSettingsApi
class WebSettingsApiImpl : WebSettingsApi

interface WebViewFeatureApi
class WebViewFeatureApiImpl : WebViewFeatureApi
