/*
 * Base presenter bound to an activity or fragment view. deliver stores the view, and attach then
 * takes its context and lifecycle, registers this presenter as a lifecycle observer and creates
 * one HttpRequestManager tied to the view's state layout. deliver must run before context2, view,
 * lifecycle or request are read, since they throw until set. cancel drops the context and view and
 * releases the request manager.
 */
package com.qualeza.fast.module_lib.base

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import network.request.HttpRequestManager
import com.qualeza.fast.module_lib.state.MultiMode

/**
 * p基类
 **/
abstract class BasePresent<T> : Task<T>, LifecycleObserver {
    /**
     * 上下文
     */
    val context2: Context get() = context!!
    val mContext: Context get() = context2
    private lateinit var mLifecycle: Lifecycle
    private lateinit var mRequest: HttpRequestManager
    private var context: Context? = null
    private var mView: T? = null

    val lifecycle: Lifecycle get() = mLifecycle

    val request: HttpRequestManager get() = mRequest

    val view: T get() = mView!!

    /**
     * 泛型控制
     * @param view T
     */
    override fun deliver(view: T) {
        this.mView = view
        attach()
    }

    fun attach() {
        // The view must be a BaseActivity or BaseFragment; any other type throws.
        if (mView is AppCompatActivity) {
            this.context = mView as? Context
            (mView as BaseActivity<*, *>).let {
                this.mLifecycle = it.lifecycle
                mLifecycle.addObserver(this)
                initRequest(it.stateLayoutHelper)
            }
        } else if (mView is Fragment) {
            // A fragment's context is null until it is attached, so deliver must run after
            // attachment.
            this.context = (mView as Fragment).context
            (mView as BaseFragment<*, *>).let {
                this.mLifecycle = it.lifecycle
                mLifecycle.addObserver(this)
                initRequest(it.stateLayoutHelper)
            }
        } else {
            throw IllegalStateException("view must is activity or fragment")
        }
    }

    fun initRequest(multiMode: MultiMode?) {
        // Created only once; a second attach keeps the first manager and its MultiMode.
        if (::mRequest.isInitialized.not()) {
            //从view中获取
            this.mRequest = HttpRequestManager(context)
            this.mRequest.setMultiMode(multiMode)
        }
    }

    override fun cancel() {
        context = null
        mView = null
        // After cancel, view and context2 throw until deliver is called again.
        mRequest.release()
    }
}
