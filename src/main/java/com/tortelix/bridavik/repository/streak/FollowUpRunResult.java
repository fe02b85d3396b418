/*
 * Declares three singleton outcomes of a follow-up run: Complete, Retry and Stop. Each variant's
 * constructor is private and its INSTANCE is its only object, so identity and equals agree. Retry
 * and Stop here are separate classes from the like-named variants in FollowUpFactResult. A value
 * of one type therefore never equals a value of the other.
 */
package com.tortelix.bridavik.repository.streak;

public interface FollowUpRunResult {

    public static final class Complete implements FollowUpRunResult {
        public static final int $stable = 0;
        public static final Complete INSTANCE = new Complete();

        private Complete() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof Complete) ? false : true;
        }

        @Override
        public int hashCode() {
            return -1206600247;
        }

        @Override
        public String toString() {
            return "Complete";
        }
    }

    public static final class Retry implements FollowUpRunResult {
        public static final int $stable = 0;
        public static final Retry INSTANCE = new Retry();

        private Retry() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Null fails the instanceof test, so equals(null) returns false.
            return !(obj instanceof Retry) ? false : true;
        }

        @Override
        public int hashCode() {
            // The value is a fixed constant; any constant keeps the equals contract, because every
            // Retry is equal to every other.
            return 567566360;
        }

        @Override
        public String toString() {
            return "Retry";
        }
    }

    public static final class Stop implements FollowUpRunResult {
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
            return 711089298;
        }

        @Override
        public String toString() {
            return "Stop";
        }
    }
}
