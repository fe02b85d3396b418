/*
 * Reads and writes the user's profile and onboarding-quiz answers in the SharedPreferences it is
 * given, one key per field, and each save goes through its own androidx edit block, which applies
 * rather than commits by default. When a key is absent the getters fall back to defaults: empty
 * text for gender and nickname, null for the two quiz answers, 0 for age and true for each
 * first-time flag. A fresh store therefore reads as a first-time user. clearQuizData removes the
 * four quiz keys in a single edit.
 */
package com.tortelix.bridavik.utils.security

import android.content.SharedPreferences
import androidx.core.content.edit
import com.tortelix.bridavik.utils.security.EncryptedUserProfilePreferencesKt.KEY_FIRST_TIME_LOGIN_DIALOG
import com.tortelix.bridavik.utils.security.EncryptedUserProfilePreferencesKt.KEY_FIRST_TIME_REGISTER_DIALOG
import com.tortelix.bridavik.utils.security.EncryptedUserProfilePreferencesKt.KEY_FIRST_TIME_USER
import com.tortelix.bridavik.utils.security.EncryptedUserProfilePreferencesKt.KEY_PORN_DURATION
import com.tortelix.bridavik.utils.security.EncryptedUserProfilePreferencesKt.KEY_PORN_FREQUENCY
import com.tortelix.bridavik.utils.security.EncryptedUserProfilePreferencesKt.KEY_USER_AGE
import com.tortelix.bridavik.utils.security.EncryptedUserProfilePreferencesKt.KEY_USER_GENDER
import com.tortelix.bridavik.utils.security.EncryptedUserProfilePreferencesKt.KEY_USER_NICKNAME

/**
 * Profile and onboarding-quiz fields of EncryptedUserPreferences, kept in its (encrypted) store
 * under the key names of EncryptedUserProfilePreferencesKt.
 */
class EncryptedUserProfilePreferences(
    private val preferences: SharedPreferences,
) {
    // The quiz answers only; nickname and the first-time flags stay.
    fun clearQuizData() {
        // All four removals share one editor, so they are applied together rather than one by one.
        preferences.edit {
            remove(KEY_USER_GENDER)
            remove(KEY_USER_AGE)
            remove(KEY_PORN_DURATION)
            remove(KEY_PORN_FREQUENCY)
        }
    }

    fun getPornDuration(): String? = preferences.getString(KEY_PORN_DURATION, null)

    fun getPornFrequency(): String? = preferences.getString(KEY_PORN_FREQUENCY, null)

    /**
     * 0 stands for no saved age, so a saved age of 0 cannot be told apart from none.
     */
    fun getUserAge(): Int = preferences.getInt(KEY_USER_AGE, 0)

    fun getUserGender(): String = preferences.getString(KEY_USER_GENDER, null) ?: ""

    fun getUserNickname(): String = preferences.getString(KEY_USER_NICKNAME, null) ?: ""

    /**
     * Defaults to true, so the dialog counts as unseen until false is stored.
     */
    fun isFirstTimeLoginDialog(): Boolean = preferences.getBoolean(KEY_FIRST_TIME_LOGIN_DIALOG, true)

    fun isFirstTimeRegisterDialog(): Boolean = preferences.getBoolean(KEY_FIRST_TIME_REGISTER_DIALOG, true)

    fun isFirstTimeUser(): Boolean = preferences.getBoolean(KEY_FIRST_TIME_USER, true)

    /**
     * Each save opens its own edit, so saving several fields means several separate applies.
     */
    fun savePornDuration(duration: String) = preferences.edit { putString(KEY_PORN_DURATION, duration) }

    fun savePornFrequency(frequency: String) = preferences.edit { putString(KEY_PORN_FREQUENCY, frequency) }

    fun saveUserAge(age: Int) = preferences.edit { putInt(KEY_USER_AGE, age) }

    fun saveUserGender(gender: String) = preferences.edit { putString(KEY_USER_GENDER, gender) }

    fun saveUserNickname(nickname: String) = preferences.edit { putString(KEY_USER_NICKNAME, nickname) }

    fun setFirstTimeLoginDialog(isFirstTime: Boolean) = preferences.edit { putBoolean(KEY_FIRST_TIME_LOGIN_DIALOG, isFirstTime) }

    fun setFirstTimeRegisterDialog(isFirstTime: Boolean) = preferences.edit { putBoolean(KEY_FIRST_TIME_REGISTER_DIALOG, isFirstTime) }

    fun setFirstTimeUser(isFirstTime: Boolean) = preferences.edit { putBoolean(KEY_FIRST_TIME_USER, isFirstTime) }
}
