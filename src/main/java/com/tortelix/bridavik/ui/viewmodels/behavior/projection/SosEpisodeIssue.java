/*
 * Models SOS episode issues as five singleton classes behind one interface, not as an enum. Each
 * class has one shared INSTANCE, and its equals, hashCode and toString make instances compare,
 * hash and print by class alone. Because the interface is not sealed, other classes may also
 * implement it, so a caller that switches over these five needs a default branch.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection;

public interface SosEpisodeIssue {
    /**
     * Issue for a signed-out user, with a single shared instance and no fields.
     */
    final class SignedOut implements SosEpisodeIssue {
        public static final int $stable = 0;
        /**
         * The only instance, since the private constructor blocks new ones from outside the class.
         */
        public static final SignedOut INSTANCE = new SignedOut();

        private SignedOut() {}

        @Override
        public boolean equals(Object other) {
            // The instanceof test keeps equality true even for a second instance made without the
            // constructor, such as by reflection.
            return this == other || other instanceof SignedOut;
        }

        @Override
        public int hashCode() {
            // Returns the same constant for every instance, which stays consistent with equals.
            return -231495265;
        }

        @Override
        public String toString() {
            return "SignedOut";
        }
    }

    /**
     * Same singleton pattern as SignedOut, with its own constant hash code and name.
     */
    final class AuthorizationRevoked implements SosEpisodeIssue {
        public static final int $stable = 0;
        public static final AuthorizationRevoked INSTANCE = new AuthorizationRevoked();

        private AuthorizationRevoked() {}

        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof AuthorizationRevoked;
        }

        @Override
        public int hashCode() {
            return 990457528;
        }

        @Override
        public String toString() {
            return "AuthorizationRevoked";
        }
    }

    /**
     * Same singleton pattern as SignedOut, with its own constant hash code and name.
     */
    final class StateChanged implements SosEpisodeIssue {
        public static final int $stable = 0;
        public static final StateChanged INSTANCE = new StateChanged();

        private StateChanged() {}

        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof StateChanged;
        }

        @Override
        public int hashCode() {
            return -945937738;
        }

        @Override
        public String toString() {
            return "StateChanged";
        }
    }

    /**
     * Same singleton pattern as SignedOut, with its own constant hash code and name.
     */
    final class SyncAttention implements SosEpisodeIssue {
        public static final int $stable = 0;
        public static final SyncAttention INSTANCE = new SyncAttention();

        private SyncAttention() {}

        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof SyncAttention;
        }

        @Override
        public int hashCode() {
            return 863575376;
        }

        @Override
        public String toString() {
            return "SyncAttention";
        }
    }

    /**
     * Same singleton pattern as SignedOut, with its own constant hash code and name.
     */
    final class TechnicalUnavailable implements SosEpisodeIssue {
        public static final int $stable = 0;
        public static final TechnicalUnavailable INSTANCE = new TechnicalUnavailable();

        private TechnicalUnavailable() {}

        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof TechnicalUnavailable;
        }

        @Override
        public int hashCode() {
            return 953643910;
        }

        @Override
        public String toString() {
            return "TechnicalUnavailable";
        }
    }
}
