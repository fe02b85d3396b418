/*
 * Holds a BehaviorFactProjectionStateDao_Impl and a BehaviorFactProjectionState so that a later
 * invoke can pass both, with its own argument cast to a9.a_2, to one of two static methods of that
 * DAO class. The int given last to the constructor picks the method.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.BehaviorFactProjectionState;

public final class BehaviorFactProjectionStateWriteTask implements fe.c_2 {
    public final int classId;
    public final BehaviorFactProjectionStateDao_Impl dao;
    public final BehaviorFactProjectionState state;

    public BehaviorFactProjectionStateWriteTask(BehaviorFactProjectionStateDao_Impl behaviorFactProjectionStateDao_Impl, BehaviorFactProjectionState behaviorFactProjectionState, int i) {
        this.classId = i;
        this.dao = behaviorFactProjectionStateDao_Impl;
        this.state = behaviorFactProjectionState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only 0 selects writeProjectionState. Any other value, negatives included, falls to
        // storeProjectionState.
        switch (this.classId) {
            case 0:
                return BehaviorFactProjectionStateDao_Impl.writeProjectionState(this.dao, this.state, (a9.a_2) obj);
            default:
                return BehaviorFactProjectionStateDao_Impl.storeProjectionState(this.dao, this.state, (a9.a_2) obj);
        }
    }
}
