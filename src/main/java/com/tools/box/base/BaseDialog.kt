/*
 * Dialog fragments built on a view binding. onCreateView creates the binding through bindView.
 * onViewCreated then calls initView and initEvent, in that order, and onStart sizes the window
 * from the screen's pixels.
 */
package com.tools.box.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/** A dialog sized by the screen's width and height ratios; 0 wraps the content. */
abstract class BaseDialog<VB : ViewBinding>(
    private val widthRatio: Float,
    private val heightRatio: Float,
) : DialogFragment() {

    /**
     * Set in onCreateView, so reading it before then throws UninitializedPropertyAccessException;
     * initView and initEvent may use it.
     */
    lateinit var binding: VB

    abstract fun bindView(): VB

    abstract fun initView()

    abstract fun initEvent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = bindView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initEvent()
    }

    override fun onStart() {
        super.onStart()
        val metrics = resources.displayMetrics
        // For example, a ratio of 0.8 on a screen 1080 pixels wide gives 864. A ratio of 0 or
        // below wraps the content instead.
        fun size(ratio: Float, full: Int) = if (ratio > 0) (full * ratio).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(size(widthRatio, metrics.widthPixels), size(heightRatio, metrics.heightPixels))
    }
}
