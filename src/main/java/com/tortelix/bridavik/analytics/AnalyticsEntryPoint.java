/*
 * Hilt entry point installed in the singleton component. Code that is not injected can use it to
 * reach the three paid-activation adapters and the typed analytics recorder held in the
 * application-wide graph.
 */
package com.tortelix.bridavik.analytics;

import com.tortelix.bridavik.analytics.activation.AuthPaidActivationAdapter;
import com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter;
import com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn({SingletonComponent.class})
public interface AnalyticsEntryPoint {
    AuthPaidActivationAdapter authPaidActivationAdapter();
    BillingPaidActivationAdapter billingPaidActivationAdapter();
    OnboardingPaidActivationAdapter onboardingPaidActivationAdapter();
    TypedAnalyticsRecorder typedAnalyticsRecorder();
}
