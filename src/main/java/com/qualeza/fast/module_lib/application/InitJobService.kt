/*
 * Initialises payment SDKs off the startup path. Work queued through enqueueWork reaches
 * onHandleWork on a background thread, which posts initSdk back to the main thread. Both SDKs run
 * with debug logging off.
 */
package com.qualeza.fast.module_lib.application

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.app.JobIntentService
import com.ixlelor.core.FqlPaySDK
import com.pingplusplus.android.Pingpp

class InitJobService : JobIntentService() {
    override fun onHandleWork(intent: Intent) {
        Handler(Looper.getMainLooper()).post { initSdk() }
    }

    private fun initSdk() {
        Pingpp.enableDebugLog(false)
        //分期乐
        FqlPaySDK.with(applicationContext)
            .setClientId("get")
            .setDebug(false)
            .init()
    }

    companion object {
        /**
         * 入队
         * @param context Context
         * @param work Intent
         */
        fun enqueueWork(context: Context, work: Intent) {
            // Uses the application context and job id 1; all work queued for this service must use
            // that same id.
            enqueueWork(
                context.applicationContext,
                InitJobService::class.java, 1, work
            )
        }
    }
}
