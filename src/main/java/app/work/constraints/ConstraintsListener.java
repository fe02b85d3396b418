/*
 * Implementations get both the reporting ConstraintTracker and the new ConstraintState on each
 * change.
 */
package app.work.constraints;

import common.ConstraintTracker;

/**
 * Receives changes of the constraint state.
 */
public interface ConstraintsListener {

    void onConstraintsStateChanged(ConstraintTracker controller, ConstraintState constraintState);
}
