/*
 * Groups seven named backend id strings into one immutable value with data-class equality and
 * copy.
 */
package com.tortelix.bridavik.service.vpn

data class FirestackBackendIds(
    val base: String,
    val exit: String,
    val block: String,
    val blockAll: String,
    val system: String,
    val ingress: String,
    val dns53: String,
)
