/*
 * Pulls the text of error.message out of a JSON error body and returns null for a blank body,
 * malformed JSON, a root or error value that is not an object, or a message that is missing, not a
 * string, or blank.
 */
package com.tortelix.bridavik.data.im2.remote

import com.google.gson.JsonParser

object Im2ErrorParser {

    fun parseErrorMessage(errorBody: String?): String? {
        if (errorBody.isNullOrBlank()) return null
        return runCatching {
            val jsonObject = JsonParser.parseString(errorBody).asJsonObject
            jsonObject.getAsJsonObject("error")
                ?.get("message")
                ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }
                ?.asString
                ?.takeIf { it.isNotBlank() }
        }.getOrNull()
    }
}
