/*
 * Binds an AudioCollectionHistoryDao_Impl and one AudioCollectionHistory to a case index, and on
 * invoke hands both, with the invoke argument cast to a9.a_2, to one of four static DAO methods
 * picked by that index.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.AudioCollectionHistory;

/**
 * Runs AudioCollectionHistory DAO calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AudioCollectionHistoryCallable implements fe.c_2 {

  public final int caseIndex;

  public final AudioCollectionHistoryDao_Impl dao;

  public final AudioCollectionHistory history;

  @Override
  public Object invoke(Object p1) {
    // Index 0 runs deleteOn, 1 runs updateOn and 2 runs upsertOn; any other value falls to
    // insertIgnoreOn, so 3 and 10 behave the same.
    return switch (caseIndex) {
      case 0 -> AudioCollectionHistoryDao_Impl.deleteOn(dao, history, 
          (a9.a_2) p1);
      case 1 -> AudioCollectionHistoryDao_Impl.updateOn(dao, history, 
          (a9.a_2) p1);
      case 2 -> AudioCollectionHistoryDao_Impl.upsertOn(dao, history, 
          (a9.a_2) p1);
      default -> AudioCollectionHistoryDao_Impl.insertIgnoreOn(dao, history, 
          (a9.a_2) p1);
    };
  }

  public AudioCollectionHistoryCallable(AudioCollectionHistoryDao_Impl dao,
      AudioCollectionHistory history, int caseIndex) {
    this.caseIndex = caseIndex;
    this.dao = dao;
    this.history = history;
  }
}
