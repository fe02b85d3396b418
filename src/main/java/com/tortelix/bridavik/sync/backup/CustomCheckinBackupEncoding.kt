/*
 * Splits a user's custom check-in backup into sync preference entries and reassembles it. encode
 * wraps the values in a versioned document, turns it into UTF-8 bytes, cuts them into 16 KiB
 * base64 parts, and adds a root entry that holds the part count and a SHA-256 of the document
 * text. decode keeps only live entries with owned keys. It checks the account, duplicates and
 * count, joins the parts in index order, strictly decodes the UTF-8, compares the hash and
 * validates the values. unusedPartTombstones marks every part index from the current count upward
 * as deleted, because decode rejects any active part beyond partCount.
 */
package com.tortelix.bridavik.sync.backup

import com.tortelix.bridavik.database.entities.SyncPrefEntry
import com.tortelix.bridavik.sync.operation.SyncInputFingerprint
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction
import java.nio.charset.StandardCharsets
import java.util.Base64
import java.util.UUID

/**
 * At 16 KiB per part, the 5 MiB cap needs at most 320 parts, which is below MAX_PARTS.
 */
private const val MAX_DOCUMENT_BYTES = 5 * 1024 * 1024
private const val CHUNK_BYTES = 16 * 1024
private const val MAX_PARTS = 512

object CustomCheckinBackupEncoding {
    private const val ROOT = "custom_checkin_backup_v1"
    private const val PART = "custom_checkin_backup_part_v1:"

    fun encode(userId: String, values: JsonObject): List<SyncPrefEntry> {
        // Empty values produce no entries at all, since decode's regex rejects a part count of 0.
        if (values.size() == 0) return emptyList()
        val document = JsonObject().apply {
            addProperty("schemaVersion", 1)
            addProperty("userId", userId)
            add("values", values)
        }
        val documentJson = document.toString()
        val bytes = documentJson.toByteArray(StandardCharsets.UTF_8)
        if (bytes.size > MAX_DOCUMENT_BYTES) error("本地打卡备份超过协议容量")
        // Ceiling division: a 40,000-byte document gives (40000+16383)/16384 = 3 parts.
        val partCount = (bytes.size + CHUNK_BYTES - 1) / CHUNK_BYTES
        if (partCount > MAX_PARTS) error("本地打卡备份超过协议分片容量")
        val root = JsonObject().apply {
            addProperty("schemaVersion", 1)
            addProperty("userId", userId)
            addProperty("partCount", partCount)
            // The hash covers the JSON text, and decode hashes its own re-decoded text, so the
            // bytes must round-trip exactly.
            addProperty("sha256", SyncInputFingerprint.sha256(documentJson))
        }
        val now = System.currentTimeMillis()
        val entries = ArrayList<SyncPrefEntry>(partCount + 1)
        entries += entry(userId, ROOT, root, now)
        for (index in 0 until partCount) {
            // The last chunk ends at bytes.size; for 40,000 bytes, part 2 covers bytes 32768 until
            // 40000.
            val start = index * CHUNK_BYTES
            val end = minOf(bytes.size, start + CHUNK_BYTES)
            val chunk = bytes.copyOfRange(start, end)
            val part = JsonObject().apply {
                addProperty("schemaVersion", 1)
                addProperty("userId", userId)
                addProperty("index", index)
                addProperty("base64", Base64.getEncoder().encodeToString(chunk))
            }
            entries += entry(userId, "$PART$index", part, now)
        }
        return entries
    }

