package com.sylaria.gfpraiser

import android.os.Looper
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Opens MainActivity as the launcher would, and idles the main looper until its TextView shows
 * text, for at most [seconds].
 */
fun openMainActivity(seconds: Int = 15): TextView {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val textView = activity.findViewById<TextView>(R.id.textView)
    val end = System.currentTimeMillis() + seconds * 1000
    while (textView.text.isEmpty() && System.currentTimeMillis() < end) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
    return textView
}

/** Starts the app with Robolectric as its host: `mvn -q test -Dtest=Launcher -Dgemini.host=...`. */
@RunWith(RobolectricTestRunner::class)
class Launcher {

    @Test
    fun start() {
        println(openMainActivity().text)
    }
}
