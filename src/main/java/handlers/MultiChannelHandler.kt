/*
 * Acts as one callback object for several unrelated interfaces. The selector fixed at construction
 * tells the shared methods (invoke, reply, get, onMessage) which body to run, and the delegate
 * holds that body's target. onMessage is the host side of several message-channel handlers: it
 * unpacks positional arguments from the message list, calls the plugin or platform API, and
 * replies with a list. That list holds either the single result or a code, message and details
 * triple for an error. reply decodes answers from the Dart side into error dispatches or a Kotlin
 * Result for a stored callback.
 */
package handlers

import analytics.AnalyticsEventListener
import android.content.Intent
import android.net.http.SslCertificate
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.webkit.WebSettings

import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

import browser.BrowserMessages
import browser.BrowserPlugin
import com.google.firebase.messaging.FirebaseMessaging
import decoder.DecoderStats
import flutterbridge.MessageChannel
import flutterbridge.ReplySink
import guard.SyncGuard
import imagepicker.ImagePickerDelegate
import imagepicker.ListReplyResult
import imagepicker.PickerApiImpl
import imagepicker.PickerLimits
import imagepicker.PickerMessages
import listeners.ListenerList
import mediapicker.VisualMediaRequest
import pigeonerrors.ChannelErrorReporter
import player.PlaybackMetadata
import player.PlayerListener
import providers.ValueProvider
import scheduling.WorkUploader
import sdkext.SdkExtensionInfo
import sharedprefs.PreferencesError
import sharedprefs.SharedPreferencesApi
import sharedprefs.SharedPreferencesPigeonOptions
import source.LoadEventInfo
import source.MediaLoadInfo
import tasks.SuccessListener
import topics.TopicSubscriber
import unnamed.ErrorDispatch
import webkit.FeatureSupport
import webview.AssetManagerApi
import webview.AssetManagerApiImpl
import webview.DistinguishedNameApi
import webview.DistinguishedNameApiImpl
import webview.FileChooserCallbackHolder
import webview.FlutterAssetManager
import webview.WebSettingsApi
import webview.WebSettingsApiImpl
import webview.WebViewError
import webview.WebViewFeatureApi
import webview.WebViewFeatureApiImpl

import java.io.IOException

