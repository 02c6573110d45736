/*
 * Runs MainActivity against a local MockWebServer and checks the text it shows for a good reply
 * and for each failure. The gemini.host property is set before each test, and each enqueued reply
 * is consumed by the next openMainActivity call.
 */
package com.sylaria.gfpraiser

import android.graphics.Typeface
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val server = MockWebServer()

    @Before
    fun pointAtServer() {
        server.start()
        // The mock URL ends in a slash, which is dropped so the asserted path keeps a single
        // leading slash.
        System.setProperty("gemini.host", server.url("/").toString().removeSuffix("/"))
    }

    @Test
    fun showsThePraiseInBold() {
        server.enqueue(MockResponse().setBody("""{"candidates":[{"content":{"parts":[{"text":"You shine"}]}}]}"""))
        val textView = openMainActivity()
        assertEquals("You shine", textView.text.toString())
        assertEquals(Typeface.BOLD, textView.typeface.style)
        // This reads the request the activity already sent, so it runs after the view shows text.
        val request = server.takeRequest()
        assertEquals("/v1beta/models/gemini-1.5-flash:generateContent?key=YOUR_API_KEY", request.path)
        assertTrue(request.body.readUtf8().contains("Praise my girlfriend in "))
    }

    @Test
    fun showsAMessageForEachFailure() {
        server.enqueue(MockResponse().setBody("""{"candidates":[]}"""))
        assertEquals("Some error, still I praise you!", openMainActivity().text.toString())
        server.enqueue(MockResponse().setResponseCode(429))
        assertEquals("Sorry, but AI already praised you enough for now! You are still great!", openMainActivity().text.toString())
        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals("Error: 500", openMainActivity().text.toString())
        // The server is stopped only after all three queued replies are used, so the last launch
        // fails to connect.
        server.shutdown()
        assertEquals("You are possibly offline. Connect to the internet. You are also amazing offline, but try it again online!", openMainActivity().text.toString())
    }
}
