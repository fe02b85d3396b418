package com.tortelix.bridavik.repository.behavior;

/**
 * Exactly two outcomes, each a single shared instance behind a private constructor, so callers can
 * test with instanceof or ==.
 */
public interface BehaviorFactProjectionDrainResult {
  public static final class Clean implements BehaviorFactProjectionDrainResult {
    public static final int $stable = 0;
    public static final BehaviorFactProjectionDrainResult.Clean INSTANCE = new BehaviorFactProjectionDrainResult.Clean();

    private Clean() {
      super();
    }

    @java.lang.Override
    public boolean equals(java.lang.Object object) {
      if (this == object) {
        return true;
      }
      if (!(object instanceof BehaviorFactProjectionDrainResult.Clean)) {
        return false;
      }
      // Any Clean equals any other, matching the constant hash below.
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // A fixed constant keeps every Clean's hash equal, which the class-only equals requires.
      return 335032441;
    }

    @java.lang.Override
    public java.lang.String toString() {
      return "Clean";
    }
  }

  public static final class Retry implements BehaviorFactProjectionDrainResult {
    public static final int $stable = 0;
    public static final BehaviorFactProjectionDrainResult.Retry INSTANCE = new BehaviorFactProjectionDrainResult.Retry();

    private Retry() {
      super();
    }

    @java.lang.Override
    public boolean equals(java.lang.Object object) {
      if (this == object) {
        return true;
      }
      if (!(object instanceof BehaviorFactProjectionDrainResult.Retry)) {
        return false;
      }
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // A fixed constant, distinct from Clean's, stays consistent with the class-only equals.
      return 348691672;
    }

    @java.lang.Override
    public java.lang.String toString() {
      return "Retry";
    }
  }
}
