/*
 * Constraint state that carries only an int reason. Equality and the hash depend solely on reason,
 * so instances with the same reason are interchangeable in sets and maps.
 */
package app.work.constraints;

import com.umeng.commonsdk.a_2;

public final class ConstraintsNotMet extends ConstraintState {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // The instanceof check also rejects null and any other ConstraintState subtype.
        if (!(object instanceof ConstraintsNotMet)) {
            return false;
        }
        ConstraintsNotMet constraintsNotMet = (ConstraintsNotMet)object;
        return this.reason == constraintsNotMet.reason;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.reason);
    }

    @Override
    public final String toString() {
        return a_2.n(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
    }
}
