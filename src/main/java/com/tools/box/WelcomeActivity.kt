/*
 * Splash screen that opens ToolsMainActivity three seconds after it is allowed to proceed. A
 * stored flag, true until first acceptance, decides whether PrivacyDialog is shown first.
 * Accepting clears the flag and starts the delay, while refusing closes the screen. onDestroy
 * removes any pending navigation.
 */
package com.tools.box

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.tools.box.base.BaseActivity
import com.tools.box.databinding.ActivityWelcomeBinding
import com.tools.box.utils.PreferenceDelegate

class WelcomeActivity : BaseActivity() {

    private var binding: ActivityWelcomeBinding? = null
    private fun getBinding() = binding!!
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept in a field so onDestroy can remove this exact Runnable from the handler.
     */
    private val toMainRunnable = Runnable {
        startActivity(Intent(this, ToolsMainActivity::class.java))
        finish()
    }

    private fun postNavigation() {
        handler.postDelayed(toMainRunnable, 3000)
    }

    /**
     * The flag reads as true when no value has been saved under "isFirst" yet.
     */
    private var isFirst: Boolean by PreferenceDelegate("isFirst", true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(getBinding().root)
        getBinding().versionTv.text = "v1.0.0 版本"
        if (isFirst) {
            val dialog = PrivacyDialog()
            dialog.show(supportFragmentManager, "dialog")
            // Setting the listener right after show still comes before any button tap, because the
            // user cannot tap before the dialog is on screen.
            dialog.setOnCheckedListener(object : PrivacyDialog.OnCheckedListener {
                override fun onChecked(checked: Boolean) {
                    if (checked) {
                        // Saved before the delay starts, so later launches skip the dialog even if
                        // the user leaves during the three seconds.
                        isFirst = false
                        postNavigation()
                    } else {
                        // Refusing leaves the flag true, so the dialog appears again on the next
                        // launch.
                        finish()
                    }
                }
            })
        } else {
            postNavigation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, a splash closed during the delay would still open ToolsMainActivity when
        // the delay ends.
        handler.removeCallbacks(toMainRunnable)
    }
}
