/*
 * Stores a per-owner follow-up day count with write and returns it from read as an int.
 */
package com.tortelix.bridavik.repository.longtermchange;

public interface LongTermChangeHorizonPreference {
  int read(String ownerId);

  void write(String ownerId, int followUpDays);
}
