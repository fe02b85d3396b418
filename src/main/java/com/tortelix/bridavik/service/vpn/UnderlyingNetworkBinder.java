/*
 * Binds a socket, given by its file descriptor, to a network; the boolean reports whether binding
 * succeeded.
 */
package com.tortelix.bridavik.service.vpn;

public interface UnderlyingNetworkBinder {
    boolean bind(int socketFd);
}
