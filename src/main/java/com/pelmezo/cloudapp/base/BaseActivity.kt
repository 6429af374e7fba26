/*
 * Base for view-binding activities that keeps AppActivityManagers in step with each lifecycle.
 * onCreate inflates the binding, sets it as content, registers the instance in the shared stack,
 * and then calls the subclass hook. onResume and onPause record the status under the class. finish
 * and onDestroy unregister the instance. getViews must not read binding, because binding is
 * assigned from its result.
 */
package com.pelmezo.cloudapp.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.pelmezo.cloudapp.app.AppActivityManagers
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding : VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getViews()
        setContentView(binding.root)
        // add activities
        if (!AppActivityManagers.stack.contains(this))
            AppActivityManagers.stack.add(this)
        // Runs after the binding and registration steps, so subclasses can use binding and find
        // themselves in the stack.
        onCreate()
    }

    open fun onCreate() {}

    abstract fun getViews(): VB

    override fun finish() {
        AppActivityManagers.stack.remove(this)
        // The status is kept by class, so it stays while another instance of this class is alive.
        if (!AppActivityManagers.isInStack(this::class.java)) AppActivityManagers.map.remove(this::class.java)
        super.finish()
    }

    override fun onDestroy() {
        // remove activities
        AppActivityManagers.stack.remove(this)
        // Repeats the cleanup from finish, because an activity can be destroyed without finish
        // being called. Removing an entry that is already gone has no effect.
        if (!AppActivityManagers.isInStack(this::class.java)) AppActivityManagers.map.remove(this::class.java)
        super.onDestroy()
    }

    var isInFront = false

    override fun onPause() {
        super.onPause()
        isInFront = false
        AppActivityManagers.setActivityStatus(
            this::class.java,
            AppActivityManagers.ActivityStatus.Paused
        )
    }

    override fun onResume() {
        super.onResume()
        isInFront = true
        AppActivityManagers.setActivityStatus(
            this::class.java,
            AppActivityManagers.ActivityStatus.Resume
        )
    }

    /**
     * set status bar.
     *
     * @param isLightText 文字颜色是否为浅色
     */
    open fun setStatusBar(isLightText: Boolean, topView: View? = null) {
        statusBarOnly {
            fitWindow = false
            light = !isLightText
            if(topView!=null)topView.addStatusBarTopPadding()
        }
    }
}
