/*
 * Draws a divider drawable between the items of a one-line RecyclerView list, taking it from the
 * theme's listDivider attribute. getItemOffsets reserves a gap after each item: below it for
 * vertical lists and to its right for horizontal ones. onDraw then paints the divider into that
 * gap for every attached child. The constructor sets the orientation through setOrientation, so
 * only the two valid values are ever stored.
 */
package com.ai.viewer.illustrator.helper.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The array has a single entry, so the divider is read at index 0 of the TypedArray.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public Drawable divider;
    public int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        // The TypedArray is recycled right after reading, so the drawable must be taken out before
        // that.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }


    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // The gap is the divider's intrinsic size along the scroll axis, and it is added after
        // each item, never before the first.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // A vertical list is separated by horizontal lines, so the draw method names follow the
        // direction of the line, not of the list.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Each divider starts past the child's right margin and spans the parent's height
            // inside its padding.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Example: a child with bottom 200, bottom margin 8 and a 2 px tall divider gets a
            // line from y 208 to 210, across the padded width of the parent.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void setOrientation(int orientation) {
        // Any value other than the two LinearLayoutManager constants is rejected, so
        // getItemOffsets and onDraw only ever see those two.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
}
