/*
 * Pairs a BehaviorEpisodeActionDao_Impl with one BehaviorEpisodeActionFactEntity. On invoke it
 * casts the argument to a9.a_2 and runs the update for variant 0 or the insert for any other
 * value, returning the DAO's result.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.BehaviorEpisodeActionFactEntity;

public final class BehaviorEpisodeActionEntityFunction implements fe.c_2 {
   // Selects which DAO statement invoke() runs.
   public final int variant;
   public final BehaviorEpisodeActionDao_Impl dao;
   public final BehaviorEpisodeActionFactEntity entity;

   public BehaviorEpisodeActionEntityFunction(BehaviorEpisodeActionDao_Impl dao, BehaviorEpisodeActionFactEntity entity, int variant) {
      this.variant = variant;
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object invoke(Object argument) {
      switch(this.variant) {
      // Here 0 means update and the default means insert, the reverse of the daily-state and
      // completion-fact wrappers, so check this mapping before changing a caller's variant.
      case 0:
         BehaviorEpisodeActionFactEntity updated = this.entity;
         a9.a_2 updateConnection = (a9.a_2)argument;
         return BehaviorEpisodeActionDao_Impl.runUpdateFact(this.dao, updated, updateConnection);
      default:
         BehaviorEpisodeActionFactEntity inserted = this.entity;
         a9.a_2 insertConnection = (a9.a_2)argument;
         return BehaviorEpisodeActionDao_Impl.runInsertFact(this.dao, inserted, insertConnection);
      }
   }
}
