/*
 * A single touch listener feeds every event to both a ScaleGestureDetector and a GestureDetector.
 * Each detector keeps its own running value in a field and pushes it to the one registered
 * callback. The drag step divides by the view height that onTouch stores before either detector
 * runs.
 */
package com.valmelor.android.camera.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/** A pinch reports the linear zoom, a vertical drag the brightness, each from 0 to 1. */
class CameraXPreviewViewTouchListener(context: Context) : View.OnTouchListener {

    interface OnCameraXZoomCallback {
        fun onLinearZoom(zoom: Float)
        fun onLightZoom(zoom: Float)
    }

    private var callback: OnCameraXZoomCallback? = null
    private var linearZoom = 0f
    private var light = 0.5f
    private var height = 1

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The step is additive rather than multiplicative: a scaleFactor of 1.1 from 0.3 gives
            // 0.4, and any result past either end is clamped.
            linearZoom = (linearZoom + detector.scaleFactor - 1f).coerceIn(0f, 1f)
            callback?.onLinearZoom(linearZoom)
            return true
        }
    })

    private val dragDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // Skipped while two fingers are down or a pinch runs, so two-finger movement changes
            // only the zoom; scale is fed first, so its state is current here.
            if (e2.pointerCount > 1 || scaleDetector.isInProgress) return false
            // An upward drag gives a positive distanceY, so 100 px up on a 1000 px view moves the
            // light from 0.5 to 0.6.
            light = (light + distanceY / height).coerceIn(0f, 1f)
            callback?.onLightZoom(light)
            return true
        }
    })

    fun setZoomListener(callback: OnCameraXZoomCallback) {
        this.callback = callback
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Kept at least 1, so a view with zero height never divides distanceY by zero.
        height = v.height.coerceAtLeast(1)
        scaleDetector.onTouchEvent(event)
        dragDetector.onTouchEvent(event)
        return true
    }
}
