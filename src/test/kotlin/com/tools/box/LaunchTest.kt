/*
 * Drives the welcome screen. The first launch shows a consent dialog, agreeing writes a flag to
 * shared preferences, and each later launch skips the dialog; either way the next screen starts
 * after a fixed delay. The link test follows each clickable span to the policy page and back.
 */
package com.tools.box

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.tools.box.setting.PolicyToolsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The launcher's first-run consent and the agreement pages. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    /**
     * Idling after setup runs work the activity posted, so the dialog fragment is in place before
     * it is looked up.
     */
    private fun launch() = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Null when no fragment carries the tag, as on a launch after consent.
     */
    private fun dialog(activity: WelcomeActivity) =
        activity.supportFragmentManager.findFragmentByTag("dialog") as PrivacyDialog?

    private fun afterThreeSeconds(activity: WelcomeActivity) {
        // Splitting 3000 ms into 2900 and 100 pins the start of the next screen between those two
        // points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertNull(shadowOf(activity).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(ToolsMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun firstRunAgreeThenLaterLaunchSkipsDialog() {
        val activity = launch()
        assertEquals("v1.0.0 版本", activity.findViewById<TextView>(R.id.version_tv).text.toString())
        val view = dialog(activity)!!.requireView()
        assertEquals("温馨提示", view.findViewById<TextView>(R.id.title_tv).text.toString())
        assertEquals("欢迎使用工具箱!", view.findViewById<TextView>(R.id.welcom_tv).text.toString())
        val content = view.findViewById<TextView>(R.id.content_tv).text as Spanned
        assertTrue(content.startsWith("您可阅读完整的《用户服务协议》《隐私政策》各条款信息"))
        assertEquals(2, content.getSpans(0, content.length, ClickableSpan::class.java).size)

        view.findViewById<TextView>(R.id.agreen).performClick()
        // The flag lives in preferences named after the package with mode 0 (private), and false
        // means consent was given.
        assertFalse(activity.getSharedPreferences(activity.packageName, 0).getBoolean("isFirst", true))
        afterThreeSeconds(activity)

        val later = launch()
        assertNull(dialog(later))
        // The delay still applies when no dialog is shown.
        afterThreeSeconds(later)
    }

    @Test
    fun declineFinishesAndAsksAgain() {
        val activity = launch()
        dialog(activity)!!.requireView().findViewById<TextView>(R.id.not_agreen).performClick()
        assertTrue(activity.isFinishing)
        // Declining stores nothing, so a fresh launch shows the dialog again.
        assertTrue(dialog(launch()) != null)
    }

    @Test
    fun agreementLinksOpenThePolicyPage() {
        // Set before launch, ahead of any read by the dialog or its spans.
        AppConfig.setUserAgreementUrl("https://agreement.test/user.html")
        val activity = launch()
        val contentView = dialog(activity)!!.requireView().findViewById<TextView>(R.id.content_tv)
        val content = contentView.text as Spanned
        // Sorted by start offset, so the spans pair with the expected list in text order.
        val spans = content.getSpans(0, content.length, ClickableSpan::class.java).sortedBy { content.getSpanStart(it) }
        for ((span, expected) in spans.zip(listOf("用户协议" to "https://agreement.test/user.html", "隐私政策" to AppConfig.getPrivacyUrl()))) {
            span.onClick(contentView)
            val intent = shadowOf(activity).nextStartedActivity
            // The started intent builds the policy page, which must show the title and load the
            // URL; its back button then finishes it.
            val page = Robolectric.buildActivity(PolicyToolsActivity::class.java, intent).setup().get()
            assertEquals(expected.first, page.findViewById<TextView>(R.id.title_tv).text.toString())
            assertEquals(expected.second, shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
            page.findViewById<android.view.View>(R.id.back_iv).performClick()
            assertTrue(page.isFinishing)
        }
    }
}
