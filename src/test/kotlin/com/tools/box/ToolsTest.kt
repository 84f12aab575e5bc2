/*
 * Tests each single-screen tool. Two shadow classes change the camera for the magnifier tests,
 * only where @Config names them: one fixes the maximum zoom, and the other makes opening the
 * camera return null. Other tests set system features, sensors or intent extras before building
 * the activity, then act on views and read the result.
 */
package com.tools.box

import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import com.tools.box.tools.EatActivity
import com.tools.box.tools.JiShuQiActivity
import com.tools.box.tools.LightActivity
import com.tools.box.tools.MD5Activity
import com.tools.box.utils.CameraPreviewUtils
import com.tools.box.utils.MarqueeViewLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The host's camera reports 30 zoom levels. */
@Implements(Camera.Parameters::class)
class ShadowZoomParameters {
    /**
     * With this maximum, seek bar progress 45 yields zoom 15 in the magnifier test.
     */
    @Implementation
    fun getMaxZoom() = 30
}

/** The camera is in use by another app. */
@Implements(Camera::class)
class ShadowBusyCamera {
    companion object {
        /**
         * JvmStatic makes open a static method, matching the static Camera.open it replaces.
         */
        @JvmStatic
        @Implementation
        fun open(): Camera? = null
    }
}

/** The single-screen tools. */
@RunWith(RobolectricTestRunner::class)
class ToolsTest {

    @Test
    fun magnifierWithoutCameraToastsAndFinishes() {
        // No camera feature is set here, unlike the next tests, so the screen toasts and finishes.
        val activity = open<MagnifyingActivity>()
        assertEquals("暂未监测到手机相机", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(shadows = [ShadowZoomParameters::class])
    fun magnifierShowsPreviewAndZooms() {
        // Set before the activity is built, since the preview is added during setup.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        val controller = Robolectric.buildActivity(MagnifyingActivity::class.java).setup()
        val activity = controller.get()
        val preview = activity.findViewById<FrameLayout>(R.id.camera_layout).getChildAt(0) as CameraPreviewUtils
        activity.findViewById<SeekBar>(R.id.seek_bar).progress = 45
        assertEquals(15, preview.camera.parameters.zoom)
        // Destroying the activity must release the camera.
        controller.destroy()
        assertTrue(shadowOf(preview.camera).isReleased)
    }

    @Test
    @Config(shadows = [ShadowBusyCamera::class])
    fun magnifierOpensWithTheCameraBusy() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        // With the feature present but open returning null, no preview is added to camera_layout.
        assertEquals(0, open<MagnifyingActivity>().findViewById<FrameLayout>(R.id.camera_layout).childCount)
    }

    @Test
    fun marqueeScrollsTheGivenTextOnly() {
        // A null extra leaves the label empty and still, while a text must move it within one
        // second of clock time.
        for (text in listOf("你好", null)) {
            val activity = open<TextLoopActivity>(Intent().putExtra("inputText", text))
            val label = activity.findViewById<MarqueeViewLayout>(R.id.marqueeView).find<TextView>()!!
            val start = label.translationX
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(text ?: "", label.text.toString())
            if (text == null) assertEquals(start, label.translationX) else assertNotEquals(start, label.translationX)
        }
    }

    @Test
    fun eatLoadsItsUrlWithJavaScript() {
        val web = open<EatActivity>(Intent().putExtra(EatActivity.getKeyExtra(), "https://eat.test/")).findViewById<WebView>(R.id.webview)
        assertEquals("https://eat.test/", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
    }

    @Test
    fun counterCounts() {
        val activity = open<JiShuQiActivity>()
        val number = activity.findViewById<TextView>(R.id.textview)
        // Each pair is one click and the count expected after it, and reset returns the count to 0
        // from any value.
        for ((button, expected) in listOf(R.id.add to "1", R.id.add to "2", R.id.remove to "1", R.id.reset_tv to "0")) {
            activity.findViewById<TextView>(button).performClick()
            assertEquals(expected, number.text.toString())
        }
    }

    @Test
    fun lightMeterShowsReadingsUntilDestroyed() {
        // The light sensor is added before the build, so the activity finds it when it registers.
        val light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)).addSensor(light)
        val controller = org.robolectric.Robolectric.buildActivity(LightActivity::class.java).setup()
        val activity = controller.get()
        val sensors = shadowOf(activity.sensorManager)
        assertTrue(sensors.hasListener(activity, light))
        // One reading of 123 must show with one decimal place.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, floatArrayOf(123f)).build())
        assertEquals("当前光线强度：123.0", activity.findViewById<TextView>(R.id.light_tv).text.toString())
        controller.destroy()
        // After destroy the activity has no listener on any sensor.
        assertFalse(sensors.hasListener(activity))
    }

    @Test
    fun md5HashesAndClears() {
        val activity = open<MD5Activity>()
        val edit = activity.findViewById<EditText>(R.id.edit)
        val result = activity.findViewById<TextView>(R.id.result)
        edit.setText("abc")
        activity.findViewById<TextView>(R.id.btn).performClick()
        // The lowercase hex MD5 digest of abc.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", result.text.toString())
        activity.findViewById<TextView>(R.id.clear).performClick()
        // The two texts are concatenated, so the check passes only if both fields are empty.
        assertEquals("", edit.text.toString() + result.text)
    }
}
