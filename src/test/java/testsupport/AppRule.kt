/*
 * Supplies the JUnit rule every Robolectric test here uses, along with shared helpers. Before each
 * test it points the app's base URL at the one lazily started backend, resets its data, empties
 * Hawk, registers the routes once per JVM, and clears static state that libraries keep across
 * tests. await drives the main looper while requests answer on other threads. login and
 * startPaySdk prepare a sign-in and the pay SDK from the server's starting data.
 */
package testsupport

import android.content.Intent
import android.os.Looper
import app.http.error.RetrofitApi
import backend.BackendServer
import com.ixlelor.base.baseActivity.ActivityStack
import com.ixlelor.core.FqlPaySDK
import com.qualeza.fast.module_lib.application.InitJobService
import com.qualeza.fast.module_lib.application.RouteRegistry
import com.orhanobut.hawk.Hawk
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Rule for the Robolectric tests: `@get:Rule val app = AppRule()`.
 * One backend stand-in per test JVM (started on first use), the app's base URL pointed at it, its data reset and
 * Hawk emptied before each test, ARouter's generated routes registered (the host has no dex files to scan).
 */
class AppRule : ExternalResource() {
    /**
     * Instance access to the companion's server, so tests can write app.server.
     */
    val server: BackendServer get() = AppRule.server

    override fun before() {
        // The app's Retrofit base URL is taken from this system property.
        System.setProperty(RetrofitApi.BASE_URL_PROPERTY, server.baseUrl())
        server.reset()
        // deleteAll is skipped while Hawk has not been built.
        if (Hawk.isBuilt()) Hawk.deleteAll()
        registerRoutes()
        // a snackbar of an earlier test's closed screen would stay "current" in Material's app-wide manager and hold back this test's ones
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        // ARouter keeps the application it was first set up with: point it at this test's one
        for (owner in listOf("launcher._ARouter", "core.LogisticsCenter")) {
            Class.forName("com.alibaba.android.arouter.$owner").getDeclaredField("mContext")
                .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        }
    }

    /** Signs in as a user of the starting data: the token the app sends, and the app's login flag. */
    fun login(phone: String = "13800000001") {
        // The token is the key of the first server token that maps to the phone; first throws if
        // that phone has no token.
        Hawk.put("token", server.tokens.entries.first { it.value == phone }.key)
        Hawk.put("login", true)
    }

    companion object {
        /**
         * lazy starts the server on first access and keeps it for the rest of the JVM.
         */
        val server: BackendServer by lazy { BackendServer.start() }
        /**
         * Companion state lasts for the JVM, so this flag carries over from test to test.
         */
        private var routesRegistered = false

        /**
         * Runs the main looper until [done] holds (requests answer on other threads), at most [seconds]; the looper's clock
         * moves on 10 ms a round, so that animations and delayed messages (a snackbar making way for the next) run too.
         */
        fun await(seconds: Int = 15, done: () -> Boolean) {
            // With the default of 15 seconds, end is now plus 15000 ms. Each round advances looper
            // time by 10 ms and sleeps 10 ms of real time.
            val end = System.currentTimeMillis() + seconds * 1000L
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                if (done()) return
                // done is checked before the deadline, so a condition that holds in the last round
                // still passes.
                if (System.currentTimeMillis() > end) fail("timed out")
                Thread.sleep(10)
            }
        }

        /**
         * The pay SDK as the app's start brings it up (InitJobService's work: client "get"), against this JVM's stand-in
         * with its starting data; its servers are settings pointed at the stand-in.
         */
        fun startPaySdk(): BackendServer {
            System.setProperty("fast.paysdk.base_url", server.baseUrl())
            System.setProperty("fast.antifraud.base_url", server.baseUrl())
            // The reset drops anything a test wrote before this call, so login has to follow it.
            server.reset()
            // the SDK's pay state is static: a pay or page of an earlier test in this JVM may still hold it
            FqlPaySDK.setPayCallback(null)
            FqlPaySDK.setWebPageOpen(false)
            ActivityStack.finishAll()
            // the SDK inits once per JVM: let each test's start init it again (this test's application)
            FqlPaySDK::class.java.getDeclaredField("initialized").apply { isAccessible = true }.set(null, false)
            // onHandleWork is invoked directly on a created service, which runs the init work on
            // this thread instead of enqueueing a job.
            InitJobService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
                .invoke(Robolectric.buildService(InitJobService::class.java).create().get(), Intent())
            // Initialisation may finish on another thread, so it is awaited.
            await { FqlPaySDK.isInitialized() }
            return server
        }

        /** What ARouter's register plugin writes into LogisticsCenter; then the interceptor service init skipped. */
        private fun registerRoutes() {
            // The flag makes every call after the first do nothing, so routes are never registered
            // twice.
            if (routesRegistered) return
            routesRegistered = true
            RouteRegistry.register()
            // afterInit is private on _ARouter, so it is reached by reflection and invoked once
            // the routes are registered.
            val afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit")
            afterInit.isAccessible = true
            afterInit.invoke(null)
        }
    }
}

