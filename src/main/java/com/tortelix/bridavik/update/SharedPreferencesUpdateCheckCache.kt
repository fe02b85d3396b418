/*
 * Caches the latest update check in private shared preferences. write flattens the decision, and
 * for optional or required updates every release field, into one key set, and read rebuilds it,
 * returning null when nothing valid is stored. Because write clears the file first, keys from an
 * earlier release never mix with a newer one, and a None decision leaves no release fields behind.
 */
package com.tortelix.bridavik.update

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesUpdateCheckCache(
    context: Context
) : UpdateCheckCache {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    override fun read(): CachedUpdateDecision? {
        val checkedAtMillis = preferences.getLong(KEY_CHECKED_AT, 0L)
        // A missing or non-positive timestamp means nothing was written, so any other keys are
        // ignored.
        if (checkedAtMillis <= 0L) return null
        // An absent or unknown decision string yields null rather than a guess.
        return when (val decision = preferences.getString(KEY_DECISION, null)) {
            DECISION_NONE -> CachedUpdateDecision(
                decision = UpdateDecision.None,
                checkedAtMillis = checkedAtMillis
            )

            // If the stored release fails validation, the whole cached decision is dropped rather
            // than turned into None.
            DECISION_OPTIONAL -> readRelease()?.let { release ->
                CachedUpdateDecision(
                    decision = UpdateDecision.Optional(release),
                    checkedAtMillis = checkedAtMillis
                )
            }

            DECISION_REQUIRED -> readRelease()?.let { release ->
                CachedUpdateDecision(
                    decision = UpdateDecision.Required(release),
                    checkedAtMillis = checkedAtMillis
                )
            }

            else -> null
        }
    }

    override fun write(value: CachedUpdateDecision) {
        // clear() in the same editor drops every old key, and the new values are applied together
        // with it.
        val editor = preferences.edit()
            .clear()
            .putLong(KEY_CHECKED_AT, value.checkedAtMillis)
        when (val decision = value.decision) {
            UpdateDecision.None -> editor.putString(KEY_DECISION, DECISION_NONE)

            is UpdateDecision.Optional -> editor
                .putString(KEY_DECISION, DECISION_OPTIONAL)
                .putRelease(decision.release)

            is UpdateDecision.Required -> editor
                .putString(KEY_DECISION, DECISION_REQUIRED)
                .putRelease(decision.release)
        }
        // apply() updates the in-memory preferences at once and persists to disk in the
        // background, reporting no failure.
        editor.apply()
    }

    /**
     * Writes each release field under the key readRelease reads back; values are stored without
     * the checks readRelease later applies.
     */
    private fun SharedPreferences.Editor.putRelease(release: UpdateRelease): SharedPreferences.Editor = this
        .putString(KEY_RELEASE_ID, release.releaseId)
        .putLong(KEY_VERSION_CODE, release.versionCode)
        .putString(KEY_VERSION_NAME, release.versionName)
        .putString(KEY_NOTES, release.releaseNotes)
        .putString(KEY_NOTES_LOCALE, release.releaseNotesLocale)
        .putString(KEY_APK_URL, release.apkUrl)
        .putLong(KEY_FILE_SIZE, release.fileSize)
        .putString(KEY_SHA256, release.sha256)
        .putString(KEY_SIGNER_SHA256, release.signerSha256)
        .putLong(KEY_MINIMUM_CODE, release.minimumSupportedVersionCode)

    private fun readRelease(): UpdateRelease? {
        // Each required string must be present and pass its check, such as an https apk URL or a
        // 64-character lowercase hex digest; any failure makes the release unreadable.
        val releaseId = preferences.getString(KEY_RELEASE_ID, null)?.takeIf { it.isNotBlank() } ?: return null
        val versionName = preferences.getString(KEY_VERSION_NAME, null)?.takeIf { it.isNotBlank() } ?: return null
        val apkUrl = preferences.getString(KEY_APK_URL, null)?.takeIf { it.startsWith("https://") } ?: return null
        val sha256 = preferences.getString(KEY_SHA256, null)?.takeIf(SHA256_PATTERN::matches) ?: return null
        val signerSha256 = preferences.getString(KEY_SIGNER_SHA256, null)?.takeIf(SHA256_PATTERN::matches) ?: return null
        // Absent longs read as 0, which the positivity check below rejects.
        val versionCode = preferences.getLong(KEY_VERSION_CODE, 0L)
        val fileSize = preferences.getLong(KEY_FILE_SIZE, 0L)
        if (versionCode <= 0L || fileSize <= 0L) return null
        return UpdateRelease(
            releaseId = releaseId,
            versionCode = versionCode,
            versionName = versionName,
            releaseNotes = preferences.getString(KEY_NOTES, "").orEmpty(),
            releaseNotesLocale = preferences.getString(KEY_NOTES_LOCALE, "zh-CN").orEmpty(),
            apkUrl = apkUrl,
            fileSize = fileSize,
            sha256 = sha256,
            signerSha256 = signerSha256,
            minimumSupportedVersionCode = preferences.getLong(KEY_MINIMUM_CODE, 1L)
        )
    }

    private companion object {
        const val PREFERENCES = "android_update_check_cache"
        const val KEY_CHECKED_AT = "checked_at"
        const val KEY_DECISION = "decision"
        const val KEY_RELEASE_ID = "release_id"
        const val KEY_VERSION_CODE = "version_code"
        const val KEY_VERSION_NAME = "version_name"
        const val KEY_NOTES = "release_notes"
        const val KEY_NOTES_LOCALE = "release_notes_locale"
        const val KEY_APK_URL = "apk_url"
        const val KEY_FILE_SIZE = "file_size"
        const val KEY_SHA256 = "sha256"
        const val KEY_SIGNER_SHA256 = "signer_sha256"
        const val KEY_MINIMUM_CODE = "minimum_supported_version_code"
        const val DECISION_NONE = "none"
        const val DECISION_OPTIONAL = "optional"
        const val DECISION_REQUIRED = "required"
        /**
         * Anchored and lowercase-only, so an uppercase digest is rejected on read.
         */
        val SHA256_PATTERN = Regex("^[a-f0-9]{64}$")
    }
}
