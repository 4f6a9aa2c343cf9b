/*
 * Receives the result of FrameActivity's permission request; grants need no handling.
 */
package com.qualeza.fast.frame

import com.hjq.permissions.OnPermissionCallback

/**
 * 权限
 **/
object FramePermissionCallback : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
    }

}
