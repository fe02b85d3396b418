/*
 * Value object pairing a bitmap drawable with a mirrored flag; two entries are equal when both the
 * drawable and the flag match.
 */
package app.cache;

import android.graphics.drawable.BitmapDrawable;

public final class DrawableEntry {
   public final BitmapDrawable drawable;
   public final boolean mirrored;

   public DrawableEntry(BitmapDrawable drawable, boolean mirrored) {
      this.drawable = drawable;
      this.mirrored = mirrored;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      // The labeled blocks give true for the same reference, and otherwise true only for another
      // DrawableEntry with an equal drawable and the same flag.
      decided: {
         if (this != other) {
            matched: {
               if (other instanceof DrawableEntry) {
                  DrawableEntry that = (DrawableEntry)other;
                  if (this.drawable.equals(that.drawable) && this.mirrored == that.mirrored) {
                     break matched;
                  }
               }

               result = false;
               break decided;
            }
         }

         result = true;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Example: a drawable hash of 10 with mirrored true gives 1231 + 310 = 1541.
      return Boolean.hashCode(this.mirrored) + this.drawable.hashCode() * 31;
   }
}
