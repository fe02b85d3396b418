/*
 * Source metadata carrying a single immutable int.
 */
package app.cache;

import common.SourceMetadata;

public final class IntValue extends SourceMetadata {
   public final int value;

   public IntValue(int value) {
      this.value = value;
   }
}
