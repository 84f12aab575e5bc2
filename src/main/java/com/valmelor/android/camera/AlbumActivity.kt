/*
 * Shows the image files that PhotoRepository lists under a folder of the public DCIM directory
 * full-screen, one at a time, with horizontal flings to move between them and a button that
 * deletes the shown file. The path list and currentIndex are shared state: onCreate and onResume
 * rebuild the list, the fling listener moves the index within it, and deleteCurrentImage removes
 * an entry and picks a neighbour. Every display goes through Glide into the same ImageView. When
 * the list is empty, at start or after a delete, a toast is shown and the activity finishes.
 */
package com.valmelor.android.camera

import android.os.Bundle
import android.os.Environment
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.valmelor.android.camera.utils.PhotoRepository
import com.valmelor.android.common.ByteStringDecoder
import com.valmelor.android.common.R
import java.io.File

class AlbumActivity : AppCompatActivity() {
    private var imageView: ImageView? = null
    private var deleteButton: ImageButton? = null
    private var imagePaths: List<String> = arrayListOf()
    /**
     * Only flings and deletes change this; reloading the list in onResume keeps its value.
     */
    private var currentIndex: Int = 0

    private var gestureDetector: GestureDetector? = null

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Positive when the finger moved left: going from x 300 to x 100 gives 200, which
            // advances to the next image, while a move to the right goes back; either end of the
            // list stops the move.
            val deltaX = e1.x - e2.x
            if (deltaX > 0) {
                if (currentIndex == imagePaths.size - 1) return true
                currentIndex++
            } else if (deltaX < 0) {
                if (currentIndex == 0) return true
                currentIndex--
            }
            Glide.with(this@AlbumActivity).load(imagePaths[currentIndex]).into(imageView!!)
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_album)
        // Receives events only through onTouchEvent below, so it sees just the touches that no
        // child view consumes.
        gestureDetector = GestureDetector(gestureListener)

        // 初始化
        deleteButton = findViewById(R.id.delete_btn)
        imageView = findViewById(R.id.imageView)

        // 设置删除按钮点击事件
        deleteButton?.setOnClickListener { deleteCurrentImage(it) }

        // 获取存储路径并初始化图片路径列表
        val storagePath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        imagePaths = PhotoRepository.listImagePaths(storagePath)

        // 初次加载图片
        if (imagePaths.isNotEmpty()) {
            Glide.with(this).load(imagePaths[currentIndex]).into(imageView!!)
        } else {
            Toast.makeText(
                this,
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()),
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // 更新图片列表
        val storagePath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path + File.separator + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The list is read again on each return to the activity, so it matches the folder's
        // current contents.
        imagePaths = PhotoRepository.listImagePaths(storagePath)
        if (imagePaths.isNotEmpty()) {
            Glide.with(this).load(imagePaths[currentIndex]).into(imageView!!)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return gestureDetector!!.onTouchEvent(event)
    }

    /**
     * Deletes the file, drops its path, then shows the previous image, or the new first one when
     * index 0 was deleted; deleting index 2 of 3 paths leaves 2 and shows index 1.
     */
    private fun deleteCurrentImage(view: View) {
        val imagePath = imagePaths[currentIndex]
        val file = File(imagePath)
        file.delete()

        // 更新图片路径列表
        imagePaths -= imagePaths[currentIndex]
        if (imagePaths.isEmpty()) {
            Toast.makeText(
                this,
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()),
                Toast.LENGTH_SHORT
            ).show()
            finish()
        } else {
            if (currentIndex != 0) {
                currentIndex--
            }
            Glide.with(this).load(imagePaths[currentIndex]).into(imageView!!)
        }
    }
}
