/*
 * Suspension frame for ClauseSelector.awaitClause. On resume it stores the result, sets the sign
 * bit of its label and re-enters awaitClause with itself.
 */
package app.coroutine;

import coroutine.SuspendFrame;

public final class SuspendStep extends SuspendFrame {
   public ClauseSelector owner;
   public Object result;
   public int label;
   public final ClauseSelector host;

   public SuspendStep(
      ClauseSelector host,
      SuspendFrame completion
   ) {
      super(completion);
      this.host = host;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.host.awaitClause(this);
   }
}
