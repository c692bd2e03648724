/*
 * Checks MultiChannelHandler, whose branch number or constructor shape picks its role for the
 * target: messaging start-up, media listener, uploader, reply adapter, text getter, or a message
 * handler that calls a host API and replies with a list. Helpers build one handler per call and
 * collect what it passes on.
 */
package handlers

import analytics.AnalyticsEventListener
import analytics.AnalyticsEventListener.EventTime
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslCertificate
import android.provider.MediaStore
import android.webkit.WebView
import browser.BrowserPlugin
import com.google.firebase.messaging.FirebaseMessaging
import decoder.DecoderStats
import imagepicker.ImagePickerDelegate
import imagepicker.PickerApiImpl
import imagepicker.PickerApiImpl.ActivityState
import imagepicker.PickerMessages.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.PlaybackMetadata
import player.PlayerListener
import scheduling.WorkUploader
import sharedprefs.SharedPreferencesApi
import sharedprefs.SharedPreferencesPigeonOptions
import source.LoadEventInfo
import source.MediaLoadInfo
import topics.TopicSubscriber
import webview.*
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit

class MultiChannelHandlerTest {
  /**
   * Shuts the executor and waits up to a second so that queued work is finished before done is
   * read.
   */
  fun sync(auto: Boolean, run: Boolean) = TopicSubscriber("a", "b").run {
    syncRunning = run
    MultiChannelHandler(0, FirebaseMessaging(auto)).onSuccess(this)
    executor.shutdown(); executor.awaitTermination(1, TimeUnit.SECONDS); done }
  /**
   * Branch 7 wraps a certificate callback and any other number here wraps a file chooser callback;
   * every result is collected.
   */
  fun rep(s: Int, r: Any?) = mutableListOf<Result<*>>().also { l ->
    MultiChannelHandler(s, if (s == 7) CallbackHolder { l += it } else FileChooserCallbackHolder { l += it }).reply(r) }
  /**
   * Expects exactly one failed result holding a WebViewError, and returns its code, message and
   * details.
   */
  fun err(r: List<Result<*>>) = (r.single().exceptionOrNull() as WebViewError).run { listOf(code, errorMessage, details) }

  @Test fun syncStartsOnlyWhenDue() {
    // Topics are subscribed only when automatic start is enabled and no sync is running.
    assertEquals(listOf("a", "b"), sync(true, false))
    assertEquals(listOf<String>(), sync(false, false))
    assertEquals(listOf<String>(), sync(true, true))
    // The executor is shut before onSuccess runs; with no assertion, the test passes only if the
    // call throws nothing.
    TopicSubscriber().run { executor.shutdown(); MultiChannelHandler(0, FirebaseMessaging(true)).onSuccess(this) }
  }

  @Test fun eventsReachListener() {
    val got = mutableListOf<Any>()
    val l = object : PlayerListener, AnalyticsEventListener {
      override fun onPlaybackMetadataChanged(metadata: PlaybackMetadata) { got += metadata }
      override fun onDecoderStats(stats: DecoderStats) { got += stats }
      override fun onLoadError(loadData: MediaLoadInfo) { got += loadData }
    }
    val m = PlaybackMetadata(); val s = DecoderStats(); val d = MediaLoadInfo()
    // Each constructor shape calls one listener method. The five-argument load form passes on only
    // the MediaLoadInfo.
    MultiChannelHandler(13, m).invoke(l)
    MultiChannelHandler(EventTime(), s).invoke(l)
    MultiChannelHandler(EventTime(), LoadEventInfo(), d, IOException(), false).invoke(l)
    assertEquals(listOf(m, s, d), got)
  }

  @Test fun expiredEventsGo() {
    val e = mutableMapOf("old" to 0L, "new" to Long.MAX_VALUE)
    // The entry stamped 0 is removed and the one at Long.MAX_VALUE stays.
    assertNull(MultiChannelHandler(0, WorkUploader(WorkUploader.EventStore(e))).execute())
    assertEquals(setOf("new"), e.keys)
  }

  @Test fun certificateReply() {
    // A three-part reply becomes an error built from those parts, and [null] becomes success with
    // Unit. A reply that is not a list gives channel-error.
    assertEquals(listOf("c", "m", "d"), err(rep(7, listOf("c", "m", "d"))))
    assertEquals(Unit, rep(7, listOf(null)).single().getOrThrow())
    assertEquals("channel-error", err(rep(7, 0))[0])
  }

  @Test fun fileChooserReply() {
    // Unlike the certificate reply, [null] means no paths came back, so it gives null-error.
    assertEquals(listOf("c", "m", null), err(rep(6, listOf("c", "m", null))))
    assertEquals("null-error", err(rep(6, listOf(null)))[0])
    assertEquals(listOf("p"), rep(6, listOf(listOf("p"))).single().getOrThrow())
    assertEquals("channel-error", err(rep(6, 0))[0])
  }

