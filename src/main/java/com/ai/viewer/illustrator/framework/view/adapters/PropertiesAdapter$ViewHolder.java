package com.ai.viewer.illustrator.framework.view.adapters;

import android.widget.TextView;

/**
 * Holds the text view of one InfoAdapter row, so a recycled row skips findViewById.
 */
public class PropertiesAdapter$ViewHolder {
    public TextView textView;
}
