/*
 * Paints a light-gray divider one dp thick for each laid-out RecyclerView row, drawn over the
 * rows. Rows whose ViewHolder implements DividerItem choose the edge and horizontal span of the
 * line; every other row gets a full-width line at its bottom. Each line follows its row's vertical
 * translation and alpha, so it tracks animated rows.
 */
package com.solvino.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvino.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Draws a divider line below each visible child. A {@link RecyclerView.ViewHolder} implementing
 * {@link DividerItem} can choose to put the line at the top or the bottom of its View.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Any value other than BOTTOM, not only TOP, puts the line at the row's top edge.
     */
    public static final int TOP = 1;
    public static final int BOTTOM = 0;
    private final Paint paint = new Paint();

    /**
     * A marker annotation with no members, kept only in class files.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface DividerPosition {
    }

    public DividerItemDecoration(Context context) {
        paint.setColor(context.getResources().getColor(R.color.light_gray1));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // onDrawOver runs after the children are drawn, so row backgrounds never cover the line.
        super.onDrawOver(canvas, parent, state);

        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            if (isVisible(child, parent.getChildAdapterPosition(child))) {
                // Save and restore limit the translate to one child, so each row's offset starts
                // again from the canvas origin.
                canvas.save();
                final DividerItem item = getDividerItem(parent, child);
                // Scales the row alpha from the 0..1 range to paint alpha; for example, 0.5 gives
                // 127, so a fading row fades its divider too.
                paint.setAlpha((int) (child.getAlpha() * 255));
                if (item == null) {
                    // Adding the rounded translationY moves the line with rows that are animating
                    // up or down.
                    canvas.translate(0, child.getBottom() + Math.round(child.getTranslationY()));
                    canvas.drawLine(0, 0, canvas.getWidth(), 0, paint);
                } else {
                    int translation = item.getDividerPosition() == BOTTOM
                            ? child.getBottom() : child.getTop();
                    canvas.translate(0, translation + Math.round(child.getTranslationY()));
                    // The end x is given the canvas width so a holder can inset the line from the
                    // right edge.
                    canvas.drawLine(item.getDividerStartX(), 0, item.getDividerEndX(canvas.getWidth()), 0, paint);
                }
                canvas.restore();
            }
        }
    }

    private DividerItem getDividerItem(RecyclerView parent, View child) {
        return child != null && parent.getChildViewHolder(child) instanceof DividerItem
                ? (DividerItem) parent.getChildViewHolder(child) : null;
    }

    private boolean isVisible(View view, int adapterPosition) {
        // Rows that are GONE or have no adapter position get no line.
        return view != null && view.getVisibility() != View.GONE
                && adapterPosition != RecyclerView.NO_POSITION;
    }

    public interface DividerItem {
        int getDividerPosition();

        float getDividerStartX();

        float getDividerEndX(float measuredWidth);
    }
}
