/*
 * Supplies fallback return values: zero or false for JVM primitive types, null for void and
 * reference types, or a fresh instance built through a no-argument constructor.
 */
package com.tortelix.bridavik.service.vpn

object FirestackDefaultReturnFactory {
    fun defaultValue(type: Class<*>): Any? = when (type) {
        Void.TYPE -> null
        java.lang.Boolean.TYPE -> false
        java.lang.Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        java.lang.Float.TYPE -> 0f
        java.lang.Double.TYPE -> 0.0
        java.lang.Character.TYPE -> '\u0000'
        java.lang.Short.TYPE -> 0.toShort()
        java.lang.Byte.TYPE -> 0.toByte()
        else -> null
    }

    /**
     * Returns null when the type has no no-argument constructor or construction throws; a
     * non-public constructor is made accessible first.
     */
    fun instantiateReturnType(type: Class<*>): Any? = runCatching {
        type.getDeclaredConstructor().apply {
            isAccessible = true
        }.newInstance()
    }.getOrNull()
}
