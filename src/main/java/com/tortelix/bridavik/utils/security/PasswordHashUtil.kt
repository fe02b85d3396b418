package com.tortelix.bridavik.utils.security

import java.security.MessageDigest

/**
 * Hashes a password before it leaves the device: the hex SHA-256 of its UTF-8 bytes, so the
 * server never receives the plain text. Login, registration and password reset send the same
 * form, so the value presented at login matches the one stored at registration.
 */
object PasswordHashUtil {
    fun hashPasswordForTransmission(password: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(password.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
