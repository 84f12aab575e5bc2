/*
 * Non-cancelable consent dialog whose text holds two tappable titles. Each opens
 * PolicyToolsActivity with a title and an address read from AppConfig at tap time. The two buttons
 * report true or false to the registered listener, then dismiss. The listener is optional and may
 * be set after the dialog is shown.
 */
package com.tools.box

import android.content.Intent
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.tools.box.base.BaseDialog
import com.tools.box.databinding.DialogPrivacyBinding
import com.tools.box.setting.PolicyToolsActivity
import com.tools.box.utils.SpannableStringUtils

class PrivacyDialog : BaseDialog<DialogPrivacyBinding>(0.9f, 0f) {

    /**
     * Each button reports its choice to the listener before dismissing; with no listener set, a
     * tap only closes the dialog.
     */
    override fun initEvent() {
        binding.agreen.setOnClickListener {
            listener?.onChecked(true)
            dismiss()
        }
        binding.notAgreen.setOnClickListener {
            listener?.onChecked(false)
            dismiss()
        }
    }

    override fun initView() {
        // With back press and outside taps disabled, this class closes the dialog only from the
        // two buttons.
        isCancelable = false
        binding.titleTv.text = "温馨提示"
        binding.welcomTv.text = "欢迎使用" + resources.getString(R.string.app_name) + "!"
        // ClickableSpan.onClick only fires when the TextView uses LinkMovementMethod; without it,
        // taps on the two titles do nothing.
        binding.contentTv.movementMethod = LinkMovementMethod.getInstance()
        //您可阅读完整的《用户服务协议》《隐私政策》各条款信息，来了解详细内容。如您同意，请点击“同意”开始接受我们的服务。
        val spannableString = SpannableStringUtils.Builder()
            .apply {
                append("您可阅读完整的")
                color(resources.getColor(R.color.base_un_privacy_text))
            }
            .append("《用户服务协议》")
            .setClickSpan(userAgreementSpan)
            .apply {
                color(resources.getColor(R.color.base_privacy_text))
            }
            .append("《隐私政策》")
            .setClickSpan(privacyPolicySpan)
            .apply {
                color(resources.getColor(R.color.base_privacy_text))
            }
            .append("各条款信息，来了解详细内容。如您同意，请点击“同意”开始接受我们的服务。")
            .apply {
                color(resources.getColor(R.color.base_un_privacy_text))
            }
            .build()
        binding.contentTv.text = spannableString
    }

    override fun bindView(): DialogPrivacyBinding {
        return DialogPrivacyBinding.inflate(layoutInflater)
    }

    /**
     * Reads the address from AppConfig on each tap, so a setUserAgreementUrl call made after the
     * dialog opens still takes effect.
     */
    private val userAgreementSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(context, PolicyToolsActivity::class.java)
            intent.putExtra(PolicyToolsActivity.getTitleKey(), "用户协议")
            intent.putExtra(PolicyToolsActivity.getContentKey(), AppConfig.getUserAgreementUrl())
            context?.startActivity(intent)
            (widget as TextView).highlightColor = resources.getColor(android.R.color.transparent)
        }

        // Skipping super drops the default link colour and underline, so the span keeps the colour
        // set through the builder.
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
    private val privacyPolicySpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(context, PolicyToolsActivity::class.java)
            intent.putExtra(PolicyToolsActivity.getTitleKey(), "隐私政策")
            intent.putExtra(PolicyToolsActivity.getContentKey(), AppConfig.getPrivacyUrl())
            context?.startActivity(intent)
            (widget as TextView).highlightColor = resources.getColor(android.R.color.transparent)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
    /**
     * Null until setOnCheckedListener is called; the safe calls in initEvent make a missing
     * listener a no-op.
     */
    private var listener: OnCheckedListener? = null

    fun setOnCheckedListener(listener: OnCheckedListener) {
        this.listener = listener
    }

    /**
     * As a fun interface it can be given as a lambda as well as an object.
     */
    fun interface OnCheckedListener {
        fun onChecked(isChecked: Boolean)
    }
}
