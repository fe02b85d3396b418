/*
 * Models the outcome of sending a reported streak as five stateless singleton variants: NoReading,
 * Accepted, UpToDate, Pending and SessionChanged. Each variant has a private constructor and a
 * public INSTANCE, and its equality is decided by class alone, so callers can compare with equals
 * or == or branch with instanceof.
 */
package com.tortelix.bridavik.repository.streak;

public interface ReportedStreakSendStatus {
    final class NoReading implements ReportedStreakSendStatus {
        public static final int $stable = 0;
        /**
         * The sole instance callers should use; the private constructor below blocks creating
         * others.
         */
        public static final NoReading INSTANCE = new NoReading();

        private NoReading() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Any object of this class counts as equal, since the variant has no fields to
            // compare.
            if (!(o instanceof NoReading)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed value keeps hashCode consistent with the class-only equality above; each
            // variant has a different value.
            return -146954138;
        }

        @Override
        public String toString() {
            // Returns the variant name, which is what appears in logs and string concatenation.
            return "NoReading";
        }
    }

    final class Accepted implements ReportedStreakSendStatus {
        public static final int $stable = 0;
        /**
         * Accepted follows the same pattern: one shared INSTANCE and class-based equals.
         */
        public static final Accepted INSTANCE = new Accepted();

        private Accepted() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Accepted)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1951219052;
        }

        @Override
        public String toString() {
            return "Accepted";
        }
    }

    final class UpToDate implements ReportedStreakSendStatus {
        public static final int $stable = 0;
        /**
         * UpToDate repeats the same singleton and equality rules.
         */
        public static final UpToDate INSTANCE = new UpToDate();

        private UpToDate() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UpToDate)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 678802697;
        }

        @Override
        public String toString() {
            return "UpToDate";
        }
    }

    final class Pending implements ReportedStreakSendStatus {
        public static final int $stable = 0;
        /**
         * Pending shares the pattern: a single INSTANCE, class-based equals, a fixed hashCode and
         * its name as toString.
         */
        public static final Pending INSTANCE = new Pending();

        private Pending() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Pending)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1804902194;
        }

        @Override
        public String toString() {
            return "Pending";
        }
    }

    final class SessionChanged implements ReportedStreakSendStatus {
        public static final int $stable = 0;
        /**
         * A new variant needs its own INSTANCE, equals, hashCode and toString to behave like the
         * others.
         */
        public static final SessionChanged INSTANCE = new SessionChanged();

        private SessionChanged() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SessionChanged)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -890373821;
        }

        @Override
        public String toString() {
            return "SessionChanged";
        }
    }
}
