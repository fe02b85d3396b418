/*
 * Models a closed set of five stateless results, Recorded, Disabled, Invalid, AlreadyRecorded and
 * Failure, each a nested final class with one shared INSTANCE. No variant carries data, so callers
 * tell results apart by type or by comparing with an INSTANCE. The hand-written equals, hashCode
 * and toString make each variant behave as a value with a readable name.
 */
package com.tortelix.bridavik.repository.proactive;

public interface ProactiveHomePresentationResult {

  public static final class Recorded implements ProactiveHomePresentationResult {
    public static final int $stable = 0;

    /**
     * The constructor is private, so this is the one instance callers get; the other four variants
     * follow the same pattern.
     */
    public static final Recorded INSTANCE = new Recorded();

    private Recorded() {}

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      // Any object of this class counts as equal, even one not reached through INSTANCE; the same
      // check appears in each variant.
      if (!(other instanceof Recorded)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // A fixed constant per variant keeps hashCode consistent with equals, since every instance
      // of one variant is equal; the constants only differ between variants and carry no further
      // meaning.
      return 1332826050;
    }

    @Override
    public String toString() {
      return "Recorded";
    }
  }

  public static final class Disabled implements ProactiveHomePresentationResult {
    public static final int $stable = 0;

    public static final Disabled INSTANCE = new Disabled();

    private Disabled() {}

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Disabled)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return -1891966578;
    }

    @Override
    public String toString() {
      return "Disabled";
    }
  }

  public static final class Invalid implements ProactiveHomePresentationResult {
    public static final int $stable = 0;

    public static final Invalid INSTANCE = new Invalid();

    private Invalid() {}

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Invalid)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 1474371749;
    }

    @Override
    public String toString() {
      return "Invalid";
    }
  }

  public static final class AlreadyRecorded implements ProactiveHomePresentationResult {
    public static final int $stable = 0;

    public static final AlreadyRecorded INSTANCE = new AlreadyRecorded();

    private AlreadyRecorded() {}

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof AlreadyRecorded)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return -1450080810;
    }

    @Override
    public String toString() {
      return "AlreadyRecorded";
    }
  }

  public static final class Failure implements ProactiveHomePresentationResult {
    public static final int $stable = 0;

    public static final Failure INSTANCE = new Failure();

    private Failure() {}

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Failure)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return -1571987400;
    }

    @Override
    public String toString() {
      return "Failure";
    }
  }
}
