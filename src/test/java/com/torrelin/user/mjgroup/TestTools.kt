package com.torrelin.user.mjgroup

import android.os.Looper
import org.robolectric.Shadows.shadowOf

// Volley answers on the main looper, which Robolectric pauses: runs it until done() holds, for
// about 10 s at most.
fun idleUntil(done: () -> Boolean) {
    // After 500 rounds of 20 ms it returns quietly, and the caller's assert then fails.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
}
