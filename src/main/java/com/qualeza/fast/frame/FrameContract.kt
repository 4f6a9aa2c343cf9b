/*
 * Declares the frame screen's presenter base, a BasePresent with an untyped view.
 */
package com.qualeza.fast.frame

import com.qualeza.fast.module_lib.base.BasePresent

class FrameContract {
    abstract class Present : BasePresent<Any>()
}
