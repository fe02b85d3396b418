package com.tortelix.bridavik.sync

import com.tortelix.bridavik.database.entities.Challenge
import com.google.gson.Gson
import com.google.gson.JsonObject

internal fun Challenge.toSyncJsonObject(gson: Gson): JsonObject {
    // Starts from all Gson fields; userId is then overwritten as a string.
    val json = gson.toJsonTree(this).asJsonObject
    // userId is sent in its string form.
    json.addProperty("userId", userId.toString())
    return json
}
