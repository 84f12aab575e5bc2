/*
 * Shows a live preview from an already open Camera on a SurfaceView, registering itself as the
 * callback of its own surface holder. When the surface is created it sets auto focus, picks a 0 or
 * 90 degree rotation from the screen orientation and starts the preview. A surface change stops
 * and restarts the preview, and destroying the surface stops it. A touch down asks the camera to
 * autofocus, while opening and releasing the camera stay with the caller.
 */
package com.tools.box.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.hardware.Camera
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.io.IOException

@SuppressLint("ViewConstructor")
class CameraPreviewUtils(context: Context, val camera: Camera) : SurfaceView(context),
    SurfaceHolder.Callback {

    private val tag = "CameraPreviewUtils==="
    private val surfaceHolder: SurfaceHolder

    init {
        surfaceHolder = holder
        surfaceHolder.run {
            addCallback(this@CameraPreviewUtils)
            setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            camera.run {
                val mParameters = parameters
                mParameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO

                // 设置竖屏显示
                val configuration = resources.configuration
                // Landscape keeps the camera's native orientation; portrait rotates both the
                // on-screen preview and saved pictures by 90 degrees, so an upright phone gets
                // setDisplayOrientation(90).
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mParameters["orientation"] = "landscape"
                    setDisplayOrientation(0)
                    mParameters.setRotation(0)
                } else {
                    mParameters["orientation"] = "portrait"
                    setDisplayOrientation(90)
                    mParameters.setRotation(90)
                }
                // getParameters returns a copy, so the edits above only apply once written back
                // here, before the preview starts.
                parameters = mParameters

                setPreviewDisplay(holder)
                startPreview()
            }
        } catch (e: IOException) {
            Log.e(tag, "Error setting camera preview: " + e.message)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // surface 销毁后停止预览，surface 重新创建时再开始
        try {
            camera.stopPreview()
        } catch (e: Exception) {
            // 忽略：相机已释放
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // 在更改预览大小或旋转预览之前，请确保停止预览
        if (surfaceHolder.surface == null) {
            // With no surface there is nothing to show the preview on, so the change is ignored.
            return
        }
        // 尝试停止预览
        try {
            camera.stopPreview()
        } catch (e: Exception) {
            // 忽略：试图停止不存在的预览
        }
        try {
            camera.run {
                setPreviewDisplay(surfaceHolder)
                startPreview()
            }
        } catch (e: Exception) {
            Log.e(tag, "Error starting camera preview: " + e.message)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        //获取事件
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // 实现对焦
            camera.run {
                autoFocus(null)
            }
        }
        // Returning true consumes every event, so later events of the same gesture keep reaching
        // this view.
        return true
    }
}
