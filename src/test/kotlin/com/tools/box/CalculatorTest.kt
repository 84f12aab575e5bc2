/*
 * Runs the calculator screen against a local HTTP service. The helpers open the picker dialogs and
 * press calculate while polling the loading dialog, and the result arrives either as a toast or as
 * a tips dialog. A separate test builds the result text directly and checks its labels and spans.
 */
package com.tools.box

import android.view.View
import android.widget.TextView
import com.tools.box.model.ResultModel
import com.tools.box.utils.LoadingDialogHelper
import com.tools.box.utils.NoUnderlineSpan
import com.tools.box.utils.TipsTextDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import weightservice.WEIGHT_PATH

/** The body-weight calculator against the stand-in weight service, and its result lines. */
@RunWith(RobolectricTestRunner::class)
class CalculatorTest {
    private val server = weightservice.start(0).apply {
        createContext("/limited") { it.sendResponseHeaders(200, 0); it.responseBody.use { b -> b.write("""{"error_code":10012,"reason":"超过每日可允许请求次数"}""".toByteArray()) } }
    }

    @After
    fun stop() = server.stop(0)

    private fun CalculatorActivity.pick(layout: Int, choices: Int, index: Int) {
        findViewById<View>(layout).performClick()
        // The dialog must offer exactly this many items before the index is clicked.
        assertEquals(choices, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items.size)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
    }

    private fun CalculatorActivity.calculate(): String? {
        // Reset first, so a null result means this press showed no toast.
        ShadowToast.reset()
        findViewById<View>(R.id.calculator_bt).performClick()
        // Polls at most 100 times, 50 ms apart, about five seconds in all, running queued
        // main-thread work each time until the loading dialog hides.
        for (i in 0 until 100) {
            idle()
            if (!LoadingDialogHelper.dialog.isShowing) break
            Thread.sleep(50)
        }
        assertFalse(LoadingDialogHelper.dialog.isShowing)
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun picksThenAsksTheServiceAndShowsTheResult() {
        AppConfig.setWeightApiUrl("http://127.0.0.1:${server.address.port}$WEIGHT_PATH")
        val activity = open<CalculatorActivity>()
        assertEquals("请选择您的身高", activity.calculate())
        activity.pick(R.id.user_height_layout, 421, 95)
        assertEquals("175", activity.findViewById<TextView>(R.id.user_height_text).text.toString())
        assertEquals("请选择您的体重", activity.calculate())
        activity.pick(R.id.user_width_layout, 271, 40)
        activity.pick(R.id.user_gender_layout, 2, 0)
        assertEquals("男", activity.findViewById<TextView>(R.id.user_gender_text).text.toString())
        // No toast means success, and the result goes to a TipsTextDialog instead.
        assertEquals(null, activity.calculate())
        val dialog = ShadowDialog.getLatestDialog() as TipsTextDialog
        assertEquals("您的标准体重为66.5，蛋白质摄入量为56.0g…您的体型正常", dialog.contentView().text.toString())

        AppConfig.setWeightApiUrl("http://127.0.0.1:${server.address.port}/limited")
        // The reason from the JSON body becomes the toast.
        assertEquals("超过每日可允许请求次数", activity.calculate())
    }

    @Test
    fun resultLinesAreLabelled() {
        // One NoUnderlineSpan per labelled line gives six spans, and each line ends with a blank
        // line.
        val builder = NoUnderlineSpan.Builder()
        CalculatorActivity.ResultLinesAppender(ResultModel(standardWeight = "66.5", normalWeightRange = "59.9~73.2", levelDescription = "正常",
            diseaseRisk = "平均水平", bmi = "22.9", bmiRange = "18.5~23.9")).invoke(builder)
        assertEquals("标准体重:66.5\n\n正常体重范围:59.9~73.2\n\n等级描述:正常\n\n相关疾病发病危险:平均水平\n\n" +
            "BMI指数:22.9\n\nBMI指数范围:18.5~23.9\n\n", builder.toString())
        assertEquals(6, builder.getSpans(0, builder.length, NoUnderlineSpan::class.java).size)
    }
}
