package app.json

import com.google.gson.Gson

/**
 * Reads the cross-math time lists, stored as a JSON array of strings; an empty value gives an
 * empty list.
 */
class JsonParser {
    private val gson = Gson()

    fun parseTimes(json: String?): ArrayList<String> {
        val times = ArrayList<String>()
        if (!json.isNullOrEmpty()) {
            // Malformed JSON throws from Gson here rather than giving an empty list.
            times.addAll(gson.fromJson(json, Array<String>::class.java))
        }
        return times
    }
}
