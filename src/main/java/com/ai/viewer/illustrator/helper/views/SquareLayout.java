package com.ai.viewer.illustrator.helper.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

/**
 * A LinearLayout measured to a square based on its width, unless the parent check below overrides
 * that.
 */
public class SquareLayout extends LinearLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is used for both sides to keep the layout square
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(widthMeasureSpec);

        int newWidthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
        int newHeightSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);

        // The sizes are compared with the parent's current width and height, and when the
        // check passes both sides take the parent's size, so the result may not be square. Before
        // the parent's first layout its width and height are 0.
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)parent;
            if (measuredWidth < viewGroup.getWidth() || measuredHeight < viewGroup.getHeight()) {
                newWidthSpec = MeasureSpec.makeMeasureSpec(viewGroup.getWidth(), MeasureSpec.EXACTLY);
                newHeightSpec = MeasureSpec.makeMeasureSpec(viewGroup.getHeight(), MeasureSpec.EXACTLY);
            }
        }
        // EXACTLY specs make LinearLayout lay out its children within this fixed box.
        super.onMeasure(newWidthSpec, newHeightSpec);
    }
}
