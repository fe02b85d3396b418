/*
 * Adds a String extension returning the lowercase hex SHA-256 of its UTF-8 bytes.
 */
package com.tortelix.bridavik.analytics.experience

import java.nio.charset.StandardCharsets
import java.security.MessageDigest

internal fun String.sha256(): String =
    MessageDigest.getInstance("SHA-256").digest(toByteArray(StandardCharsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
