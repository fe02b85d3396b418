/*
 * Holds label, userId and a DopamineReflectionDao_Impl. On invoke it passes them with the argument
 * cast to a9.a_2 to one of three lookups: by server id for variant 0, by behavior submission id
 * for variant 1, or by submission id including deleted rows for any other value.
 */
package com.tortelix.bridavik.database.dao;

public final class DopamineReflectionStringFunction implements fe.c_2 {
   // Selects which DAO query invoke() runs.
   public final int variant;
   public final String label;
   public final String userId;
   public final DopamineReflectionDao_Impl dao;

   public DopamineReflectionStringFunction(String label, String userId, DopamineReflectionDao_Impl dao, int variant) {
      this.variant = variant;
      this.label = label;
      this.userId = userId;
      this.dao = dao;
   }

   @Override
   public final Object invoke(Object argument) {
      switch(this.variant) {
      case 0:
         DopamineReflectionDao_Impl serverIdDao = this.dao;
         a9.a_2 serverIdConnection = (a9.a_2)argument;
         // Each branch passes label, userId, dao and the argument in that order, and only the
         // called method differs.
         return DopamineReflectionDao_Impl.queryByServerId(this.label, this.userId, serverIdDao, serverIdConnection);
      case 1:
         DopamineReflectionDao_Impl submissionDao = this.dao;
         a9.a_2 submissionConnection = (a9.a_2)argument;
         return DopamineReflectionDao_Impl.queryByBehaviorSubmissionId(this.label, this.userId, submissionDao, submissionConnection);
      default:
         DopamineReflectionDao_Impl deletedDao = this.dao;
         a9.a_2 deletedConnection = (a9.a_2)argument;
         return DopamineReflectionDao_Impl.queryByBehaviorSubmissionIdIncludingDeleted(this.label, this.userId, deletedDao, deletedConnection);
      }
   }
}
