/*
 * Makes ARouter report routes with no screen to the tests: LostRoutes is put into ARouter's
 * private Warehouse maps as its DegradeService, so navigating to such a path records it in lost
 * instead of failing. opened() then gives the last screen the app started, or failing that the
 * last lost path. install must run before the navigation under test, and it clears what earlier
 * tests left.
 */
package com.qualeza.fast.component_personal

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.service.DegradeService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Collects the ARouter paths whose screen is not in the build (ARouter hands them to its DegradeService). */
class LostRoutes : DegradeService {
    override fun onLost(context: Context?, postcard: Postcard) {
        // ARouter calls this for a path it cannot resolve; the path is appended, so the last entry
        // is the most recent.
        lost += postcard.path
    }

    override fun init(context: Context?) = Unit

    companion object {
        /**
         * The list lives in the companion, so it is shared by every test in the run and only
         * install and opened clear it.
         */
        val lost = mutableListOf<String>()
        private val warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse")

        @Suppress("UNCHECKED_CAST")
        private fun <T> table(name: String) = warehouse.getDeclaredField(name).apply { isAccessible = true }.get(null) as MutableMap<String, T>

        fun install() {
            lost.clear()
            // The same meta goes into the provider index under DegradeService's class name and
            // into routes under its own path, so ARouter can find and create the service.
            val meta = RouteMeta.build(RouteType.PROVIDER, LostRoutes::class.java, "/test/lost", "test", -1, Int.MIN_VALUE)
            table<RouteMeta>("providersIndex")[DegradeService::class.java.name] = meta
            table<RouteMeta>("routes")["/test/lost"] = meta
        }

        /** The path the app opened last: the started screen's route, or the last path with no screen. */
        fun opened(): String? {
            // A started screen takes precedence; otherwise the last lost path is returned and the
            // list cleared, so a second call with nothing new returns null.
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return lost.lastOrNull().also { lost.clear() }
            // Maps the started class back to its route path, and falls back to the class name when
            // the screen is not a registered route.
            return table<RouteMeta>("routes").values.firstOrNull { it.destination.name == started.component?.className }?.path
                ?: started.component?.className
        }
    }
}
