/*
 * Accepts a channel code that is blank or exactly four characters.
 */
package com.tortelix.bridavik.ui.features.auth.screens

fun isOptionalChannelCodeValid(code: String): Boolean {
    val trimmed = code.trim()
    return trimmed.isEmpty() || trimmed.length == 4
}