// Shared callback implementation; the selector picks which handler body runs.
class MultiChannelHandler(
  val selector: Int,
  val delegate: Any?
): ValueProvider<Any?>, SuccessListener<Any?>, MessageChannel.MessageHandler<Any?>, SyncGuard.Section<Any?>, MessageChannel.Reply<Any?>, ListenerList.Event<Any?>
{
  /**
   * Keeps only the load data, under selector 15, which invoke sends to the load-error branch. The
   * other arguments are not stored.
   */
  constructor(
	eventTime: AnalyticsEventListener.EventTime,
	loadInfo: LoadEventInfo,
	loadData: MediaLoadInfo,
	error: IOException,
	wasCanceled: Boolean
  ) : this(15, loadData)

  /**
   * Keeps only the decoder statistics, under selector 14.
   */
  constructor(eventTime: AnalyticsEventListener.EventTime, stats: DecoderStats) : this(14, stats)

  /**
   * Starts an immediate sync (delay 0) when the store has a pending operation, no sync is running,
   * and automatic start is enabled on the messaging instance. syncRunning is read under the
   * subscriber's own monitor.
   */
  override fun onSuccess(result: Any?) {
	val messaging = delegate as FirebaseMessaging
	val subscriber = result as TopicSubscriber
	if (messaging.autoInit.isEnabled() && subscriber.store.nextOperation() != null) {
	  val running = synchronized(subscriber) {
		subscriber.syncRunning
	  }
	  if (!running) {
		subscriber.scheduleSync(0L)
		return
	  }
	}
  }

  /**
   * Passes the stored payload to one listener. Selector 13 sends playback metadata, 14 sends
   * decoder stats, and any other value, such as 15, sends a load error.
   */
  override fun invoke(listener: Any?) {
	when(selector)
	{
	  13 -> {
		val metadata = delegate as PlaybackMetadata
		(listener as PlayerListener).onPlaybackMetadataChanged(metadata)
	  }
	  14 -> {
		val stats = delegate as DecoderStats
		(listener as AnalyticsEventListener).onDecoderStats(stats)
	  }
	  else -> {
		val loadData = delegate as MediaLoadInfo
		(listener as AnalyticsEventListener).onLoadError(loadData)
	  }
	}
  }

  /**
   * Cleans up the uploader's event store and returns null, since this section produces no value.
   */
  override fun execute(): Any?
  {
	val uploader = delegate as WorkUploader
	uploader.eventStore.cleanUp()
	return null
  }

  /**
   * Decodes an answer from the Dart side. A list of more than one element is an error whose first
   * three entries are code, message and details, and any shorter list is a success. A value that
   * is not a list means the channel could not be reached.
   */
  override fun reply(
	result: Any?
  ) {
	val kind = selector
	val target = delegate
  	when(kind) {
	  7 -> {
		val callback =
		  (target as CallbackHolder).callback
		if (result is List<*>) {
		  if (result.size > 1) {
			val code = result[0] as String
			val message = result[1] as String
			val details = result[2] as String?
			ErrorDispatch.dispatch(
			  WebViewError(code, message, details),
			  "Certificate",
			  callback
			)
		  } else {
			callback.invoke(Result.success(Unit))
		  }
		} else {
		  // The message names the exact channel that could not be reached.
		  ChannelErrorReporter.report(
			"channel-error",
			"Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.Certificate.pigeon_newInstance'.",
			"",
			"Certificate",
			callback
		  )
		}
	  }
	  else -> {
		// The callback always gets a Kotlin Result: a failure for error lists, null payloads and
		// channel failures, and a success holding the string list otherwise.
		val callback: (Result<List<String>>) -> Unit =
		  (target as FileChooserCallbackHolder).callback
		if (result is List<*>) {
		  if (result.size > 1) {
			val code = result[0] as String
			val message = result[1] as String
			val details = result[2] as String?
			callback.invoke(Result.failure(WebViewError(code, message, details)))
		  } else if (result[0] == null) {
			// Empty API response when we expected a non-null type
			callback.invoke(
			  Result.failure(
				WebViewError(
				  "null-error",
				  "Flutter api returned null value for non-null return value.",
				  ""
				)
			  )
			)
		  } else {
			// Reached only for a one-element list whose entry is not null; that entry is taken as
			// the list of strings.
			val output =
			  result[0] as List<String>
			callback.invoke(Result.success(output))
		  }
		} else {
		  callback.invoke(
			Result.failure(
			  WebViewError(
				"channel-error",
				"Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onShowFileChooser'.",
				""
			  )
			)
		  )
		}
	  }
  	}
  }

  /**
   * Selector 0 reads from a TextSource and any other value reads from a plain function. Either way
   * the result is cast to String, so a value of another type throws.
   */
  override fun get(): Any? {
	val kind = selector
	val target = delegate
  	when(kind)
	{
	  0 -> {
		val source = target as TextSource
		return source.invoke() as String
	  }
	  else -> {
		val supplier = target as () -> Any?
		return supplier.invoke() as String
	  }
	}
  }

  override fun onMessage(message: Any?, reply: ReplySink) {
	when(selector)
	{
	  3 -> {
		val api = delegate as PickerMessages.Api
		val wrapped: MutableList<Any?> = ArrayList()
		val args =
		  message as ArrayList<*>
		val optionsArg =
		  args[0] as PickerMessages.MediaSelectionOptions
		val requestTypeArg =
		  args[1] as PickerMessages.MediaRequestType

		// The wrapper pairs the reply list with the reply sink and is handed to the picker
		// delegate as the pending result, so the reply can arrive after this method returns.
		val result = ListReplyResult(wrapped, reply)
		val state = (api as PickerApiImpl).activityState
		val pickerDelegate: ImagePickerDelegate? =
		  if (state != null && state.activity != null) state.delegate else null
		// Without both an activity state and a live activity there is nowhere to start the picker,
		// so the call fails at once with no_activity.
		if (pickerDelegate == null) {
		  result.error(
			PickerMessages.PickerError(
			  "no_activity",
			  "image_picker plugin requires a foreground activity."
			)
		  )
		} else if (!pickerDelegate.setPendingResult(optionsArg.imageOptions, null, result)) {
		  // A false return from setPendingResult means another request is already pending; that
		  // request stays in place and this call gets an already-active error.
		  ImagePickerDelegate.finishWithAlreadyActiveError(result)
		} else {
		  val activity = pickerDelegate.activity
		  val intent: Intent
		  if (requestTypeArg.usePhotoPicker) {
			val allowMultiple = requestTypeArg.allowMultiple
			val noLimit = Int.MAX_VALUE
			val mediaType = PickVisualMedia.ImageAndVideo
			// Multiple selection uses the multi-item contract sized from the requested options.
			// Single selection uses the one-item contract and fills the same request fields.
			if (allowMultiple) {
			  val maxItems = PickerLimits.maxItems(requestTypeArg)
			  val contract = PickMultipleVisualMedia(maxItems)
			  val sdkInt = Build.VERSION.SDK_INT
			  // The system limit is queried only on API 33 and up, or API 30 and up with extension
			  // version 2 or more; on other devices the limit is Int.MAX_VALUE.
			  val limit =
				if (sdkInt >= 33 || sdkInt >= 30 && SdkExtensionInfo.extensionVersion() >= 2) MediaStore.getPickImagesMaxLimit()
				else noLimit
			  val defaultTab = PickVisualMedia.DefaultTab.PhotosTab
			  val request = VisualMediaRequest()
			  request.mediaType = mediaType
			  request.maxItems = limit
			  request.defaultTab = defaultTab
			  intent = contract.createIntent(activity, request)
			} else {
			  val contract = PickVisualMedia()
			  val sdkInt = Build.VERSION.SDK_INT
			  val limit =
				if (sdkInt >= 33 || sdkInt >= 30 && SdkExtensionInfo.extensionVersion() >= 2) MediaStore.getPickImagesMaxLimit()
				else noLimit
			  val defaultTab = PickVisualMedia.DefaultTab.PhotosTab
			  val request = VisualMediaRequest()
			  request.mediaType = mediaType
			  request.maxItems = limit
			  request.defaultTab = defaultTab
			  intent = contract.createIntent(activity, request)
			}
		  } else {
			// Without the photo picker, falls back to a generic content chooser narrowed to video and
			// image types, and passes allowMultiple through.
			intent = Intent("android.intent.action.GET_CONTENT")
			intent.setType("*/*")
			intent.putExtra(
			  Intent.EXTRA_MIME_TYPES,
			  arrayOf("video/*", "image/*")
			)
			intent.putExtra(
			  Intent.EXTRA_ALLOW_MULTIPLE, requestTypeArg.allowMultiple
			)
		  }
		  // Returns at once; the picker's answer is delivered later through the pending result set
		  // above.
		  activity.startActivityForResult(intent, 2347)
		}
	  }
	  4 -> {
		val api = delegate as SharedPreferencesApi
		var wrapped: List<Any?>
		val args =
		  message as List<Any?>
		val fileNameArg =
		  args[0] as String
		val optionsArg =
		  args[1] as SharedPreferencesPigeonOptions
		// On success the reply is a one-element list holding readAll's map. A PreferencesError
		// becomes its code, message and details, and any other throwable becomes its class name,
		// its text, and its cause with the stack trace.
		try {
		  wrapped = listOf(api.readAll(fileNameArg, optionsArg))
		} catch (exception: Throwable) {
		  wrapped = if (exception is PreferencesError) {
			listOf(exception.code, exception.message, exception.details)
		  } else {
			listOf(
			  exception.javaClass.simpleName,
			  exception.toString(),
			  "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
			)
		  }
		}
		reply.reply(wrapped)
	  }
	  5 -> {
		val api = delegate as BrowserMessages.Api
		var wrapped: ArrayList<Any?> = ArrayList()
		try {
		  val context = (api as BrowserPlugin).context
		  val closeDialogIntent = Intent("close action")
		  // The broadcast carries only the action string; on success the reply is a single null.
		  context.sendBroadcast(closeDialogIntent)
		  wrapped.add(0, null)
		} catch (exception: Throwable) {
		  // Error wrapping here is left to the messages class instead of being built inline.
		  wrapped = BrowserMessages.wrapError(exception)
		}
		reply.reply(wrapped)
	  }
	  8 -> {
		val api = delegate as AssetManagerApi
		var wrapped: List<Any?>
		val args = message as List<Any?>
		val pigeon_instanceArg = args[0] as FlutterAssetManager
		val nameArg = args[1] as String
		try {
		  // The cast throws a ClassCastException for any other implementation, and the catch below
		  // turns that into an error reply. The file path comes from the asset manager passed as
		  // the first argument.
		  api as AssetManagerApiImpl
		  wrapped = listOf(pigeon_instanceArg.getAssetFilePath(nameArg))
		} catch (exception: Throwable) {
		  // A WebViewError keeps its own code, message and details; any other throwable is
		  // reported by class name, text, and cause with stack trace.
		  wrapped = if (exception is WebViewError) {
			listOf(exception.code, exception.errorMessage, exception.details)
		  } else {
			listOf(
			  exception.javaClass.simpleName,
			  exception.toString(),
			  "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
			)
		  }
		}
		reply.reply(wrapped)
	  }
	  9 -> {
		val api = delegate as DistinguishedNameApi
		var wrapped: List<Any?>
		val args =
		  message as List<Any?>
		val pigeon_identifierArg =
		  args[0] as SslCertificate.DName
		try {
		  api as DistinguishedNameApiImpl
		  // Replies with the distinguished name string of the certificate name passed as the first
		  // argument.
		  wrapped = listOf(pigeon_identifierArg.dName)
		} catch (exception: Throwable) {
		  wrapped = if (exception is WebViewError) {
			listOf(exception.code, exception.errorMessage, exception.details)
		  } else {
			listOf(
			  exception.javaClass.simpleName,
			  exception.toString(),
			  "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
			)
		  }
		}
		reply.reply(wrapped)
	  }
	  11 -> {
		val api = delegate as WebSettingsApi
		var wrapped: List<Any?>
		val args =
		  message as List<Any?>
		val pigeon_identifierArg =
		  args[0] as WebSettings
		val flagArg = args[1] as Boolean
		try {
		  api as WebSettingsApiImpl
		  // The setter has no result, so success is a one-element list holding null.
		  pigeon_identifierArg.setMediaPlaybackRequiresUserGesture(flagArg)
		  wrapped = listOf(null)
		} catch (exception: Throwable) {
		  wrapped = if (exception is WebViewError) {
			listOf(exception.code, exception.errorMessage, exception.details)
		  } else {
			listOf(
			  exception.javaClass.simpleName,
			  exception.toString(),
			  "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
			)
		  }
		}
		reply.reply(wrapped)
	  }
	  else -> {
		val api = delegate as WebViewFeatureApi
		var wrapped: List<Any?>
		val args =
		  message as List<Any?>
		val featureArg =
		  args[0] as String
		try {
		  api as WebViewFeatureApiImpl
		  // Replies with a one-element list holding whether the named WebView feature is
		  // supported.
		  wrapped = listOf(FeatureSupport.isSupported(featureArg))
		} catch (exception: Throwable) {
		  wrapped = if (exception is WebViewError) {
			listOf(exception.code, exception.errorMessage, exception.details)
		  } else {
			listOf(
			  exception.javaClass.simpleName,
			  exception.toString(),
			  "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
			)
		  }
		}
		reply.reply(wrapped)
	  }
	}
  }
}
