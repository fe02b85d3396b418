/*
 * Produces a new behavior request identifier on each create call by delegating to
 * BehaviorCaptureProviderModule.newRequestId.
 */
package com.tortelix.bridavik.repository.behavior;

/**
 * 行为请求标识实现。
 */
public final class BehaviorRequestIdProviderImpl implements BehaviorRequestIdProvider {
    @Override
    public final String create() {
        return BehaviorCaptureProviderModule.newRequestId();
    }
}
