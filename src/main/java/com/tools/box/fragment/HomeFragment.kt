/*
 * Defines the app's tool list. A Tool pairs a label with an action, and screen<T> builds the
 * common action of starting one activity. toolListView shows the tools in a ListView and runs the
 * tapped one's action. HomeFragment shows the fixed TOOLS, which SearchActivity filters.
 */
package com.tools.box.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.tools.box.AppConfig
import com.tools.box.CalculatorActivity
import com.tools.box.MagnifyingActivity
import com.tools.box.MuYuActivity
import com.tools.box.TextLoopActivity
import com.tools.box.tools.EatActivity
import com.tools.box.tools.JiShuQiActivity
import com.tools.box.tools.LightActivity
import com.tools.box.tools.MD5Activity
import com.valmelor.android.camera.CameraMagnifygActivity

/** A named entry of a list that opens its screen. */
class Tool(val name: String, val open: (Context) -> Unit) {
    /**
     * ArrayAdapter shows each item's toString, so every row reads as the tool's name.
     */
    override fun toString() = name
}

/** A list of the given entries; a tap opens one. */
fun toolListView(context: Context, tools: List<Tool>) = ListView(context).apply {
    showTools(tools)
    // The tapped item is read back from the current adapter. After showTools swaps the list, a tap
    // still runs the entry shown at that row.
    setOnItemClickListener { parent, _, position, _ -> (parent.getItemAtPosition(position) as Tool).open(context) }
}

fun ListView.showTools(tools: List<Tool>) {
    adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, tools)
}

/**
 * reified keeps T's class at the call site. For example, screen<CalculatorActivity>(name) starts
 * an Intent for CalculatorActivity when tapped.
 */
inline fun <reified T> screen(name: String) = Tool(name) { it.startActivity(Intent(it, T::class.java)) }

/** The main screen's list of the tools. */
class HomeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        toolListView(requireContext(), TOOLS)

    companion object {
        fun newInstance() = HomeFragment()

        /** Every tool of the app, shown here and searched by SearchActivity. */
        val TOOLS = listOf(
            screen<CalculatorActivity>("身高体重计算器"),
            screen<MagnifyingActivity>("放大镜"),
            screen<CameraMagnifygActivity>("相机放大镜"),
            screen<MuYuActivity>("电子木鱼"),
            Tool("跑马灯") { context ->
                val input = EditText(context)
                // A new EditText is made on each tap, and its text is read only when 确定 is
                // pressed. The activity therefore receives exactly what was typed.
                AlertDialog.Builder(context).setTitle("请输入跑马灯文字").setView(input)
                    .setPositiveButton("确定") { _, _ ->
                        context.startActivity(Intent(context, TextLoopActivity::class.java)
                            .putExtra("inputText", input.text.toString()))
                    }.show()
            },
            Tool("吃什么") {
                // The URL is read from AppConfig at tap time and passed under EatActivity's own
                // extra key.
                it.startActivity(Intent(it, EatActivity::class.java).putExtra(EatActivity.getKeyExtra(), AppConfig.getEatUrl()))
            },
            screen<JiShuQiActivity>("计数器"),
            screen<LightActivity>("光线检测"),
            screen<MD5Activity>("生成MD5"),
        )
    }
}
