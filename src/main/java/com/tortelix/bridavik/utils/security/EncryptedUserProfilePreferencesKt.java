/*
 * Holds the string keys for profile fields (nickname, gender, age, and duration and frequency
 * answers) and for three first-time flags covering first use, the login dialog and the register
 * dialog. Every reader and writer must share these constants for entries to match.
 */
package com.tortelix.bridavik.utils.security;

public final class EncryptedUserProfilePreferencesKt {
    public static final java.lang.String KEY_USER_NICKNAME = "user_nickname";
    public static final java.lang.String KEY_USER_GENDER = "user_gender";
    public static final java.lang.String KEY_USER_AGE = "user_age";
    public static final java.lang.String KEY_PORN_DURATION = "porn_duration";
    public static final java.lang.String KEY_PORN_FREQUENCY = "porn_frequency";
    public static final java.lang.String KEY_FIRST_TIME_USER = "first_time_user";
    public static final java.lang.String KEY_FIRST_TIME_LOGIN_DIALOG = "first_time_login_dialog";
    public static final java.lang.String KEY_FIRST_TIME_REGISTER_DIALOG = "first_time_register_dialog";
}
