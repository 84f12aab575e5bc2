/*
 * A full-screen CameraX screen that lets the user zoom, adjust window brightness, switch lens,
 * cycle the flash and take photos. Two seek bars hold the shared settings: the linear-zoom bar
 * drives CameraControl zoom and the light bar drives window brightness, while gesture callbacks
 * from CameraXPreviewViewTouchListener only move those bars and let the bar listeners apply the
 * change. startCamera rebuilds and rebinds preview, capture and analysis every time the lens or
 * flash mode changes, because both are read only when the use cases are built. Saved photos update
 * the album button thumbnail, which is refreshed again on every resume.
 */
package com.valmelor.android.camera

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.PathUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valmelor.android.camera.utils.PhotoRepository
import com.valmelor.android.camera.utils.YuvToRgbConverter
import com.valmelor.android.camera.view.CameraXPreviewViewTouchListener
import com.valmelor.android.camera.view.FocusImageView
import com.valmelor.android.common.ByteStringDecoder
import com.valmelor.android.common.R
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.roundToInt

class CameraMagnifygActivity : AppCompatActivity() {
    // 定义Tag参数，用于日志打印
    companion object {
        /**
         * Log tag used by the save-error callback and the bind-failure log in startCamera.
         */
        private val TAG= ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * Matched in onRequestPermissionsResult so results of any other permission request are
         * ignored.
         */
        private const val REQUEST_CODE_PERMISSIONS = 10

        /**
         * Checked by hasPermissions and passed as-is to requestPermissions in onCreate.
         */
        private val REQUIRED_PERMISSIONS = arrayOf<String>()

        const val DEFAULT_SCALE = 1.0

        const val ZERO_VALUE = 0.0

        // 变焦进度条换算比例
        const val PERCENT_SCALE = 100.0

        // 默认屏幕亮度
        const val DEFAULT_BRIGHTNESS = 0.5f

        // 屏幕亮度调节最大值
        const val MAX_BRIGHTNESS_LEVEL = 255.0
    }


