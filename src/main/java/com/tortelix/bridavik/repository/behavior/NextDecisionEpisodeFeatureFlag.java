/*
 * Reports through isNextDecisionEnabled whether the next-decision path is switched on.
 */
package com.tortelix.bridavik.repository.behavior;

public interface NextDecisionEpisodeFeatureFlag {
  boolean isNextDecisionEnabled();
}
