/*
 * Turns the camera preview into a magnifier: initView checks for a camera, opens it, adds the
 * preview to cameraLayout and maps SeekBar progress onto zoom levels. The camera stays in a field
 * until onDestroy releases it.
 */
package com.tools.box

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.tools.box.databinding.ActivityMagnifyingBinding
import com.tools.box.utils.CameraPreviewUtils

/**
 * 放大镜实现是获取后置摄像头的预览流，并将其显示在屏幕上。
 */
class MagnifyingActivity : AppCompatActivity() {
    private var camera: Camera? = null
    private var binding: ActivityMagnifyingBinding? = null
    private var zoomStep = 0
    private var maxZoom = 0

    private fun initView() {
        if (!hasCamera(this)) {
            Toast.makeText(this, "暂未监测到手机相机", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // 添加摄像头预览
        camera = openCamera()
        val preview = camera?.let { CameraPreviewUtils(this, it) }
        binding?.apply {
            if (preview != null) {
                cameraLayout.addView(preview)
            }
            // 获取摄像头参数
            val parameters = camera?.parameters ?: return
            // 判断摄像头是否支持变焦
            maxZoom = parameters.maxZoom
            // zoomStep is progress units per zoom level: with maxZoom 30 it is 100 / 30 = 3. If
            // maxZoom exceeds 100, integer division gives 0 and the listener never changes the
            // zoom.
            if (maxZoom > 0) {
                zoomStep = 100 / maxZoom
            }
            //设置seekBar拖动事件
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Progress maps to progress / zoomStep. With zoomStep 3, progress 89 gives
                    // level 29, but 90 gives 30, which is not below maxZoom, so the previous level
                    // stays. The parameters are reapplied and autofocus runs either way.
                    if (zoomStep > 0 && progress / zoomStep < maxZoom) {
                        parameters.zoom = progress / zoomStep
                    }
                    camera?.parameters = parameters
                    camera?.autoFocus(null)
                }

                override fun onStartTrackingTouch(bar: SeekBar?) {
                }

                override fun onStopTrackingTouch(bar: SeekBar?) {
                }
            })
        }
    }

    private fun hasCamera(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMagnifyingBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        camera?.release()
    }

    /**
     * Any exception from Camera.open becomes null, so initView adds no preview and sets no SeekBar
     * listener.
     */
    fun openCamera(): Camera? {
        return try {
            Camera.open()
        } catch (e: Exception) {
            null
        }
    }
}
