/*
 * Defines per-user read, write and clear access to a stored FeedbackUnreadSnapshot, keyed by user
 * id.
 */
package com.tortelix.bridavik.repository;

public interface FeedbackUnreadCache {
   FeedbackUnreadSnapshot read(String userId);

   void write(String userId, FeedbackUnreadSnapshot snapshot);

   void clear(String userId);
}
