/*
 * Stores each user's restore points as encrypted JSON files named "<id>.point" under the no-backup
 * directory, plus an AtomicFile "current" that holds the 36-character id of the active point.
 * write makes the point file durable first, then commits the index and reads it back to check it.
 * read follows the index to the named file and rechecks version, user and id. New directories are
 * fsynced up the tree so they survive a crash. prune removes other point files only after they
 * parse and pass the caller's validator.
 */
package com.tortelix.bridavik.sync.restore

import android.content.Context
import android.os.Build
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import android.util.AtomicFile

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.CancellationException

import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKeys

internal class LocalRestorePointFiles(
    private val context: Context
) {
    /**
     * Each user gets a folder named by the lowercase hex SHA-256 of the UTF-8 id (64 characters),
     * so raw ids never appear in paths.
     */
    private fun directory(userId: String): File {
        require(userId.isNotBlank())
        val digest = MessageDigest.getInstance("SHA-256").digest(
            userId.toByteArray(StandardCharsets.UTF_8)
        ).joinToString("") { "%02x".format(it) }
        val root = File(context.noBackupFilesDir, "local_restore_points_v1")
        if (!root.isDirectory) {
            check(root.mkdirs()) {
                "本机恢复点目录不可用"
            }
            // Fsyncing noBackupFilesDir and its parent makes the entries created by mkdirs
            // durable.
            syncDirectory(context.noBackupFilesDir)
            context.noBackupFilesDir.parentFile?.let(::syncDirectory)
        }
        val directory = File(root, digest)
        if (!directory.isDirectory) {
            check(directory.mkdir()) {
                "本机恢复点目录不可用"
            }
            syncDirectory(root)
        }
        return directory
    }

    private fun encrypted(file: File): EncryptedFile {
        val key = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        // The library keeps one keyset for all encrypted files and serializes its creation.
        return EncryptedFile.Builder(
            file,
            context.applicationContext,
            key,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()
    }

    private fun index(userId: String) = AtomicFile(File(directory(userId), "current"))

    private fun input(file: File): FileInputStream {
        // When Build.FINGERPRINT equals "robolectric", the file is read as plaintext and the
        // keystore is not used.
        if (Build.FINGERPRINT == "robolectric") return file.inputStream()
        return encrypted(file).openFileInput()
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    private fun output(file: File): FileOutputStream {
        if (Build.FINGERPRINT == "robolectric") return file.outputStream()
        return encrypted(file).openFileOutput()
    }

    private fun readNamed(userId: String, id: String): JsonObject {
        val file = File(directory(userId), "$id.point")
        // Encrypted files may be up to 1 MiB larger than the plaintext limit.
        check(file.length() in 1..(MAX_BYTES.toLong() + 1_048_576L)) {
            "本机恢复点文件大小无效，已保留原件"
        }
        val bytes = input(file).use { it.readBytes() }
        // The decrypted plaintext must still fit within MAX_BYTES.
        check(bytes.size <= MAX_BYTES)
        val point = JsonParser.parseString(bytes.toString(StandardCharsets.UTF_8)).asJsonObject
        // The point must carry schemaVersion "1", this user's id and the id taken from its file
        // name, so a file copied from another user or renamed fails here.
        check(point["schemaVersion"]?.asString == "1" && point["userId"]?.asString == userId &&
            point["id"]?.asString == id) {
            "本机恢复点身份或版本无效，已保留原件"
        }
        return point
    }

    @Throws(ErrnoException::class)
    private fun syncDirectory(directory: File) {
        if (Build.FINGERPRINT == "robolectric") return
        check(directory.isDirectory) {
            "本机恢复点目录无效"
        }
        // Fsyncing the directory's descriptor makes new entries durable, and the descriptor is
        // closed even if fsync throws.
        val fd = Os.open(directory.absolutePath, OsConstants.O_RDONLY, 0)
        try {
            Os.fsync(fd)
        } finally {
            Os.close(fd)
        }
    }

    /**
     * Keeps currentId and pendingId. Another "<uuid>.point" file is deleted only if it reads back
     * and validate returns without throwing, so unreadable or rejected files stay.
     */
    fun prune(
        userId: String,
        currentId: String,
        pendingId: String?,
        validate: (JsonObject) -> Unit
    ) {
        val allowed = setOfNotNull(currentId, pendingId)
        for (file in directory(userId).listFiles().orEmpty()) {
            val id = file.name.removeSuffix(".point")
            // The round trip through UUID.fromString and toString must return the same text, so
            // uppercase or non-UUID names are skipped.
            if (!file.name.endsWith(".point") || runCatching { UUID.fromString(id).toString() == id }
                    .getOrDefault(false).not() ||
                id in allowed
            ) {
                continue
            }
            val point = runCatching { validate(readNamed(userId, id)) }
            // Cancellation is rethrown instead of being counted as a failed read, which stops the
            // prune.
            if (point.exceptionOrNull() is CancellationException) throw point.exceptionOrNull()!!
            if (point.isSuccess) check(file.delete())
        }
    }

    fun read(userId: String): JsonObject? {
        val atomicFile = index(userId)
        // With no index and no ".bak" copy, null is returned only when the folder holds no point
        // files and no "current.new"; otherwise this is an error.
        if (!atomicFile.baseFile.exists() &&
            !File(atomicFile.baseFile.path + ".bak").exists()
        ) {
            val files = atomicFile.baseFile.parentFile?.listFiles()
                ?: error("本机恢复点目录无法读取，原件已保留")
            check(files.none {
                it.name.endsWith(".point") || it.name == "current.new"
            }) {
                "本机恢复点索引缺失或未完成，原件已保留"
            }
            return null
        }
        // A canonical UUID string is 36 bytes, so both the channel size and the bytes actually
        // read must equal 36.
        val id = atomicFile.openRead().use { input ->
            check(input.channel.size() == 36L) {
                "本机恢复点索引无效，已保留原件"
            }
            val bytes = input.readBytes()
            check(bytes.size == 36) {
                "本机恢复点索引无效，已保留原件"
            }
            bytes.toString(StandardCharsets.UTF_8)
        }
        check(UUID.fromString(id).toString() == id) {
            "本机恢复点索引无效，已保留原件"
        }
        return readNamed(userId, id)
    }

    fun write(userId: String, point: JsonObject) {
        val id = point["id"].asString
        check(UUID.fromString(id).toString() == id)
        val bytes = point.toString().toByteArray(StandardCharsets.UTF_8)
        check(bytes.size <= MAX_BYTES) {
            "本机恢复点过大，原数据已保留"
        }
        val file = File(directory(userId), "$id.point")
        // Point files are never overwritten, so reusing an id fails.
        check(!file.exists())
        output(file).use { output -> output.write(bytes) }
        // Reopening in append mode writes nothing and lets the written bytes be fsynced before the
        // index names them.
        FileOutputStream(file, true).use { output -> output.fd.sync() }
        syncDirectory(checkNotNull(file.parentFile))
        val index = index(userId)
        // The index is replaced only after the point file is durable, so a crash leaves "current"
        // naming the previous point. failWrite discards a partial index.
        val stream = index.startWrite()
        try {
            stream.write(id.toByteArray(StandardCharsets.UTF_8))
            stream.fd.sync()
            index.finishWrite(stream)
        } catch (throwable: Exception) {
            index.failWrite(stream)
            throw throwable
        }
        syncDirectory(checkNotNull(index.baseFile.parentFile))
        // Reading back through read also decrypts and revalidates the new point.
        check(read(userId)?.get("id")?.asString == id) {
            "本机恢复点索引未能可靠提交"
        }
    }

    private companion object {
        /**
         * 32 * 1024 * 1024 = 33,554,432 bytes.
         */
        const val MAX_BYTES = 32 * 1024 * 1024
    }
}
