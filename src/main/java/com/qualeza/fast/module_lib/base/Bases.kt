/*
 * Type aliases that expose the app.base activity, fragment and task classes under this package.
 */
package com.qualeza.fast.module_lib.base

/**
 * 页面、碎片与任务基类：与 app.base 中的为同一组类
 */
typealias BaseActivity<VB, T> = app.base.BaseActivity<VB, T>
typealias BaseFragment<VB, T> = app.base.BaseFragment<VB, T>
typealias Task<T> = app.base.Task<T>
