package com.solvino.layout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.solvino.R;

/**
 * Circular solid-colour badge. Instances are shared per colour slot, so any later mutation of one
 * instance changes every place it is shown.
 */
public class ConferenceDateOfMonthDrawable extends GradientDrawable {
  private static final int[] COLORS_ID =
      new int[] {
        R.color.date_1,
        R.color.date_2,
        R.color.date_3,
        R.color.date_4,
        R.color.date_5,
        R.color.date_6
      };

  private static final ConferenceDateOfMonthDrawable[] CACHE =
      new ConferenceDateOfMonthDrawable[COLORS_ID.length];

  /**
   * The cache is filled with the first Context seen for each slot and never refreshed. A negative
   * position gives a negative remainder and throws ArrayIndexOutOfBoundsException.
   */
  public static ConferenceDateOfMonthDrawable get(Context context, int position) {
    // Reuse colors by the order of colors in array.
    position = position % COLORS_ID.length;

    // Not synchronized; intended for use on a single thread.
    if (CACHE[position] == null) {
      CACHE[position] = new ConferenceDateOfMonthDrawable(context, COLORS_ID[position]);
    }
    return CACHE[position];
  }

  private ConferenceDateOfMonthDrawable(Context context, int colorId) {
    // Getting the actual value of color.
    int color = ContextCompat.getColor(context, colorId);

    setColor(color);
    setCornerRadius(5000); // Big enough to trick to be perfect circle.
  }
}