    fun decode(userId: String, entries: List<SyncPrefEntry>): JsonObject? {
        // Tombstoned entries and keys with other prefixes are ignored, and having none left means
        // there is no backup.
        val active = entries.filter { it.deletedAt == null && ownsKey(it.key) }
        if (active.isEmpty()) return null
        if (active.any { it.userId != userId }) error("本地打卡备份账号不匹配")
        // Duplicate keys are rejected here because singleOrNull would otherwise return null and
        // report them as missing.
        if (active.distinctBy { it.key }.size != active.size) error("本地打卡备份分片重复")
        val root = active.singleOrNull { it.key == ROOT } ?: error("本地打卡备份根记录缺失")
        val rootPayload = envelope(userId, root)
        val partCount = rootPayload.get("partCount")?.asString ?: error("本地打卡备份片数缺失")
        // Rejects "0", leading zeros, signs and fractions; a numeric 3 reads as "3" through
        // asString.
        if (!partCount.matches(Regex("[1-9][0-9]*"))) error("本地打卡备份片数无效")
        val parsedPartCount = partCount.toInt()
        // Exactly the root plus partCount parts must be active, so a stray part with a higher
        // index fails here.
        if (parsedPartCount > MAX_PARTS || active.size != parsedPartCount + 1) error("本地打卡备份分片不完整")
        val output = ByteArrayOutputStream()
        for (index in 0 until parsedPartCount) {
            val part = active.singleOrNull { it.key == "$PART$index" } ?: error("本地打卡备份分片缺失")
            val partPayload = envelope(userId, part)
            if (partPayload.get("index")?.asString != index.toString()) error("本地打卡备份分片索引无效")
            val encoded = partPayload.get("base64")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString
                ?: error("本地打卡备份分片内容无效")
            val bytes = Base64.getDecoder().decode(encoded)
            // Encode never emits an empty chunk, since the last chunk holds at least one byte.
            if (bytes.isEmpty() || bytes.size > CHUNK_BYTES) error("本地打卡备份分片大小无效")
            output.write(bytes)
            // The size is checked after each chunk, so oversized input stops before every part is
            // read.
            if (output.size() > MAX_DOCUMENT_BYTES) error("本地打卡备份超过协议容量")
        }
        val documentJson = try {
            // REPORT makes invalid byte sequences throw instead of being silently replaced.
            StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(output.toByteArray()))
                .toString()
        } catch (exception: CharacterCodingException) {
            throw IllegalStateException("本地打卡备份文本损坏", exception)
        }
        val expectedHash = rootPayload.get("sha256")?.asString
        val actualHash = SyncInputFingerprint.sha256(documentJson)
        if (expectedHash != actualHash) error("本地打卡备份内容校验失败")
        // The document is parsed only after its hash matches.
        val document = JsonParser.parseString(documentJson).asJsonObject
        validateVersionAndAccount(userId, document)
        val values = document.get("values")?.takeIf { it.isJsonObject }?.asJsonObject ?: error("本地打卡备份字段缺失")
        CustomCheckinBackupValidation.validate(userId, values)
        return values
    }

    /**
     * With 3 parts encoded (4 entries), this returns tombstones for indices 3 through 511, which
     * is 509 entries.
     */
    fun unusedPartTombstones(userId: String, encoded: List<SyncPrefEntry>): List<SyncPrefEntry> {
        if (encoded.isEmpty()) return emptyList()
        val encodedPartCount = encoded.size - 1
        // Throws IllegalStateException unless the list is a root plus 1 to 512 parts.
        check(encodedPartCount in 1..MAX_PARTS)
        val now = System.currentTimeMillis()
        return (encodedPartCount until MAX_PARTS).map { index ->
            entry(userId, "$PART$index", JsonObject(), now).copy(deletedAt = now)
        }
    }

    fun ownsKey(key: String): Boolean = key == ROOT || key.startsWith(PART)

    private fun envelope(userId: String, entry: SyncPrefEntry): JsonObject {
        val document = JsonParser.parseString(entry.valueJson).asJsonObject
        validateVersionAndAccount(userId, document)
        return document
    }

    private fun validateVersionAndAccount(userId: String, document: JsonObject) {
        // The version must be the number 1; the string "1" passes asString but fails isNumber.
        if (document.get("schemaVersion")?.asString != "1" ||
            document.get("schemaVersion")?.asJsonPrimitive?.isNumber != true
        ) error("本地打卡备份版本尚不支持")
        if (document.get("userId")?.asJsonPrimitive?.isString != true ||
            document.get("userId")?.asString != userId
        ) error("本地打卡备份账号不匹配")
    }

    private fun entry(userId: String, key: String, payload: JsonObject, updatedAt: Long): SyncPrefEntry {
        // A name-based UUID from user and key gives each key the same serverId on every encode.
        val entryId = UUID.nameUUIDFromBytes("quittr-local-backup:$userId:$key".toByteArray(StandardCharsets.UTF_8)).toString()
        val entry = SyncPrefEntry(
            userId = userId,
            key = key,
            serverId = entryId,
            valueJson = payload.toString(),
            updatedAt = updatedAt,
        )
        // The whole serialized entry must fit in 64 KiB; a full 16 KiB chunk is 21,848 base64
        // characters.
        if (Gson().toJson(entry).toByteArray(StandardCharsets.UTF_8).size > 65536) {
            error("本地打卡备份分片超过协议限制")
        }
        return entry
    }
}
