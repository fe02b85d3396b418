package com.tortelix.bridavik.service.vpn;

import kotlin.jvm.functions.Function2;

public interface UnderlyingNetworkMonitor {
    /**
     * stop takes no argument, so the callback given here is never handed back.
     */
    void start(Function2 onChanged);

    void stop();
}
