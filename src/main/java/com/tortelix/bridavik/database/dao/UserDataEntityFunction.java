/*
 * Pairs a UserDataDao_Impl with one UserData. On invoke it casts the argument to a9.a_2 and runs
 * the update for variant 0 or the insert for any other value, returning the DAO's result.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.UserData;

public final class UserDataEntityFunction implements fe.c_2 {
   // Selects which DAO statement invoke() runs.
   public final int variant;
   public final UserDataDao_Impl dao;
   public final UserData entity;

   public UserDataEntityFunction(UserDataDao_Impl dao, UserData entity, int variant) {
      this.variant = variant;
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object invoke(Object argument) {
      switch(this.variant) {
      case 0:
         UserData updated = this.entity;
         a9.a_2 updateConnection = (a9.a_2)argument;
         return UserDataDao_Impl.updateUserData(this.dao, updated, updateConnection);
      // Any variant other than 0 inserts, so an unexpected value adds a row rather than failing.
      default:
         UserData inserted = this.entity;
         a9.a_2 insertConnection = (a9.a_2)argument;
         return UserDataDao_Impl.insertUserData(this.dao, inserted, insertConnection);
      }
   }
}
