package com.tortelix.bridavik.repository.behavior;

import java.util.List;

/**
 * Turns the activity ids for a catalog version and mode into captured activities.
 */
public interface BehaviorActivityResolver {
    Object resolve(int catalogVersion, String modeId, List<String> activityIds, vd.d_2<? super List<CapturedActivity>> continuation);
}
