/*
 * Holds one private static string constant, visible only within this class.
 */
package com.tortelix.bridavik.repository.behavior;

public final class RoomNextDecisionPeriodOutboxKt {
  private static final String PERIOD_ACTION_INELIGIBLE = "next_decision_action_ineligible";
}
