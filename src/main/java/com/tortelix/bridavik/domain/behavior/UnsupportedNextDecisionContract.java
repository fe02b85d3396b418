/*
 * Unchecked exception that carries a fixed message about an unsupported next decision contract and
 * takes no arguments.
 */
package com.tortelix.bridavik.domain.behavior;

public final class UnsupportedNextDecisionContract extends IllegalArgumentException {
    public static final int $stable = 8;

    public UnsupportedNextDecisionContract() {
        super("Unsupported next decision contract");
    }
}
