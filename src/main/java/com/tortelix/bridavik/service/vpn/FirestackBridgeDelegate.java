/*
 * Socket callbacks on a file descriptor: bind it to an IPv4 or IPv6 address and port, or protect
 * it. Each reports success as a boolean.
 */
package com.tortelix.bridavik.service.vpn;

public interface FirestackBridgeDelegate {
    boolean bind4(int socketFd, String address, int port);

    boolean bind6(int socketFd, String address, int port);

    boolean protect(int socketFd);
}
