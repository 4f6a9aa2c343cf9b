/*
 * Robolectric shadow of CrashHandler that replaces only startMainLooperWatch, with an empty body,
 * so tests can run code that calls it.
 */
package testsupport

import crash.handler.CrashHandler
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host (Robolectric) runs the main looper itself and can't run the crash handler's nested Looper.loop():
 * the watch is not started; uncaught exceptions still reach the handler's listener.
 */
@Implements(CrashHandler::class)
class ShadowCrashHandler {
    @Implementation
    fun startMainLooperWatch() {
    }
}
