/*
 * Produces a new behavior submission identifier on each create call by delegating to
 * BehaviorCaptureProviderModule.newSubmissionId.
 */
package com.tortelix.bridavik.repository.behavior;

/**
 * 行为提交标识实现。
 */
public final class BehaviorSubmissionIdProviderImpl implements BehaviorSubmissionIdProvider {
    @Override
    public final String create() {
        return BehaviorCaptureProviderModule.newSubmissionId();
    }
}
