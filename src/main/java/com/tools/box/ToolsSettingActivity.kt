package com.tools.box

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tools.box.fragment.ToolFragmentProvider

class ToolsSettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tools_setting)
        // commit() is asynchronous, so the fragment attaches after onCreate returns. A recreated
        // activity keeps the restored fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.setting_layout, ToolFragmentProvider.fragment()).commit()
        }
    }
}
