/*
 * Holds one constant: a feedback screenshot size limit of 2 × 1024 × 1024 bytes, which is 2 MiB.
 */
package com.tortelix.bridavik.repository;

public final class FeedbackRepositoryKt {
   public static final int MAX_FEEDBACK_SCREENSHOT_BYTES = 2097152;
}
