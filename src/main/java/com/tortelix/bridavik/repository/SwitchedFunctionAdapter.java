/*
 * Wraps a Kotlin Function1 as a java.util.function.Function and routes each apply call to one of
 * four static helpers, chosen by selector. The delegate and selector are set once in the
 * constructor and never change.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.database.dao.CursorMappingDispatcher;
import com.tortelix.bridavik.repository.behavior.DefaultBehaviorFactProjectionOwner;
import com.tortelix.bridavik.repository.behavior.RoomBehaviorEpisodeLifecycle;

import kotlin.jvm.functions.Function1;

import java.util.function.Function;

/** Adapts a function object to {@link Function}; {@code selector} picks the target. */
public final class SwitchedFunctionAdapter implements Function {
  public SwitchedFunctionAdapter(Function1 delegate,
      int selector) {
    this.selector = selector;
    this.delegate = delegate;
  }

  @Override
  public final Object apply(Object p0) {
    switch (selector) {
      // Only selector 0 treats the delegate as a SwitchedResultMapper. The other branches cast it
      // to CursorMappingDispatcher, so a mismatched pairing throws ClassCastException.
      case 0: return FeedbackInboxOwner.applyMutationLockFactory((SwitchedResultMapper) delegate, p0);
      case 1: return DefaultBehaviorFactProjectionOwner.mutex_delegate$lambda$2((CursorMappingDispatcher) delegate, p0);
      case 2: return RoomBehaviorEpisodeLifecycle.episodeWriteLockFactory((CursorMappingDispatcher) delegate, p0);
      // Selector 3, and any value outside 0 to 2, lands here.
      default: return RoomBehaviorEpisodeLifecycle.applyEpisodeMapper((CursorMappingDispatcher) delegate, p0);
    }
  }

  public final int selector;

  public final Function1 delegate;
}
