/*
 * Declares three singleton outcomes of a follow-up fact check: Ready, Retry and Stop. Each variant
 * has a private constructor and one shared INSTANCE, so callers compare against INSTANCE or test
 * with instanceof. equals accepts any object of the same class, and hashCode returns a fixed
 * constant per class. The two stay consistent because all instances of a variant are equal.
 */
package com.tortelix.bridavik.repository.streak;

public interface FollowUpFactResult {

    public static final class Ready implements FollowUpFactResult {
        public static final int $stable = 0;
        public static final Ready INSTANCE = new Ready();

        private Ready() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any Ready counts as equal, which matches the single INSTANCE. The ternary amounts to
            // obj instanceof Ready, and that test is false for null.
            return !(obj instanceof Ready) ? false : true;
        }

        @Override
        public int hashCode() {
            return 170499912;
        }

        @Override
        public String toString() {
            return "Ready";
        }
    }

    public static final class Retry implements FollowUpFactResult {
        public static final int $stable = 0;
        public static final Retry INSTANCE = new Retry();

        private Retry() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof Retry) ? false : true;
        }

        @Override
        public int hashCode() {
            return 170518605;
        }

        @Override
        public String toString() {
            return "Retry";
        }
    }

    public static final class Stop implements FollowUpFactResult {
        public static final int $stable = 0;
        public static final Stop INSTANCE = new Stop();

        private Stop() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof Stop) ? false : true;
        }

        @Override
        public int hashCode() {
            return -271550019;
        }

        @Override
        public String toString() {
            return "Stop";
        }
    }
}
