/*
 * Shows the permission settings screen, where each of its three rows opens this app's system
 * permission page through XXPermissions.
 */
package com.qualeza.fast.component_setting.permission

import app.base.BaseActivity2
import app.base.Task
import app.resources.binding2.FrameTripleBinding
import com.hjq.permissions.XXPermissions

/**
 * 权限设置界面
 */
class PermissionActivity : BaseActivity2<FrameTripleBinding, Task<*>>() {
    override fun initData() {
        setTitleText("权限设置")
        bindClickListeners()
    }

    fun bindClickListeners() {
        // All three rows open the same page; none asks for a particular permission.
        mViewBinding.frameOne.setOnClickListener { openAppSettings() }
        mViewBinding.frameTwo.setOnClickListener { openAppSettings() }
        mViewBinding.frameThree.setOnClickListener { openAppSettings() }
    }

    /**
     * 打开应用前往权限设置界面
     */
    fun openAppSettings() {
        XXPermissions.startPermissionActivity(this)
    }
}
