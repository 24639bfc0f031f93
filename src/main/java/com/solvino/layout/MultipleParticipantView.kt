package com.solvino.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.solvino.R

/**
 * LinearLayout that shows participant views overlapping each other.
 *
 * It overrides addView to give every child after the first a negative left margin, and sets its
 * own onMeasure function so that the width follows the participant count.
 */
class MultipleParticipantView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
  LinearLayout(context, attrs, 0) {
  /**
   * Width is computed from this count, not from the number of children, so it must be set before
   * layout.
   */
  var participantCount = 0

  private val itemSize: Int
  private val overlapSpacing: Int

  init {
    itemSize = resources.getDimensionPixelSize(R.dimen.multi_participant_item_size)
    overlapSpacing = resources.getDimensionPixelSize(R.dimen.multi_participant_item_spacer)
  }

  override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
    // The first child keeps its margin so the row starts flush; later ones slide under the
    // previous item.
    if (index != 0 && childCount > 0 && params is MarginLayoutParams) {
      params.leftMargin = -overlapSpacing
    }

    super.addView(child, index, params)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // Example: 3 items of 40px with 10px overlap give 3*40 - 2*10 = 100px. A count of zero gives
    // overlapSpacing, not zero.
    val width = participantCount * itemSize - (participantCount - 1) * overlapSpacing
    val height = itemSize

    super.onMeasure(
      MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
      MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
    )
  }
}
