/*
 * Builds a random prompt from fixed word lists when the screen is created, posts it as JSON over
 * HTTP on a background coroutine, and shows the first generated text in a bold TextView. Data
 * flows from onCreate through makeApiRequest back to a Main-thread block. That block shows the
 * parsed text, a rate-limit message, an offline message or the status code. The coroutine handle
 * is kept in a field so onDestroy can cancel it.
 */
package com.sylaria.gfpraiser

import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

class MainActivity : AppCompatActivity() {

    /**
     * Held for the activity's lifetime and used by makeApiRequest for the request it sends.
     */
    private val client = OkHttpClient()
    /**
     * Null until onCreate launches the request; onDestroy cancels it so the coroutine does not
     * resume on Main and write into a destroyed view.
     */
    private var job: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // TextView that shows the generated praise
        val textView = findViewById<TextView>(R.id.textView)
        textView.setTypeface(null, Typeface.BOLD) // Make the text bold

        // One entry is picked from each of the three lists, giving 3 × 17 × 12 = 612 possible
        // prompts.
        val languages = arrayOf("German","English","Traditional Chinese (without pinyin")
        // Generate a random index
        val randomIndexLang = (0 until languages.size).random()

        // Get the random language
        val language = languages[randomIndexLang]

        val adjectives = arrayOf("creative", "dirty", "smart", "short", "mechanical", "romantic", "humorous", "cheesy", "normal", "ridiculous", "cheerful", "poetic", "wild", "peaceful", "gentle", "kind", "ambiguous")

        // Generate a random index
        val randomIndexAdj = (0 until adjectives.size).random()

        // Get the random adjective
        val adjective = adjectives[randomIndexAdj]


        val inclusions = arrayOf("Taiwan", "Flamingo", "Pig", "Camping Van", "Sunshine", "Quietstreet", "Duolingo", "Formosa", "Tainan", "Hiking", "Hönggerberg", "Nature")

        // Generate a random index
        val randomIndexIncl = (0 until inclusions.size).random()

        // Get the random inclusion
        val inclusion = inclusions[randomIndexIncl]



        // Define JSON body with the question you want to ask
        val jsonBody = """
            {
              "contents": [
                {
                  "parts": [
                    {
                      "text": "Praise my girlfriend in $language! One version! Only use this language! Be $adjective and include $inclusion!"
                    }
                  ]
                }
              ]
            }
        """.trimIndent()

        // The prompt is spliced into JSON by string interpolation, so the body stays valid only
        // while the list entries contain no quotes or backslashes, as all current ones do.
        val requestBody = jsonBody.toRequestBody("application/json".toMediaType())

        // The blocking call and the body read run on the IO dispatcher, and the view is updated
        // only after switching back to Main, the only thread allowed to touch views.
        job = CoroutineScope(Dispatchers.IO).launch {
            val response = makeApiRequest(requestBody)
            // use closes the response once the body is read, still on the IO thread; a non-success
            // response gives null body text but keeps its status code for the branch below.
            val responseBodyString = response?.use { if (it.isSuccessful) it.body?.string() else null }
            withContext(Dispatchers.Main) {
                // A null response means makeApiRequest caught an IOException, which the else
                // branch reports as offline; 429 gets its own message and any other status, such
                // as 500, is shown as "Error: 500".
                if (response != null && response.isSuccessful) {
                    try {
                        // Expects a shape like
                        // {"candidates":[{"content":{"parts":[{"text":"..."}]}}]} and takes the
                        // text of the first part of the first candidate; a missing key or an empty
                        // array throws and falls into the catch.
                        val jsonResponse = JSONObject(responseBodyString)
                        val candidatesArray = jsonResponse.getJSONArray("candidates")
                        val content = candidatesArray.getJSONObject(0).getJSONObject("content")
                        val parts = content.getJSONArray("parts")
                        val praise = parts.getJSONObject(0).getString("text")
                        println("Here: $praise")
                        textView.text = praise
                    } catch (e: Exception) {
                        textView.text = "Some error, still I praise you!"
                        e.printStackTrace()
                    }
                } else {
                    // Check for HTTP 429 status code
                    if (response?.code == 429) {
                        textView.text = "Sorry, but AI already praised you enough for now! You are still great!"
                    } else if (response?.code == null) {
                        textView.text = "You are possibly offline. Connect to the internet. You are also amazing offline, but try it again online!"
                    } else {
                        textView.text = "Error: ${response?.code}"
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        job?.cancel()
        super.onDestroy()
    }

    private fun makeApiRequest(requestBody: RequestBody): Response? {
        // The host comes from the gemini.host system property when it is set, otherwise from the
        // built-in default, and the model path and query are appended to it.
        val request = Request.Builder()
            .url(System.getProperty("gemini.host", "https://generativelanguage.googleapis.com") + "/v1beta/models/gemini-1.5-flash:generateContent?key=YOUR_API_KEY")
            .post(requestBody)
            .addHeader("Content-Type", "application/json")
            .build()

        return try {
            // execute blocks the calling thread until the server answers, which is why onCreate
            // calls this on the IO dispatcher; network failures surface as IOException and are
            // turned into null.
            client.newCall(request).execute()
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