    /**
     * SPUtils key set to true once a permission result arrives; onCreate reads it, defaulting to
     * false, to decide whether the system dialog may be shown again.
     */
    private val permissionKey: String = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())

    private var focusView: FocusImageView? = null
    private var cameraControl: CameraControl? = null
    private var cameraInfo: CameraInfo? = null
    private var imageCapture: ImageCapture? = null
    private var photoViewButton: ImageButton? = null
    // 相机分析参数
    private var rotationDegrees: Int = 0
    /**
     * Allocated on the first processed frame with that frame's size, then reused as the target of
     * every later YUV conversion.
     */
    private lateinit var bitmapBuffer: Bitmap
    private lateinit var yuvConverter: YuvToRgbConverter
    private lateinit var cameraExecutor: ExecutorService
    /**
     * processFrame runs only while this is true; analyzeImage checks it on every frame.
     */
    private var analyzeFrames: Boolean = false

    // 闪光灯开关：0-自动，1-开启，2-关闭
    private var flashMode: Int = ImageCapture.FLASH_MODE_OFF

    // 相机选择器，默认选择后置相机
    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    // 界面控件
    private var viewFinder: PreviewView? = null
    /**
     * Progress is read as a percentage: divided by PERCENT_SCALE it becomes the 0–1 value passed
     * to setLinearZoom.
     */
    private var linearZoomSeekBar: SeekBar? = null
    /**
     * Progress is a level on a 0–255 scale, divided by MAX_BRIGHTNESS_LEVEL to get the window's
     * 0–1 brightness.
     */
    private var lightZoomSeekBar: SeekBar? = null

    /**
     * 设置屏幕亮度
     */
    private fun setScreenBrightness(screenBrightness: Float) {
        val layoutParams = window.attributes
        // Window brightness is a 0–1 fraction that overrides the system setting only for this
        // window, so 0.5 means half brightness while this screen is shown.
        layoutParams.screenBrightness = screenBrightness
        // Writing the attributes back is what applies the change; editing the returned params
        // object alone does not update the window.
        window.attributes = layoutParams
    }

    /**
     * 自定义缩放监听器
     */
    private inner class ZoomCallback : CameraXPreviewViewTouchListener.OnCameraXZoomCallback {
        /**
         * A gesture zoom of 0.37 becomes progress 37; changing the progress fires the linear bar's
         * listener, which is what actually calls setLinearZoom.
         */
        override fun onLinearZoom(zoom: Float) {
            linearZoomSeekBar?.progress = (zoom * PERCENT_SCALE.toFloat()).roundToInt()
        }

        /**
         * A gesture value of 0.4 gives 0.4 × 255 = 102; setting the bar fires its own listener, so
         * the brightness is applied through the bar and again on the next line.
         */
        override fun onLightZoom(zoom: Float) {
            val brightness = (zoom * MAX_BRIGHTNESS_LEVEL.toFloat()).roundToInt()
            lightZoomSeekBar?.progress = brightness
            // Uses the rounded level rather than the raw zoom, so the window value (102 / 255 =
            // 0.4) always matches what the bar shows.
            setScreenBrightness(brightness / MAX_BRIGHTNESS_LEVEL.toFloat())
        }
    }

    /**
     * 拍照保存回调
     */
    private class PhotoSaveCallback(
        private val photoFile: File,
        private val activity: CameraMagnifygActivity
    ) : ImageCapture.OnImageSavedCallback {
        /**
         * Glide.with throws for a destroyed activity, so the thumbnail update is skipped when the
         * save finishes after the screen has closed.
         */
        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
            activity.photoViewButton?.takeUnless { activity.isDestroyed }?.let {
                Glide.with(activity).load(photoFile).into(it)
            }
        }

        /**
         * A failed capture is only logged; the thumbnail keeps its previous image.
         */
        override fun onError(exception: ImageCaptureException) {
            Log.e(TAG, exception.message, exception)
        }
    }

    /**
     * 判断是否已经授予必要权限
     * @return Boolean
     */
    private fun hasPermissions(): Boolean {
        // True only when every listed permission is granted.
        return REQUIRED_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 设置触摸监听器
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        // startCamera calls this after every bind, so each rebind attaches a fresh listener that
        // replaces the previous one on the view.
        val touchListener = CameraXPreviewViewTouchListener(this).apply {
            setZoomListener(ZoomCallback())
        }
        // 设置触摸监听器
        viewFinder?.setOnTouchListener(touchListener)
    }

    /**
     * 获取窗口当前亮度
     */
    private fun getScreenBrightness(): Float {
        val layoutParams = window.attributes
        return layoutParams.screenBrightness
    }

    /**
     * 初始化相机X
     */
    @SuppressLint("RestrictedApi")
    private fun startCamera() {
        // The provider arrives asynchronously; the listener is run on the main executor, so the
        // fields and views it touches are changed on the UI thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        cameraProviderFuture.addListener(
            {
                // Used to bind the lifecycle of cameras to the lifecycle owner
                val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

                // Preview
                val preview = Preview.Builder().build()

                // Bind the preview use case with the view finder
                preview.setSurfaceProvider(viewFinder?.surfaceProvider)

                // ImageCapture
                imageCapture =
                    ImageCapture.Builder()
                        .setFlashMode(flashMode)
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                        .build()

                // Setup image analysis pipeline
                val imageAnalysis =
                    ImageAnalysis.Builder()
                        .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build()
                    .apply {
                        // The analyzer runs on the main executor, which lets processFrame touch
                        // views, but every frame's work also occupies the UI thread.
                        setAnalyzer(ContextCompat.getMainExecutor(this@CameraMagnifygActivity)) { analyzeImage(it) }

                    }

                // unbindAll comes first because this block runs again on each lens or flash
                // change, and the new use cases would otherwise compete with the ones still bound.
                try {
                    // Unbind use cases before rebinding
                    cameraProvider.unbindAll()

                    // Bind use cases to camera
                    val camera = cameraProvider.bindToLifecycle(
                            this,
                            cameraSelector,
                            preview,
                            imageCapture,
                            imageAnalysis)
                    // Replaced on every bind; the zoom bar listener always uses the latest
                    // control, and before the first bind it is null, so zoom changes made then are
                    // dropped.
                    cameraControl = camera.cameraControl
                    cameraInfo = camera.cameraInfo

                    // 设置触摸监听器
                    setupTouchListener()

                }
                catch (e: Exception) {
                    // A bind failure, for example no camera matching the selector, is only logged,
                    // and the touch listener is not attached on that path.
                    Log.e(TAG, ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), e)
                }

            },
            ContextCompat.getMainExecutor(this)
        )
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    /**
     * 分析每帧图像
     */
    private fun analyzeImage(imageProxy: ImageProxy) {
        // Frames that reach here while analyzeFrames is false are left to this check alone;
        // nothing else is done with them.
        if (analyzeFrames) processFrame(imageProxy)
    }

    /**
     * 分析每帧图像
     */
    @SuppressLint("UnsafeExperimentalUsageError", "WrongViewCast", "UnsafeOptInUsageError")
    private fun processFrame(imageProxy: ImageProxy) {
        // Init bitmap buffer
        if (!::bitmapBuffer.isInitialized) {
            // The image rotation and RGB image buffer are initialized only once
            // the analyzer has started running
            rotationDegrees = imageProxy.imageInfo.rotationDegrees
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The message is built but not written anywhere
            val log = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + rotationDegrees

            // ARGB_8888 takes 4 bytes per pixel, so a 640 × 480 frame allocates 1,228,800 bytes
            // once.
            bitmapBuffer = Bitmap.createBitmap(
                imageProxy.width,
                imageProxy.height,
                Bitmap.Config.ARGB_8888
            )
        }

        // use closes the ImageProxy after conversion; with STRATEGY_KEEP_ONLY_LATEST the next
        // frame is delivered only after the current one is released.
        imageProxy.use {
            yuvConverter.convert(imageProxy.image!!,bitmapBuffer)
        }

        val predictionBox: View = findViewById<View>(R.id.box_prediction)
        val layoutParams: ViewGroup.MarginLayoutParams = predictionBox.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = 20
        layoutParams.leftMargin = 30
        layoutParams.width = 400
        layoutParams.height = 500

    }

    /** 拍照 **/
    private fun takePhoto() {
        // Create timestamped output file to hold the image
        val imageCapture = imageCapture ?: return
        // The name starts with the millisecond timestamp, so two captures get distinct files
        // unless they fall within the same millisecond.
        val photoFile = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM)
                .toString() + File.separator + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()),
            System.currentTimeMillis().toString() + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // Create output options object which contains the file
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
            .build()
        // Setup image capture listener which is triggered after photo has
        // been taken
        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(this),
            PhotoSaveCallback(photoFile, this)
        )
    }

    /**
     * Views and listeners are wired before the permission check, so they are ready whenever
     * startCamera's bind completes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // hide status bar
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_camera_main)


        linearZoomSeekBar = findViewById(R.id.linear_zoom)

        lightZoomSeekBar = findViewById(R.id.light_zoom)
        // Fires for user drags and for programmatic changes (ZoomCallback and the initial value
        // below); for example, progress 128 gives 128 / 255 ≈ 0.502.
        lightZoomSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                setScreenBrightness((progress / MAX_BRIGHTNESS_LEVEL).toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // 滑动开始
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // 滑动结束
            }
        })

        viewFinder = findViewById(R.id.viewFinder)
        linearZoomSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress 37 gives 0.37; setLinearZoom expects a value from 0 to 1.
                val linearZoom = (progress / PERCENT_SCALE).toFloat()
                Log.e(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + progress + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + linearZoom + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + cameraControl)
                // Ignored until a camera has been bound, because cameraControl is still null.
                cameraControl?.setLinearZoom(linearZoom)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        val backButton=findViewById<View>(R.id.back)
        backButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
        
        // If the bar is already at 0, no change event fires and the camera keeps its own starting
        // zoom.
        linearZoomSeekBar?.progress = 0
        setScreenBrightness(DEFAULT_BRIGHTNESS)
        // 0.5 × 255 = 127.5 truncates to 127, and the bar listener then sets 127 / 255 ≈ 0.498,
        // replacing the exact 0.5 set just above.
        lightZoomSeekBar?.progress = (DEFAULT_BRIGHTNESS * MAX_BRIGHTNESS_LEVEL).toInt()

        //对焦
        focusView = findViewById(R.id.focus_view)

        // Defaults to false, so the system dialog is offered only until a result has been recorded
        // once.
        val permissionRequested = SPUtils.getInstance().getBoolean(permissionKey)
        // Request camera permissions
        if (hasPermissions()) {
            startCamera()
        } else if (!permissionRequested) {
            ActivityCompat.requestPermissions(
                this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS)
        } else {
            val toastText = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show()
            // Permission is missing after an earlier request, so the screen shows the message and
            // closes instead of asking again.
            finish()
        }

        // Setup the listener for take photo button
        findViewById<ImageButton>(R.id.camera_capture_button).setOnClickListener { takePhoto() }

        // Created before onCreate returns even on the finish() branch, so the shutdown in
        // onDestroy always finds it initialized.
        cameraExecutor = Executors.newSingleThreadExecutor()
        // startCamera's provider listener runs only after onCreate returns, so the converter
        // exists before any frame can reach processFrame.
        yuvConverter = YuvToRgbConverter(this)

        // Setup the listener for switching cameras
        findViewById<ImageButton>(R.id.camera_switch_button).setOnClickListener {
            // Any selector other than the default front camera toggles to front, so the lens
            // alternates back → front → back.
            cameraSelector = if (CameraSelector.DEFAULT_FRONT_CAMERA == cameraSelector) {
                CameraSelector.DEFAULT_BACK_CAMERA
            } else {
                CameraSelector.DEFAULT_FRONT_CAMERA
            }
            // The selector is read only when binding, so a rebind is needed for the switch to take
            // effect.
            startCamera()
        }

        //点击预览操作
        photoViewButton = findViewById(R.id.photo_view_button)
        photoViewButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                startActivity(Intent(this@CameraMagnifygActivity, AlbumActivity::class.java))
            }
        })
        //点击闪光灯
        findViewById<ImageButton>(R.id.flash_switch_button).setOnClickListener {
            // The button cycles the modes OFF → ON → AUTO → OFF and changes the icon to match.
            when (flashMode) {
                ImageCapture.FLASH_MODE_AUTO -> {
                    flashMode = ImageCapture.FLASH_MODE_OFF
                    findViewById<ImageButton>(R.id.flash_switch_button).setImageResource(R.drawable.stop_flash)
                }
                ImageCapture.FLASH_MODE_ON -> {
                    flashMode = ImageCapture.FLASH_MODE_AUTO
                    findViewById<ImageButton>(R.id.flash_switch_button).setImageResource(R.drawable.auto_flash)
                }
                ImageCapture.FLASH_MODE_OFF -> {
                    flashMode = ImageCapture.FLASH_MODE_ON
                    findViewById<ImageButton>(R.id.flash_switch_button).setImageResource(R.drawable.open_flash)
                }
            }
            // Flash mode is set in ImageCapture.Builder, so the capture use case is rebuilt and
            // rebound to apply the new mode.
            startCamera()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults:
        IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request is recorded as made whatever the user chose, so later launches without the
        // permission close instead of prompting again.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            SPUtils.getInstance().put(permissionKey, true)
            if (hasPermissions()) {
                startCamera()
            } else {
                Toast.makeText(this, ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        //检查后的结果再显示图片
        val imagePaths = PhotoRepository.loadPhotoPaths(PathUtils.getExternalDcimPath())
        // The thumbnail shows the last path in the list, so which photo appears depends on the
        // order PhotoRepository returns.
        if (imagePaths.isNotEmpty()) {
            Glide.with(this).load(imagePaths[imagePaths.size - 1]).apply(
                RequestOptions.circleCropTransform()
            ).into(photoViewButton!!)
        }
        else {
            // With no photos found, a placeholder icon is shown using the same circular crop.
            Glide.with(this).load(R.drawable.camera_ic_photo).apply(
                RequestOptions.circleCropTransform()
            ).into(photoViewButton!!)
        }
    }
}
