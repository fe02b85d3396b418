/*
 * Computes the factor that scales a source size to a destination size.
 */
package app.cache;

import kotlin.NoWhenBranchMatchedException;

import size.ScaleMode;

public abstract class ScaleUtils {
   public static final double computeScale(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScaleMode scale) {
      double widthPercent = (double)dstWidth / (double)srcWidth;
      double heightPercent = (double)dstHeight / (double)srcHeight;
      // Ordinal 0 takes the larger ratio and ordinal 1 the smaller. Example: 200x100 into 100x100
      // gives ratios 0.5 and 1.0, so the result is 1.0 or 0.5.
      int ordinal = scale.ordinal();
      double scaleFactor;
      if (ordinal != 0) {
         if (ordinal != 1) {
            throw new NoWhenBranchMatchedException();
         }

         scaleFactor = Math.min(widthPercent, heightPercent);
      } else {
         scaleFactor = Math.max(widthPercent, heightPercent);
      }

      return scaleFactor;
   }
}
