/*
 * Hosts three tabs in one container: each tab click marks its own image selected, then
 * showFragment hides every tracked fragment and either shows the requested one or adds it to
 * muyu_layout and starts tracking it. The fragments list is the shared record of what has been
 * added, and onCreate seeds it with fragments the manager restored so that they get hidden too.
 * Permission results are passed on to ToolTab2.fragment().
 */
package com.tools.box

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.tools.box.databinding.ActivityMuYuLayoutBinding
import com.tools.box.fragment.ToolFragmentProvider
import com.tools.box.fragment.ToolTab2

class MuYuActivity : AppCompatActivity() {

    private var binding: ActivityMuYuLayoutBinding? = null
    /**
     * This list holds every fragment added to the container, restored ones included, and
     * hideFragments walks it.
     */
    private var fragments = ArrayList<Fragment>()
    private fun initView() {
        showFragment(MuYuTab1.fragment())
        binding?.apply {
            mainSelectImg1.isSelected = true
            mainSelectTab1.setOnClickListener {
                mainSelectImg1.isSelected = true
                mainSelectImg2.isSelected = false
                mainSelectImg3.isSelected = false
                showFragment(MuYuTab1.fragment())
            }
            mainSelectTab2.setOnClickListener {
                mainSelectImg1.isSelected = false
                mainSelectImg2.isSelected = true
                mainSelectImg3.isSelected = false
                showFragment(ToolTab2.fragment())
            }
            mainSelectTab3.setOnClickListener {
                mainSelectImg1.isSelected = false
                mainSelectImg2.isSelected = false
                mainSelectImg3.isSelected = true
                showFragment(ToolFragmentProvider.fragment())
            }
        }
    }

    /**
     * Hides each tracked fragment in its own transaction. Each is committed synchronously with
     * commitNow, so all are hidden before showFragment builds its own transaction.
     */
    fun hideFragments() {
        fragments.forEach {
            val fragmentTransaction =
                supportFragmentManager.beginTransaction()
            fragmentTransaction.hide(it)
            fragmentTransaction.commitNow()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMuYuLayoutBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Must run before initView, because its first showFragment call is what hides these
        // restored fragments.
        fragments.addAll(supportFragmentManager.fragments)
        initView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to ToolTab2.fragment() after the activity's own handling.
        ToolTab2.fragment().onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    /**
     * 显示
     * @param fragment Fragment?
     */
    fun showFragment(fragment: Fragment?) {
        hideFragments()
        val fragmentTransaction =
            supportFragmentManager.beginTransaction()
        // contains compares with equals, so the same instance requested again is shown rather than
        // added twice; a new instance is added and recorded.
        if (fragments.contains(fragment)) {
            fragmentTransaction.show(fragment!!)
        } else {
            fragmentTransaction
                .add(R.id.muyu_layout,
                    fragment!!)
            fragments.add(fragment)
        }
        fragmentTransaction.commitNow()

    }
}
