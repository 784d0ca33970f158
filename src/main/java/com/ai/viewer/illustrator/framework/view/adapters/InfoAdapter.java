/*
 * Shows a list of strings, one per row, and opens a screen when a row is tapped. getView inflates
 * a row only when no recycled view is given, keeps its TextView in a ViewHolder stored as the
 * view's tag, and fills it from items at that position. A tap on row 8 opens a fixed web page
 * through OpenActivityUtil; any other row starts AnswerActivity with the row position.
 */
package com.ai.viewer.illustrator.framework.view.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.utils.OpenActivityUtil;
import com.ai.viewer.illustrator.framework.view.activity.AnswerActivity;

import java.util.ArrayList;

// Adapter for the text list
public class InfoAdapter extends ArrayAdapter<String> {

    /**
     * Taken from this adapter's activity, so it does not outlive it.
     */
    public LayoutInflater inflater = null;
    public int layoutResId;
    public ArrayList<String> items;
    public Activity activity;

    public InfoAdapter(Activity activity, int layoutResId, ArrayList<String> items) {
        super(activity, layoutResId, items);
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutResId = layoutResId;
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated with
        // attachToRoot false because the list adds the row to parent itself.
        if (convertView == null) {
            holder = new ViewHolder();
            vi = inflater.inflate(layoutResId, parent, false);
            holder.textView = vi.findViewById(R.id.txtQuery);
            vi.setTag(holder);
        } else {
            // A recycled view carries the ViewHolder stored when it was first inflated, so
            // findViewById is not run again.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(items.get(position));

        // The listener is set on every bind, not only on inflate, so a recycled row reports its
        // current position rather than the one it was first built for.
        vi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                if (position == 8) {
                    OpenActivityUtil.openUrl(activity,
                            "https://app-docs.example/privacy_policy.html");

                } else {
                    // For example, a tap on row 3 starts AnswerActivity with clickedItemPosition
                    // 3.
                    Intent intent = new Intent(activity, AnswerActivity.class);
                    intent.putExtra("clickedItemPosition", position);
                    activity.startActivity(intent);
                }
            }
        });
        return vi;
    }

    public static class ViewHolder {
        public TextView textView;
    }
}
