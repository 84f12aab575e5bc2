/*
 * Runs the camera magnifier and album screens on Robolectric's camera2 shadows, polling for camera
 * state that CameraX sets asynchronously. Touch sequences are packed as flat float lists, and
 * image views are checked through the tag that Glide puts on them.
 */
package com.valmelor.android.camera

import android.hardware.camera2.CameraCharacteristics.*
import android.os.Environment.*
import android.util.*
import android.view.*
import android.widget.*
import androidx.camera.core.CameraSelector.*
import androidx.camera.core.CameraState.Type.OPEN
import androidx.camera.lifecycle.ProcessCameraProvider
import com.tools.box.*
import com.valmelor.android.common.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.*
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CameraTest {
    /**
     * Polls up to 900 times, 10 ms apart with the looper idled, about nine seconds in all, then
     * asserts the condition.
     */
    private fun until(c: () -> Boolean) { repeat(900) { if (!c()) { Thread.sleep(10); idle() } }; assertTrue(c()) }
    /**
     * Floats go in groups of four: action, x, y and a second pointer's x. A positive fourth value
     * adds that pointer at the same y, and events are spaced 20 ms apart.
     */
    private fun View.touch(vararg v: Float) = v.toList().chunked(4).forEachIndexed { i, (a, x, y, x2) ->
        dispatchTouchEvent(MotionEvent.obtain(0, i * 20L, a.toInt(), x, y, 0).apply { if (x2 > 0) shadowOf(this).setPointer2(x2, y) }) }
    private fun ImageView.shows() = getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString()
    /**
     * The public DCIM directory, created if missing, where the tests put the photos that the
     * screens show.
     */
    private val dcim get() = getExternalStoragePublicDirectory(DIRECTORY_DCIM).apply { mkdirs() }

    // The camera magnifier on Robolectric's camera2 shadows; a file put in DCIM stands in for the capture (no JPEG ever arrives).
    @Test
    fun cameraBindsZoomsLightsFlashesSwitchesAndShowsPhoto() {
        val cm = Shadow.extract<ShadowCameraManager>(RuntimeEnvironment.getApplication().getSystemService("camera"))
        // Camera 0 faces back and camera 1 front, as LENS_FACING 1 and 0. Each offers 320x240 and
        // 640x480 in formats 33 to 35, and a zoom ratio from 1 to 4.
        for (id in 0..1) cm.addCamera("$id", ShadowCameraCharacteristics.newCameraCharacteristics().also { with(shadowOf(it)) {
            val m = StreamConfigurationMapBuilder.newBuilder()
            for (f in 33..35) for (w in listOf(320, 640)) m.addOutputSize(f, Size(w, w * 3 / 4))
            set(SCALER_STREAM_CONFIGURATION_MAP, m.build())
            set(LENS_FACING, 1 - id)
            set(SENSOR_ORIENTATION, 90)
            set(INFO_SUPPORTED_HARDWARE_LEVEL, INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(CONTROL_ZOOM_RATIO_RANGE, Range(1f, 4f))
        } })
        // Mounted storage lets the screen use DCIM.
        ShadowEnvironment.setExternalStorageState(MEDIA_MOUNTED)
        val c = Robolectric.buildActivity(CameraMagnifygActivity::class.java).setup()
        val a = c.get()
        val p = ProcessCameraProvider.getInstance(a).get(10, java.util.concurrent.TimeUnit.SECONDS)
        val back = p.getCameraInfo(DEFAULT_BACK_CAMERA)
        // The camera opens asynchronously, so the test polls for OPEN.
        until { back.cameraState.value?.type == OPEN }
        // A log line must show camera 0 with the preview, capture and analysis use cases attached.
        assertTrue(ShadowLog.getLogs().any { l -> listOf("id=0]", "Preview", "ImageCapture", "ImageAnalysis", "now ATTACHED").all { it in l.msg } })
        val zoom = a.findViewById<SeekBar>(R.id.linear_zoom)
        val light = a.findViewById<SeekBar>(R.id.light_zoom)
        val finder = a.findViewById<View>(R.id.viewFinder)
        // A pinch along y 9: one finger goes down at x 100 and a second at 300, they spread to 0
        // and 400, then both lift; action 261 is the second pointer's down and 262 its up.
        finder.touch(0f, 100f, 9f, 0f, 261f, 100f, 9f, 300f, 2f, 50f, 9f, 350f, 2f, 0f, 9f, 400f, 262f, 0f, 9f, 400f, 1f, 0f, 9f, 0f)
        // The pinch sets the zoom bar, and the camera's linear zoom follows at the bar's value
        // over 100.
        assertEquals(33, zoom.progress)
        until { back.zoomState.value!!.linearZoom == .33f }
        // One finger dragged up 100 px from y 300 raises the light above its middle, so the 0 to
        // 255 bar passes 127.
        finder.touch(0f, 9f, 300f, 0f, 2f, 9f, 200f, 0f, 1f, 9f, 200f, 0f)
        assertTrue(light.progress > 127)
        assertEquals(light.progress / 255f, a.window.attributes.screenBrightness, 1e-3f)
        zoom.progress = 50
        until { back.zoomState.value!!.linearZoom == .5f }
        light.progress = 51
        // 51 / 255 = 0.2, written straight to the window brightness.
        assertEquals(.2f, a.window.attributes.screenBrightness, 1e-3f)
        val flash = a.findViewById<ImageView>(R.id.flash_switch_button)
        // Each click moves the flash to the next mode: open, then auto, then stop.
        for (icon in listOf(R.drawable.open_flash, R.drawable.auto_flash, R.drawable.stop_flash)) {
            flash.performClick()
            idle()
            assertEquals(icon, shadowOf(flash.drawable).createdFromResId)
        }
        a.findViewById<View>(R.id.camera_switch_button).performClick()
        until { p.getCameraInfo(DEFAULT_FRONT_CAMERA).cameraState.value?.type == OPEN }
        val photo = File(dcim, "1").apply { writeText("x") }
        // Pausing and resuming makes the screen reload its thumbnail from DCIM, picking up the
        // file just written.
        c.pause().resume()
        val thumb = a.findViewById<ImageView>(R.id.photo_view_button)
        assertTrue(thumb.shows().contains(photo.path))
        thumb.performClick()
        assertEquals(AlbumActivity::class.java.name, a.started())
    }

    // A photo saved after the screen is gone loads no thumbnail.
    @Test
    fun photoSavedAfterLeavingIsIgnored() {
        // The activity is destroyed before the callback runs, and passing means onImageSaved
        // returned without throwing.
        val a = Robolectric.buildActivity(CameraMagnifygActivity::class.java).create().destroy().get()
        // The nested class is built by reflection through its first constructor, given the file
        // and the activity.
        val saved = Class.forName(CameraMagnifygActivity::class.java.name + "\$PhotoSaveCallback").declaredConstructors[0]
            .apply { isAccessible = true }.newInstance(File(dcim, "1"), a) as androidx.camera.core.ImageCapture.OnImageSavedCallback
        saved.onImageSaved(androidx.camera.core.ImageCapture.OutputFileResults(null))
    }

    // The album shows one of two DCIM photos, a fling shows the other, delete removes its file; with none it toasts and finishes.
    @Test
    fun albumShowsFlingsDeletesAndFinishesWhenEmpty() {
        // Two photos with modification times 0 and 9000 ms, and the album opens on a.
        val f = listOf("a", "b").mapIndexed { i, n -> File(dcim, n).apply { writeText(n); setLastModified(i * 9000L) } }
        val a = open<AlbumActivity>()
        val img = a.findViewById<ImageView>(R.id.imageView)
        assertTrue(img.shows().contains(f[0].path))
        // An upward swipe from y 300 to 100 moves to the other photo.
        a.window.decorView.touch(0f, 300f, 9f, 0f, 2f, 200f, 9f, 0f, 1f, 100f, 9f, 0f)
        assertTrue(img.shows().contains(f[1].path))
        a.findViewById<View>(R.id.delete_btn).performClick()
        assertTrue(!f[1].exists() && f[0].exists() && img.shows().contains(f[0].path))
        f[0].delete()
        // With DCIM empty, the album finishes after exactly one toast.
        assertTrue(open<AlbumActivity>().isFinishing && ShadowToast.shownToastCount() == 1)
    }
}
