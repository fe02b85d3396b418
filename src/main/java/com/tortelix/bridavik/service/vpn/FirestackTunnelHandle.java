/*
 * Handle to a running tunnel whose only operation is stop().
 */
package com.tortelix.bridavik.service.vpn;

public interface FirestackTunnelHandle {
    void stop();
}
