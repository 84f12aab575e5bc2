/*
 * Main screen: onCreate inflates the binding and calls immersionStatusBar. On a fresh start it
 * puts a HomeFragment into the container, and the setting and search views open their own
 * activities. showFragment and hideAllFragments consult a fragments list to decide between showing
 * and adding.
 */
package com.tools.box

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.tools.box.base.BaseActivity
import com.tools.box.databinding.ActivityMainToolsBinding
import com.tools.box.setting.SettingToolActivity
import com.tools.box.tools.SearchActivity
import com.tools.box.fragment.HomeFragment

class ToolsMainActivity : BaseActivity() {

    var binding: ActivityMainToolsBinding? = null
    val requireBinding get() = binding!!
    private var fragments = ArrayList<Fragment>()
    private fun showFragment(fragment: Fragment?) {
        hideAllFragments()
        val transaction = supportFragmentManager.beginTransaction()
        // A fragment already in the list is shown; otherwise it is added only if not yet attached.
        // A null fragment leads to an empty transaction being committed.
        if (fragment != null && fragments.contains(fragment)) {
            transaction.show(fragment)
        } else if (fragment != null && !fragment.isAdded) {
            transaction.add(
                R.id.container,
                fragment,
            )
        }
        // commitNowAllowingStateLoss applies the change at once and does not throw when state has
        // already been saved.
        transaction.commitNowAllowingStateLoss()
    }

    private fun hideAllFragments() {
        if (fragments.size > 0) {
            fragments.forEach {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.hide(it)
                transaction.commitNowAllowingStateLoss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainToolsBinding.inflate(layoutInflater)
        setContentView(requireBinding.root)
        immersionStatusBar()
        // A recreated activity skips this, since the manager restores the earlier HomeFragment.
        if (savedInstanceState == null) {
            val fragment = HomeFragment.newInstance()
            showFragment(fragment)
        }
        binding?.apply {
            homeSetting.setOnClickListener {
                startActivity(Intent(this@ToolsMainActivity, SettingToolActivity::class.java))
            }

            search.setOnClickListener {
                startActivity(Intent(this@ToolsMainActivity, SearchActivity::class.java))
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
