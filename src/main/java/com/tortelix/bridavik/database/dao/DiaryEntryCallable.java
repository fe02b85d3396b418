/*
 * Pairs a DiaryDao_Impl with one DiaryEntry and a case index; invoke passes both, plus its
 * argument cast to a9.a_2, to one static DiaryDao_Impl method.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.DiaryEntry;

/**
 * Runs DiaryEntry DAO calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DiaryEntryCallable implements fe.c_2 {

  public final int caseIndex;

  public final DiaryDao_Impl dao;

  public final DiaryEntry entry;

  @Override
  public Object invoke(Object p1) {
    // Index 0 runs insertDiaryEntry and 1 runs removeDiaryEntry; every other value runs
    // applyDiaryUpdate, e.g. 2 or -1.
    return switch (caseIndex) {
      case 0 -> DiaryDao_Impl.insertDiaryEntry(dao, entry, 
          (a9.a_2) p1);
      case 1 -> DiaryDao_Impl.removeDiaryEntry(dao, entry, 
          (a9.a_2) p1);
      default -> DiaryDao_Impl.applyDiaryUpdate(dao, entry, 
          (a9.a_2) p1);
    };
  }

  public DiaryEntryCallable(DiaryDao_Impl dao, DiaryEntry entry, int caseIndex) {
    this.caseIndex = caseIndex;
    this.dao = dao;
    this.entry = entry;
  }
}
