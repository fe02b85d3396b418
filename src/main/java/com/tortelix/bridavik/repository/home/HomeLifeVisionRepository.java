/*
 * Contract that HomeLifeVisionRepositoryModule binds to DefaultHomeLifeVisionRepository as a
 * singleton.
 */
package com.tortelix.bridavik.repository.home;

import te.j;

public interface HomeLifeVisionRepository {
  j observeSelectedGoalText();
}
