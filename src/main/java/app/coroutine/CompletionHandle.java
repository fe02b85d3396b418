/*
 * Per-clause registration record for ClauseSelector, holding its callbacks, parameter, execution
 * context and a pending cancellation target. dispose releases that target: an IndexedSegment is
 * told which slot was cancelled, a DisposableResource is disposed, and anything else is ignored.
 */
package app.coroutine;

import coroutine.ExecutionContext;

import jobs.DisposableResource;

import runtime2.TernaryCallback;

import segments.IndexedSegment;

public final class CompletionHandle {
   /**
    * Starts at -1 and is passed to the segment as the cancelled slot index.
    */
   public int index;
   public final TernaryCallback onResult;
   public final Object param;
   /**
    * The object dispose acts on; when it is null or of another type, dispose does nothing.
    */
   public Object pending;
   public final ClauseSelector owner;
   public final Object token;
   public final TernaryCallback stateReg;
   public final TernaryCallback stateCancelled;
   public final ExecutionContext context;

   public CompletionHandle(ClauseSelector owner,
       Object token,
       TernaryCallback stateReg,
       TernaryCallback stateCancelled,
       symbols.Marker param,
       ExecutionContext context,
       TernaryCallback onResult) {
      this.owner = owner;
      this.token = token;
      this.stateReg = stateReg;
      this.stateCancelled = stateCancelled;
      this.param = param;
      this.context = context;
      this.onResult = onResult;
      this.index = -1;
   }

   public final void dispose() {
      Object p = this.pending;
      if (p instanceof IndexedSegment) {
         ((IndexedSegment) p).onCancelled(this.index, this.owner.context);
      } else {
           DisposableResource mark;
           if (p instanceof DisposableResource) {
               mark = (DisposableResource) p;
           } else {
               mark = null;
           }
           if (mark != null) {
               mark.dispose();
           }
      }
   }
}
