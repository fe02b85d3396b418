package com.tortelix.bridavik.service.vpn;

import fe.e_2;

public interface UnderlyingNetworkMonitor {
    /**
     * stop takes no argument, so the callback given here is never handed back.
     */
    void start(e_2 onChanged);

    void stop();
}
