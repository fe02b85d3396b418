/*
 * Exposes one boolean check that gates personal insight reads.
 */
package com.tortelix.bridavik.repository.recovery;

public interface PersonalInsightReadFeatureFlag {
    public boolean isPersonalInsightReadEnabled();
}
