/*
 * Covers the home list, search, settings, about, feedback and web page screens. Most checks click
 * a row through the TestUtil helpers and read the class name of the intent that the screen
 * started. The rest run one screen and read its views.
 */
package com.tools.box

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.tools.box.setting.AboutToolActivity
import com.tools.box.setting.SettingToolActivity
import com.tools.box.tools.EatActivity
import com.tools.box.tools.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The main screen, search, settings, about, feedback and the web page. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Test
    fun mainScreenListsAndOpensEachTool() {
        val main = open<ToolsMainActivity>()
        // The first ListView found under the container, searched depth first.
        val list = main.findViewById<View>(R.id.container).find<ListView>()!!
        val screens = mapOf("身高体重计算器" to "CalculatorActivity", "放大镜" to "MagnifyingActivity",
            "相机放大镜" to "CameraMagnifygActivity", "电子木鱼" to "MuYuActivity", "吃什么" to "EatActivity",
            "计数器" to "JiShuQiActivity", "光线检测" to "LightActivity", "生成MD5" to "MD5Activity")
        // Nine rows: the eight mapped tools plus 跑马灯, which opens a dialog rather than a screen.
        assertEquals(9, list.items().size)
        for ((name, screen) in screens) {
            list.click(name)
            val intent = shadowOf(main).nextStartedActivity
            // Only the simple name is checked, so the package of each tool may differ.
            assertTrue(name, intent.component!!.className.endsWith(".$screen"))
            // The eat screen also gets its URL, under the key that the screen itself defines.
            if (name == "吃什么") assertEquals(AppConfig.getEatUrl(), intent.getStringExtra(EatActivity.getKeyExtra()))
        }
        list.click("跑马灯")
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        shadowOf(dialog).view.find<EditText>()!!.setText("你好")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs any work posted by the button before the started intent is read.
        idle()
        assertEquals("你好", shadowOf(main).nextStartedActivity.getStringExtra("inputText"))

        main.findViewById<View>(R.id.home_setting).performClick()
        // started consumes the next started intent, so each check sees only the click just made.
        assertEquals(SettingToolActivity::class.java.name, main.started())
        main.findViewById<View>(R.id.search).performClick()
        assertEquals(SearchActivity::class.java.name, main.started())
    }

    @Test
    fun recreatedScreensShowOneFragment() {
        // Each screen is recreated as on rotation, and a count of 1 means no second visible copy
        // of the fragment appeared.
        val shown = listOf(shownAfterRecreate<ToolsMainActivity>(), shownAfterRecreate<SettingToolActivity>(),
            shownAfterRecreate<ToolsSettingActivity>(), shownAfterRecreate<MuYuActivity>())
        assertEquals(listOf(1, 1, 1, 1), shown)
    }

    @Test
    fun searchListsMatchingToolsOnly() {
        val search = open<SearchActivity>()
        val input = search.window.decorView.find<EditText>()!!
        val list = search.window.decorView.find<ListView>()!!
        // Both empty input and text matching nothing leave the list empty.
        for (text in listOf("", "没有这个")) {
            input.setText(text)
            assertEquals(0, list.adapter.count)
        }
        input.setText("计数")
        // A partial name matches, and only the one tool containing it is listed.
        assertEquals(listOf("计数器"), list.items())
        list.click("计数器")
        assertEquals("com.tools.box.tools.JiShuQiActivity", search.started())
    }

    @Test
    fun settingsListOpensItsScreens() {
        val settings = open<SettingToolActivity>()
        val list = settings.findViewById<View>(R.id.container).find<ListView>()!!
        list.click("关于我们")
        assertEquals(AboutToolActivity::class.java.name, settings.started())
        list.click("隐私政策")
        val web = shadowOf(settings).nextStartedActivity
        // The privacy row passes its URL in the webUrl extra.
        assertEquals(AppConfig.getPrivacyUrl(), web.getStringExtra("webUrl"))
        list.click("意见反馈")
        assertEquals(FeedBackActivity::class.java.name, settings.started())
        val other = open<ToolsSettingActivity>()
        // ToolsSettingActivity is a separate screen with its own four-row list under
        // setting_layout.
        assertEquals(4, other.findViewById<View>(R.id.setting_layout).find<ListView>()!!.items().size)
    }

    @Test
    fun aboutShowsTheVersion() {
        val about = open<AboutToolActivity>()
        assertEquals("关于我们", about.findViewById<TextView>(R.id.title_tv).text.toString())
        assertEquals("V1.0.0", about.findViewById<TextView>(R.id.version_tv).text.toString())
    }

    @Test
    fun feedbackSwapsLayoutsOnCommit() {
        val feedback = open<FeedBackActivity>()
        feedback.findViewById<EditText>(R.id.input_feed_back).setText("很好用")
        feedback.findViewById<View>(R.id.commit_feed).performClick()
        // After commit the first layout is GONE rather than INVISIBLE, so it frees its space for
        // the second.
        assertEquals(View.GONE, feedback.findViewById<View>(R.id.feed_back_layout_1).visibility)
        assertEquals(View.VISIBLE, feedback.findViewById<View>(R.id.feed_back_layout_2).visibility)
        feedback.findViewById<View>(R.id.leftBack).performClick()
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun webPageShowsTitleAndLoadsUrlUnlessEmpty() {
        val context = open<SearchActivity>()
        // SearchActivity only serves as a context to start from, and an empty URL must leave the
        // WebView with nothing loaded.
        for (url in listOf("https://page.test/", "")) {
            ToolsWebViewActivity.start(context, "标题", url)
            val page = open<ToolsWebViewActivity>(shadowOf(context).nextStartedActivity)
            val loaded = shadowOf(page.findViewById<WebView>(R.id.webview_content)).lastLoadedUrl
            if (url.isEmpty()) {
                assertNull(loaded)
            } else {
                assertEquals(url, loaded)
                // The title is checked only when a URL was loaded.
                assertEquals("标题", page.findViewById<TextView>(R.id.webview_title).text.toString())
            }
        }
    }
}
