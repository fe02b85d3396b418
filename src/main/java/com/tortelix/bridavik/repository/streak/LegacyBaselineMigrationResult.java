/*
 * Declares five singleton outcomes of a legacy baseline migration attempt: Accepted, Conflict,
 * Disabled, NoBaseline and RetryPending. Each variant has a private constructor, so callers use
 * its single INSTANCE and branch with instanceof or by comparing to INSTANCE. equals treats every
 * object of the same variant class as equal and rejects null and other variants. hashCode returns
 * a fixed constant per class, so the variants behave consistently as hash keys. toString returns
 * the bare variant name.
 */
package com.tortelix.bridavik.repository.streak;

public interface LegacyBaselineMigrationResult {

    public static final class Accepted implements LegacyBaselineMigrationResult {
        public static final int $stable = 0;
        public static final Accepted INSTANCE = new Accepted();

        private Accepted() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The ternary is simply obj instanceof Accepted, so a null argument yields false.
            return !(obj instanceof Accepted) ? false : true;
        }

        @Override
        public int hashCode() {
            // Any fixed value satisfies the hashCode contract here, because all Accepted objects
            // are equal.
            return -1828319338;
        }

        @Override
        public String toString() {
            // Returns the plain variant name with no package or hash code, unlike the default
            // Object.toString.
            return "Accepted";
        }
    }

    public static final class Conflict implements LegacyBaselineMigrationResult {
        public static final int $stable = 0;
        public static final Conflict INSTANCE = new Conflict();

        private Conflict() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof Conflict) ? false : true;
        }

        @Override
        public int hashCode() {
            return -261841983;
        }

        @Override
        public String toString() {
            return "Conflict";
        }
    }

    /**
     * Disabled is a separate class from Conflict and the others. Each instanceof check names only
     * its own class, so equals across variants is always false.
     */
    public static final class Disabled implements LegacyBaselineMigrationResult {
        public static final int $stable = 0;
        public static final Disabled INSTANCE = new Disabled();

        private Disabled() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof Disabled) ? false : true;
        }

        @Override
        public int hashCode() {
            return 589146731;
        }

        @Override
        public String toString() {
            return "Disabled";
        }
    }

    public static final class NoBaseline implements LegacyBaselineMigrationResult {
        public static final int $stable = 0;
        public static final NoBaseline INSTANCE = new NoBaseline();

        private NoBaseline() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof NoBaseline) ? false : true;
        }

        @Override
        public int hashCode() {
            return 291452757;
        }

        @Override
        public String toString() {
            return "NoBaseline";
        }
    }

    public static final class RetryPending implements LegacyBaselineMigrationResult {
        public static final int $stable = 0;
        public static final RetryPending INSTANCE = new RetryPending();

        private RetryPending() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof RetryPending) ? false : true;
        }

        @Override
        public int hashCode() {
            return 534647358;
        }

        @Override
        public String toString() {
            return "RetryPending";
        }
    }
}
