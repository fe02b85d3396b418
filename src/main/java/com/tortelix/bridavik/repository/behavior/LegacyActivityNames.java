/*
 * Contract with one method, resolve, which turns a legacy activity id into a String.
 */
package com.tortelix.bridavik.repository.behavior;

public interface LegacyActivityNames {
  String resolve(String legacyActivityId);
}
