/*
 * Tracks live activities as an application lifecycle callback. Each activity is pushed onto a
 * stack when it is created and removed when it is destroyed; the other lifecycle events do
 * nothing. Events arrive only after the shared instance is registered with the Application. The
 * companion object creates that instance lazily and reuses it afterwards.
 */
package crash.handler

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Stack

/**
 * 记录当前存活的Activity
 */
class ActivityStackTracker private constructor() : Application.ActivityLifecycleCallbacks {

    /**
     * activity 栈
     */
    private val activityStack = Stack<Activity>()

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Stack.remove deletes the first matching entry. An activity that was never added leaves
        // the stack unchanged.
        activityStack.remove(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityStack.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {
    }

    companion object {
        private var instance: ActivityStackTracker? = null

        /**
         * ensureInstance assigns an instance before it returns, so the result here is non-null.
         */
        fun requireInstance(): ActivityStackTracker = ensureInstance()!!

        fun ensureInstance(): ActivityStackTracker? {
            if (instance == null) {
                instance = ActivityStackTracker()
            }
            return instance
        }
    }
}
