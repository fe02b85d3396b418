/*
 * Immutable cache key that combines loader settings with a size wrapped in ProfileEditLambdaA;
 * equals and hashCode both use the two fields, so it can serve as a hash map key.
 */
package app.cache;

import java.util.Objects;
import sync.ProfileEditLambdaA;
import sync.ScreenButtonLambda;

public final class CacheKey {
   public final ImageLoaderSettings key;
   public final ProfileEditLambdaA size;

   public CacheKey(int size, ImageLoaderSettings key) {
      this.key = key;
      int defaultValue = ScreenButtonLambda.DEFAULT_VALUE;
      // The raw int is wrapped here, so key equality depends on ProfileEditLambdaA's own equals
      // and hashCode.
      this.size = new ProfileEditLambdaA(size);
   }

   /**
    * CacheKey instances compare equal when their settings key and size are equal, keeping
    * equals and hashCode consistent.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof CacheKey)) {
         return false;
      }
      CacheKey that = (CacheKey) other;
      return Objects.equals(key, that.key) && Objects.equals(size, that.size);
   }

   @Override
   public final int hashCode() {
      return Objects.hash(key, size);
   }
}
