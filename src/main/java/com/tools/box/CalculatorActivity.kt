/*
 * Collects gender, height and weight through wheel pickers, queries a remote ideal-weight service,
 * and shows the answer in a dialog. Each picker writes its choice into a text view of the binding,
 * and those view texts are the only state that requestIdealWeight reads. Tapping calculate shows a
 * loading dialog before validation, so every early return and postResult must dismiss it. The
 * request runs on a background thread. postResult then moves back to the UI thread to parse the
 * JSON into a ResultModel and either open the result dialog or toast the reason.
 */
package com.tools.box

import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bigkoo.pickerview.OptionsPickerView
import com.google.gson.Gson
import com.tools.box.databinding.ActivityCalculatorBinding
import com.tools.box.model.ResultModel
import com.tools.box.utils.LoadingDialogHelper
import com.tools.box.utils.NoUnderlineSpan
import com.tools.box.utils.SpanTextHelper
import com.tools.box.utils.TipsTextDialog

import org.json.JSONObject
import java.net.URL

class CalculatorActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any listener can fire. Later code dereferences it with !!, which
     * relies on that order.
     */
    private var binding: ActivityCalculatorBinding? = null

    /**
     * Replaced each time a picker opens, so it only ever holds the most recently built picker.
     */
    private var optionPickerView: OptionsPickerView<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalculatorBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        initView()
    }

    private fun initView() {
        binding?.let {
            it.includeTitle.backIv.setOnClickListener { finish() }
            it.includeTitle.titleTv.text = "身高体重计算器"

            it.userGenderLayout.setOnClickListener {
                showGenderPicker()
            }
            it.userHeightLayout.setOnClickListener {
                showHeightPicker()
            }
            it.userWidthLayout.setOnClickListener {
                showWeightPicker()
            }

            it.calculatorBt.setOnClickListener {
                // The loading dialog is shown before any input check, so each exit from
                // requestIdealWeight has to dismiss it.
                LoadingDialogHelper.show(this)
                requestIdealWeight()
            }
        }
    }

    //显示结果
    private fun showResult(res: ResultModel) {
        TipsTextDialog(this, R.style.dialog).apply {
            // Builds the message from six spans in one colour: the target weight, the protein
            // amount in grams, and the service's prompt text.
            SpanTextHelper.addText(contentView(),
                block = {
                    addText("您的标准体重为") { color("#222222") }
                    addText("${res.target}") { color("#222222") }
                    addText("，蛋白质摄入量为") { color("#222222") }
                    addText("${res.protein}") { color("#222222") }
                    addText("g") { color("#222222") }
                    addText("…${res.prompt}") { color("#222222") }
                })
            show()
        }.setConfirmListener(object :TipsTextDialog.ConfirmListener{
            override fun onCancel() {
            }

            override fun onConfirm(txt: String) {
            }
        })
    }

    //解析结果并返回主线程
    private fun postResult(jsonBean: JSONObject?) {
        runOnUiThread {
            LoadingDialogHelper.dialog.dismiss()
            // error_code is compared as the string "0". When jsonBean is null, the safe call
            // yields null and control goes to the toast branch, which shows the text "null".
            if (jsonBean?.getString("error_code") == "0") {
                // The "result" object is read back as a string and parsed by Gson into
                // ResultModel.
                val resultBean = Gson().fromJson(jsonBean?.getString("result").toString(), ResultModel::class.java)
                showResult(resultBean)
            } else {
                Toast.makeText(this, jsonBean?.getString("reason").toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showHeightPicker() {
        val list: MutableList<String> = mutableListOf()
        // List index maps to a height string. Index 0 is "80", so options1 = 90 sets "170". The
        // inclusive range gives 421 entries.
        for (item: Int in 80..500) {
            list.add(item.toString())
        }

        optionPickerView = OptionsPickerView.Builder(this) { options1, option2, options3, v ->
            binding?.userHeightText?.text = list[options1]
        }.build()
        optionPickerView!!.setPicker(list)
        optionPickerView!!.show()
    }

    private fun showWeightPicker() {
        val list: MutableList<String> = mutableListOf()
        // Index 0 is "30", so options1 = 35 sets "65". The inclusive range gives 271 entries.
        for (item: Int in 30..300) {
            list.add(item.toString())
        }

        optionPickerView = OptionsPickerView.Builder(this)
        { options1, option2, options3, v ->
            binding?.userWidthText?.text = list[options1]
        }.build()
        optionPickerView!!.setPicker(list)
        optionPickerView!!.show()
    }

    private fun showGenderPicker() {
        val list: MutableList<String> = mutableListOf()
        // options1 0 selects "男" and 1 selects "女". The chosen string goes straight into the
        // gender text view.
        list.add("男")
        list.add("女")
        optionPickerView = OptionsPickerView.Builder(this)
        { options1, option2, options3, v ->
            binding?.userGenderText?.text = list[options1]
        }.build()
        optionPickerView!!.setPicker(list)
        optionPickerView!!.show()
    }

    //校验输入并拼接请求地址
    private fun requestIdealWeight() {
        if (TextUtils.isEmpty(binding?.userHeightText!!.text.toString())) {
            LoadingDialogHelper.dialog.dismiss()
            Toast.makeText(this, "请选择您的身高", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(binding?.userWidthText!!.text.toString())) {
            LoadingDialogHelper.dialog.dismiss()
            Toast.makeText(this, "请选择您的体重", Toast.LENGTH_SHORT).show()
            return
        }
        // Only the exact text "男" maps to 1. "女" and a never-chosen empty field both map to 2.
        val sex = if (binding?.userGenderText!!.text.toString() == "男") 1 else 2
        // Height and weight are appended as the picker strings verbatim, for example
        // height=170&weight=65.
        val url =
            StringBuilder().append("${AppConfig.getWeightApiUrl()}?key=YOUR_API_KEY&sex=$sex")
                .append("&role=1&height=").append(binding?.userHeightText!!.text).append("&weight=").append(
                    binding?.userWidthText!!.text
                ).toString()
        // The GET runs off the main thread; a failed call hands on null.
        Thread {
            // readText blocks this worker thread. Any exception, from the network or from
            // malformed JSON, becomes null, so postResult still runs and clears the loading
            // dialog.
            postResult(try { JSONObject(URL(url).readText()) } catch (e: Exception) { null })
        }.start()
    }

    /** Appends the result's labelled lines to a NoUnderlineSpan.Builder. */
    class ResultLinesAppender(private val resultModel: ResultModel) :
        Function1<NoUnderlineSpan.Builder, Unit> {

        /**
         * Each label is appended with an empty style block and each value is followed by two
         * newlines, so the six label/value pairs are separated by blank lines.
         */
        override fun invoke(builder: NoUnderlineSpan.Builder) {
            builder.append("标准体重:") {}
            builder.append(resultModel.standardWeight + "\n\n")
            builder.append("正常体重范围:") {}
            builder.append( resultModel.normalWeightRange + "\n\n")
            builder.append("等级描述:") {}
            builder.append( resultModel.levelDescription + "\n\n")
            builder.append("相关疾病发病危险:") {}
            builder.append( resultModel.diseaseRisk + "\n\n")
            builder.append("BMI指数:") {}
            builder.append( resultModel.bmi + "\n\n")
            builder.append("BMI指数范围:") {}
            builder.append( resultModel.bmiRange + "\n\n")
        }
    }
}
