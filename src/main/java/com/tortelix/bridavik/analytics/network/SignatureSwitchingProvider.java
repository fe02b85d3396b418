/*
 * Function0 that defers one call on a stored string until invoke runs. switchingId, set at
 * construction, chooses the call; the input is passed to it unchanged, and the result comes back
 * as Object.
 */
package com.tortelix.bridavik.analytics.network;

import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthStats;

import l8.t_2;

public final class SignatureSwitchingProvider implements kotlin.jvm.functions.Function0 {
    public final int switchingId;
    public final String input;

    public SignatureSwitchingProvider(String str, int i) {
        this.switchingId = i;
        this.input = str;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 3 map to fixed calls. Any other id, negatives included, builds a new t_2 from
        // the input.
        switch (this.switchingId) {
            case 0:
                return QueueHealthSignatureInterceptor.keepAppKey(this.input);
            case 1:
                return QueueHealthSignatureInterceptor.keepSecret(this.input);
            case 2:
                return QueueHealthSignatureInterceptor.keepNonce(this.input);
            case 3:
                return AnalyticsQueueHealthStats.identity(this.input);
            default:
                return new t_2(this.input);
        }
    }
}
