/*
 * Suspension frame for PageLoader.load. It keeps the resume result and state fields. On resume it
 * sets the sign bit of its label and calls load again with itself.
 */
package app.cache;

import coroutine.SuspendFrame;

import sync.PermitGate;

public final class LoadPageContinuation extends SuspendFrame {
   public Object J$0;
   public PermitGate L$0;
   public Object result;
   public int resultLabel;
   public final PageLoader this$0;

   public LoadPageContinuation(PageLoader $receiver, SuspendFrame $completion) {
      super($completion);
      this.this$0 = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.resultLabel |= Integer.MIN_VALUE;
      return this.this$0.load(this);
   }
}
