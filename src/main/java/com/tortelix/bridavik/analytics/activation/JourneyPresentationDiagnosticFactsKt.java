/*
 * Turns a plan length in months into a paywall plan that pairs a tier with a billing period.
 */
package com.tortelix.bridavik.analytics.activation;

public final class JourneyPresentationDiagnosticFactsKt {

    /**
     * Only 1, 3 and 12 map to recurring plans, and 0 is the lifetime case. Any other value,
     * including 6 or a negative number, yields the Unknown tier with the Other period.
     */
    public static final PaywallPlan paywallPlanForMonths(int months)
    {
        PaywallTier tier;
        PaywallBillingPeriod billingPeriod;

        if (months == 1) {
             billingPeriod = PaywallBillingPeriod.OneMonth;
             tier = PaywallTier.Monthly;
             }   else if (months == 3) {
                 billingPeriod = PaywallBillingPeriod.ThreeMonths;
                 tier = PaywallTier.Quarterly;
             }  else if (months == 12) {
                 billingPeriod = PaywallBillingPeriod.TwelveMonths;
                 tier = PaywallTier.Annual;
             }  else if (months == 0) {
                  billingPeriod  = PaywallBillingPeriod.OneTime;
                  tier = PaywallTier.Lifetime;
             }  else {
                 billingPeriod = PaywallBillingPeriod.Other;
                 tier = PaywallTier.Unknown;
             }
         return new PaywallPlan(tier,billingPeriod);
    }
}
