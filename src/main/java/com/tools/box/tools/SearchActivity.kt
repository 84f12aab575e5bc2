/*
 * Builds its screen in code: an EditText above a ListView that toolListView makes, which starts
 * empty.
 */
package com.tools.box.tools

import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.tools.box.base.BaseActivity
import com.tools.box.fragment.HomeFragment
import com.tools.box.fragment.showTools
import com.tools.box.fragment.toolListView

/** Lists the tools whose names hold the typed text; a tap opens one. */
class SearchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = toolListView(this, emptyList())
        val input = EditText(this).apply {
            hint = "搜索工具"
            doAfterTextChanged { text ->
                val query = text.toString()
                // Matching is a case-sensitive substring test over HomeFragment.TOOLS, in list
                // order, and an empty query shows nothing. For example, typing 计 lists 身高体重计算器,
                // then 计数器.
                list.showTools(if (query.isEmpty()) emptyList() else HomeFragment.TOOLS.filter { query in it.name })
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(list)
        })
    }
}
