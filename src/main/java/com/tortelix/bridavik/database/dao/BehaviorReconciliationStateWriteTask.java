/*
 * Holds a BehaviorReconciliationStateDao_Impl and a BehaviorReconciliationState, and on invoke
 * forwards both, with the argument cast to a9.a_2, to one of two static methods of that DAO class.
 * The int passed as the last constructor argument fixes which one.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.BehaviorReconciliationState;

public final class BehaviorReconciliationStateWriteTask implements fe.c_2 {
    public final int classId;
    public final BehaviorReconciliationStateDao_Impl dao;
    public final BehaviorReconciliationState state;

    public BehaviorReconciliationStateWriteTask(BehaviorReconciliationStateDao_Impl behaviorReconciliationStateDao_Impl, BehaviorReconciliationState behaviorReconciliationState, int i) {
        this.classId = i;
        this.dao = behaviorReconciliationStateDao_Impl;
        this.state = behaviorReconciliationState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selector 0 goes to writeReconciliationState. Every other value, including out-of-range
        // ones, reaches storeReconciliationState.
        switch (this.classId) {
            case 0:
                return BehaviorReconciliationStateDao_Impl.writeReconciliationState(this.dao, this.state, (a9.a_2) obj);
            default:
                return BehaviorReconciliationStateDao_Impl.storeReconciliationState(this.dao, this.state, (a9.a_2) obj);
        }
    }
}
