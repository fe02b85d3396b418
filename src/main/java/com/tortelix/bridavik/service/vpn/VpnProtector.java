/*
 * Protects a socket identified by its file descriptor; the boolean reports success.
 */
package com.tortelix.bridavik.service.vpn;

public interface VpnProtector {
    boolean protect(int socketFd);
}
