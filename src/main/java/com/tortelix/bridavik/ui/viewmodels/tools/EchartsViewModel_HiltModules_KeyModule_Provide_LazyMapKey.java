/*
 * Names EchartsViewModel by its qualified class name for the key module's lazy key, plus a field
 * of that type.
 */
package com.tortelix.bridavik.ui.viewmodels.tools;

public final class EchartsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static EchartsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tortelix.bridavik.ui.viewmodels.tools.EchartsViewModel";
}
