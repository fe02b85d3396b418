/*
 * Contract to show a reminder delivery, which returns a boolean, and to cancel one by user and
 * episode.
 */
package com.tortelix.bridavik.repository.behavior;

public interface RelapseRecoveryReminderNotifier {

    boolean show(RelapseRecoveryReminderDelivery delivery);

    void cancel(String userId, String episodeId);
}
