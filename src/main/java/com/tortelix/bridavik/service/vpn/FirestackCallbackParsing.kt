/*
 * Turns loosely typed callback arguments into hosts, ports, ints and strings, and writes values
 * into result objects through setters looked up by name. Parsing never throws: blank or malformed
 * input yields null, an empty host or port 0.
 */
package com.tortelix.bridavik.service.vpn

internal fun extractFirestackHost(address: String?): String? {
    val trimmed = address?.trim().orEmpty()
    if (trimmed.isBlank()) return null
    // A host that parses as blank is reported as null, the same as blank input.
    return parseFirestackAddress(trimmed).host.ifBlank { null }
}

// Tries the known no-arg string getters, then falls back to toString().
private fun firestackReflectiveString(value: Any): String? =
    listOf("getS", "v", "string")
        .asSequence()
        .mapNotNull { methodName ->
            runCatching {
                // Only public no-arg methods are found, and any lookup or call failure counts as
                // no value.
                value.javaClass.getMethod(methodName).invoke(value) as? String
            }.getOrNull()
        }
        .firstOrNull(String::isNotBlank)
        ?: value.toString().takeIf(String::isNotBlank)

/**
 * Longs are narrowed with toInt, and text that is not an integer gives null.
 */
internal fun firestackValueAsInt(values: Array<out Any?>, index: Int): Int? =
    when (val value = values.getOrNull(index)) {
        is Int -> value
        is Long -> value.toInt()
        is String -> value.toIntOrNull()
        else -> null
    }

/**
 * Non-text values such as Ints fall through to the reflective path and usually end up as their
 * toString text.
 */
internal fun firestackValueAsString(value: Any?): String? = when (value) {
    null -> null
    is String -> value
    is CharSequence -> value.toString()
    else -> firestackReflectiveString(value)
}?.trim()?.takeIf(String::isNotEmpty)

internal fun parseFirestackAddress(address: String?): FirestackParsedAddress {
    val normalized = address?.trim().orEmpty()
    if (normalized.isBlank()) return FirestackParsedAddress(host = "", port = 0)
    // Bracketed form, e.g. "[::1]:53" gives host "::1" and port 53; a missing port gives 0.
    if (normalized.startsWith("[") && normalized.indexOf(']') != -1) {
        val end = normalized.indexOf(']')
        val host = normalized.substring(1, end)
        val port = normalized.drop(end + 1).removePrefix(":").toIntOrNull() ?: 0
        return FirestackParsedAddress(host = host, port = port)
    }
    val index = normalized.lastIndexOf(':')
    return if (index == -1 || index == normalized.lastIndex) {
        FirestackParsedAddress(host = normalized, port = 0)
    } else {
        FirestackParsedAddress(
            host = normalized.substring(0, index),
            port = normalized.substring(index + 1).toIntOrNull() ?: 0,
        )
    }
}

internal fun parseFirestackPort(address: String?): Int {
    val normalized = address.orEmpty()
    val index = normalized.lastIndexOf(':')
    val portPart = if (normalized.isBlank() || index == -1 || index == normalized.lastIndex) null
    else normalized.substring(index + 1).removeSuffix("]")
    return portPart?.toIntOrNull() ?: 0
}

internal fun setFirestackBooleanProperty(target: Any?, value: Boolean, vararg setterNames: String) {
    if (target == null) return
    // Names are tried in order, matched only by name and one parameter; the first call that
    // succeeds stops the search.
    setterNames.any { methodName ->
        val method = target.javaClass.methods.firstOrNull {
            it.name == methodName && it.parameterTypes.size == 1
        } ?: return@any false
        runCatching { method.invoke(target, value) }.isSuccess
    }
}

internal fun setFirestackStringProperty(target: Any?, value: String, vararg setterNames: String) {
    if (target == null) return
    setterNames.any { methodName ->
        val method = target.javaClass.methods.firstOrNull {
            it.name == methodName && it.parameterTypes.size == 1
        } ?: return@any false
        runCatching { method.invoke(target, value) }.isSuccess
    }
}
