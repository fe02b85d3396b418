/*
 * Text view that, after applying a text appearance, also sets the line height taken from it when a
 * theme boolean resolved with default true allows. The height comes from
 * resolveDimensionPixelSize, which tries attributes in order and follows theme attribute
 * references.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.google.android.material.R;

import material2.ProfileEditLambdaA;

import widget.CompatTextView;

public final class ScaledTextView extends CompatTextView {
   public ScaledTextView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   public static int resolveDimensionPixelSize(Context context, TypedArray array, int... attrs) {
      int size = -1;
      // Stops at the first attribute that gives a non-negative size; returns -1 if none does.
      for (int index = 0; index < attrs.length && size < 0; index++) {
         int attr = attrs[index];
         TypedValue value = new TypedValue();
         // Type 2 is an attribute reference, resolved through the theme
         if (array.getValue(attr, value) && value.type == 2) {
            TypedArray themed = context.getTheme().obtainStyledAttributes(new int[]{value.data});
            size = themed.getDimensionPixelSize(0, -1);
            themed.recycle();
         } else {
            size = array.getDimensionPixelSize(attr, -1);
         }
      }

      return size;
   }

   @Override
   public final void setTextAppearance(Context context, int resId) {
      super.setTextAppearance(context, resId);
      if (ProfileEditLambdaA.resolveBoolean(context, 2130969661, true)) {
         TypedArray appearance = context.getTheme().obtainStyledAttributes(resId, R.styleable.j);
         // Attributes 1 and 2 of the appearance are tried in that order.
         int lineHeight = resolveDimensionPixelSize(this.getContext(), appearance, 1, 2);
         appearance.recycle();
         // A negative result means neither attribute gave a size, so the current line height is
         // kept.
         if (lineHeight >= 0) {
            this.setLineHeight(lineHeight);
         }
      }

   }
}
