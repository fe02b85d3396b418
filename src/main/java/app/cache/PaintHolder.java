package app.cache;

import android.graphics.Paint;

/**
 * DEFAULT_PAINT is one shared mutable Paint, so changing it affects every caller.
 */
public abstract class PaintHolder {
   // Anti-aliasing and bitmap filtering enabled
   public static final Paint DEFAULT_PAINT = new Paint(3);
}
