/*
 * Binds FileItem rows to a ListView for the file chooser, reusing row views through a ViewHolder
 * kept as each view's tag. Each row shows an icon, name, size or child count and date, and
 * forwards clicks to the FileItemClickListener supplied by FileChooserActivity, which decides
 * whether to descend into a folder or open a file.
 */
package com.ai.viewer.illustrator.internalstorage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ai.viewer.illustrator.R;

import java.util.List;

public class FileArrayAdapter extends ArrayAdapter<FileItem> {

    public Context context;
    public LayoutInflater inflater;
    public int layoutResource;
    public List<FileItem> items;
    public FileChooserActivity.FileItemClickListener itemClickListener;

    public FileArrayAdapter(Context context, int layoutResource, List<FileItem> items,
                            FileChooserActivity.FileItemClickListener itemClickListener) {
        super(context, layoutResource, items);
        this.context = context;
        this.layoutResource = layoutResource;
        this.items = items;
        this.itemClickListener = itemClickListener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public FileItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Inflate a new row only when there is no view to reuse
        if (convertView == null) {
            // Inflated with a null parent, so the row root's layout params are not resolved
            // against the ListView.
            convertView = inflater.inflate(layoutResource, null);
            holder = new ViewHolder();

            holder.txtFileName = convertView.findViewById(R.id.txtFileName);
            holder.textItemCount = convertView.findViewById(R.id.txtItemCount);
            holder.txtLastModified = convertView.findViewById(R.id.txtLastModified);
            holder.imgIcon = convertView.findViewById(R.id.fd_Icon1);
            // The holder is cached in the tag so that recycled rows take the else branch and skip
            // the findViewById lookups.
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        final FileItem item = items.get(position);

        // The listener is replaced on every bind, because a recycled row may last have shown
        // another item; keeping the old listener would act on that earlier item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(item);
            }
        });

        if (item != null) {
            // imgIcon is used without a null check, so the row layout must contain fd_Icon1, while
            // any of the three text views may be absent.
            holder.imgIcon.setImageResource(item.getIconRes());
            if (holder.txtFileName != null)
                holder.txtFileName.setText(item.getName());
            if (holder.textItemCount != null)
                holder.textItemCount.setText(item.getSizeOrCount());
            if (holder.txtLastModified != null)
                holder.txtLastModified.setText(item.getDate());
        }

        return convertView;
    }

    public static class ViewHolder {
        public TextView txtFileName;
        public TextView textItemCount;
        public TextView txtLastModified;
        public ImageView imgIcon;
    }
}
