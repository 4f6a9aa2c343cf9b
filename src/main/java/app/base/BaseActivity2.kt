package app.base

/**
 * 页面基类：与 [BaseActivity] 为同一个类
 */
typealias BaseActivity2<VB, T> = BaseActivity<VB, T>
