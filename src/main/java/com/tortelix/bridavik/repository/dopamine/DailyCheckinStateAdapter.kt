/*
 * Gson TypeAdapter for DailyCheckinState. Reading parses the JSON subtree and delegates to decode.
 * Writing emits the three keys that decode requires.
 */
package com.tortelix.bridavik.repository.dopamine

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class DailyCheckinStateAdapter : TypeAdapter<DailyCheckinState>() {
    override fun read(input: JsonReader): DailyCheckinState =
        DailyCheckinState.decode(JsonParser.parseReader(input))

    override fun write(out: JsonWriter, value: DailyCheckinState) {
        out.beginObject()
        out.name("question_version").value(value.questionVersion)
        // urge_level is always written, even when null.
        val serializeNulls = out.serializeNulls
        // decode rejects a missing urge_level key, so null must still be written. The writer's own
        // flag is restored in finally, even if writing throws.
        try {
            out.serializeNulls = true
            out.name("urge_level").value(value.urgeLevel)
        } finally {
            out.serializeNulls = serializeNulls
        }
        out.name("recorded_at").value(value.recordedAt)
        out.endObject()
    }
}
