package com.tortelix.bridavik.repository.behavior;

public interface BehaviorFactProjectionOwner {
  /**
   * T is whatever block produces; cause records which mutation kind led to the commit.
   */
  public abstract <T> Object commit(java.lang.String userId,
  com.tortelix.bridavik.repository.behavior.BehaviorFactMutationKind cause,
  fe.c_2 block,
  vd.d_2<? super T> continuation);
}
