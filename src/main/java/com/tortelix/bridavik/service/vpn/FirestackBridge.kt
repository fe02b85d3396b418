/*
 * Forwards socket bind and protect requests, each keyed by a file descriptor, straight to the
 * delegate and returns its Boolean result.
 */
package com.tortelix.bridavik.service.vpn

class FirestackBridge(
    private val delegate: FirestackBridgeDelegate,
) {
    fun bind4(fd: Int, address: String, port: Int): Boolean = delegate.bind4(fd, address, port)

    fun bind6(fd: Int, address: String, port: Int): Boolean = delegate.bind6(fd, address, port)

    fun protect(fd: Int): Boolean = delegate.protect(fd)
}
