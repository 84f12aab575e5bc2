/*
 * Converts pixel by pixel with the BT.601 limited-range formula. Each plane is read through its
 * row and pixel strides, and one chroma sample is shared by each 2×2 block.
 */
package com.valmelor.android.camera.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.Image

/** Turns a YUV_420_888 image into the pixels of an ARGB_8888 bitmap of the same size. */
class YuvToRgbConverter(context: Context) {

    fun convert(image: Image, output: Bitmap) {
        val (yPlane, uPlane, vPlane) = image.planes
        val width = image.width
        val height = image.height
        // The output bitmap must be mutable and at least width by height, because setPixels writes
        // the whole frame.
        val pixels = IntArray(width * height)
        for (row in 0 until height) {
            for (col in 0 until width) {
                val y = (yPlane.buffer.get(row * yPlane.rowStride + col * yPlane.pixelStride).toInt() and 0xFF) - 16
                val chroma = (row / 2) * uPlane.rowStride + (col / 2) * uPlane.pixelStride
                val u = (uPlane.buffer.get(chroma).toInt() and 0xFF) - 128
                val v = (vPlane.buffer.get((row / 2) * vPlane.rowStride + (col / 2) * vPlane.pixelStride).toInt() and 0xFF) - 128
                // For example, Y 16 with U and V at 128 gives c 0, which is black. Y 235 gives c
                // about 255, which is white; negative luma is clamped to 0 first.
                val c = 1.164f * y.coerceAtLeast(0)
                val r = (c + 1.596f * v).toInt().coerceIn(0, 255)
                val g = (c - 0.813f * v - 0.391f * u).toInt().coerceIn(0, 255)
                val b = (c + 2.018f * u).toInt().coerceIn(0, 255)
                pixels[row * width + col] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        output.setPixels(pixels, 0, width, 0, 0, width, height)
    }
}