  @Test fun textFromSourceOrFunction() {
    assertEquals("t", MultiChannelHandler(0, TextSource(StringBuilder("t"))).get())
    assertEquals("u", MultiChannelHandler(1, { "u" }).get())
  }
}

@RunWith(RobolectricTestRunner::class)
class MultiChannelHandlerAndroidTest {
  val app = RuntimeEnvironment.getApplication()
  /**
   * Sends the arguments to branch s as one ArrayList and collects each reply. An empty list means
   * no reply yet.
   */
  fun on(s: Int, api: Any, vararg a: Any?) = mutableListOf<List<Any?>>().also { r ->
    MultiChannelHandler(s, api).onMessage(arrayListOf(*a), { r += it }) }
  fun pick(api: Any, photo: Boolean, multi: Boolean) =
    on(3, api, MediaSelectionOptions(ImageSelectionOptions()), MediaRequestType(photo, multi))

  @Test fun pickMedia() {
    val a = Robolectric.buildActivity(Activity::class.java).setup().get()
    val d = ImagePickerDelegate(a)
    val api = PickerApiImpl(ActivityState(a, d))
    // Photos use the system image picker, with the max-count extra present only for multi. Other
    // media use GET_CONTENT limited to video and image types, with EXTRA_ALLOW_MULTIPLE set to
    // multi.
    for ((photo, multi) in listOf(true to false, true to true, false to true)) {
      val r = pick(api, photo, multi)
      val i = shadowOf(a).nextStartedActivityForResult
      assertEquals(2347, i.requestCode)
      val x = i.intent
      assertEquals(if (photo) MediaStore.ACTION_PICK_IMAGES else Intent.ACTION_GET_CONTENT, x.action)
      if (!photo) assertEquals(listOf("video/*", "image/*"), x.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)?.toList())
      assertEquals(multi, if (photo) x.hasExtra(MediaStore.EXTRA_PICK_IMAGES_MAX) else x.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
      // A single returned URI becomes the reply [[uri]] even when multi is true.
      d.onActivityResult(2347, Activity.RESULT_OK, Intent().setData(Uri.parse("content://m/$multi")))
      assertEquals(listOf(listOf(listOf("content://m/$multi"))), r)
    }
    val noAct = listOf("no_activity", "image_picker plugin requires a foreground activity.", null)
    assertEquals(noAct, pick(PickerApiImpl(null), true, false).single())
    assertEquals(noAct, pick(PickerApiImpl(ActivityState(null, d)), true, false).single())
    // No activity result is delivered, so this pick stays pending with no reply and the next pick
    // gets already_active.
    assertTrue(pick(api, true, false).isEmpty())
    assertEquals("already_active", pick(api, true, false).single()[0])
  }

  @Test fun readPreferences() {
    app.getSharedPreferences("f", 0).edit().putString("k", "v").putInt("n", 1).commit()
    val api = SharedPreferencesApi(app)
    assertEquals(listOf(mapOf("k" to "v", "n" to 1)), on(4, api, "f", SharedPreferencesPigeonOptions()).single())
    // A name containing a slash is refused with invalid_file_name, a message that mentions the
    // name, and the name as details.
    val e = on(4, api, "a/b", SharedPreferencesPigeonOptions()).single()
    assertEquals(listOf("invalid_file_name", "a/b"), listOf(e[0], e[2]))
    assertTrue((e[1] as String).contains("a/b"))
  }

  @Test fun closeBrowser() {
    // Branch 5 takes no arguments, replies [null] and sends one broadcast.
    assertEquals(listOf(listOf(null)), on(5, BrowserPlugin(app)))
    assertEquals("close action", shadowOf(app).broadcastIntents.single().action)
  }

  @Test fun assetPath() = assertEquals(listOf("flutter_assets/a.png"), on(8, AssetManagerApiImpl(), FlutterAssetManager(), "a.png").single())

  @Test fun distinguishedName() {
    val n = SslCertificate("CN=a", "CN=b", null as Date?, null).DName("CN=x, O=y")
    assertEquals(listOf("CN=x, O=y"), on(9, DistinguishedNameApiImpl(), n).single())
  }

  @Test fun userGesture() {
    val s = WebView(app).settings
    assertEquals(listOf(null), on(11, WebSettingsApiImpl(), s, false).single())
    assertFalse(s.mediaPlaybackRequiresUserGesture)
  }

  @Test fun featureSupported() = assertEquals(listOf(true), on(12, WebViewFeatureApiImpl(), "FORCE_DARK").single())

  @Test fun apiNotImplRepliesError() {
    // When the API is not the expected implementation, the cast fails and the reply is wrapError's
    // list: simple name, toString, and a cause and stack trace text.
    val e = on(8, object : AssetManagerApi {}, FlutterAssetManager(), "a").single()
    assertEquals("ClassCastException", e[0])
    assertTrue((e[1] as String).startsWith("java.lang.ClassCastException"))
    assertTrue((e[2] as String).startsWith("Cause: null, Stacktrace: java.lang.ClassCastException"))
  }
}
