/*
 * Two-way answer to whether a long-term goal may be created, modeled as an interface with the
 * singleton objects Granted and NotGranted. Each private constructor allows only one object per
 * class, so callers can test the answer with instanceof or compare it to INSTANCE.
 */
package com.tortelix.bridavik.repository.longtermchange;

public interface LongTermGoalCreationEligibility {
  public static final class Granted implements LongTermGoalCreationEligibility {
    public static final int $stable = 0;

    public static final Granted INSTANCE = new Granted();

    private Granted() {
    }

    @Override
    public String toString() {
      return "Granted";
    }

    @Override
    public int hashCode() {
      return -502283780;
    }

    /**
     * Equality depends on the class alone, and the fixed hash codes keep equal objects hashing
     * alike.
     */
    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof Granted)) return false;
      return true;
    }
  }

  public static final class NotGranted implements LongTermGoalCreationEligibility {
    public static final int $stable = 0;

    public static final NotGranted INSTANCE = new NotGranted();

    private NotGranted() {
    }

    @Override
    public String toString() {
      return "NotGranted";
    }

    @Override
    public int hashCode() {
      return -1678016121;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof NotGranted)) return false;
      return true;
    }
  }
}
