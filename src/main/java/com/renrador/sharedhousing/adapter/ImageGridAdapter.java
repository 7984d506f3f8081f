/*
 * Feeds a RecyclerView grid of square cells: one image cell per picked LocalMedia, loaded with
 * Glide from its path, plus a trailing "+" cell while there is room under maxCount. getItemCount
 * and getItemViewType decide where the "+" cell sits, onCreateViewHolder builds the cell views in
 * code, and onBindViewHolder wires taps to the item or add listener. The list given to setData is
 * shared with the caller, so changes to it, and to maxCount, show only after the caller notifies
 * the adapter.
 */
package com.renrador.sharedhousing.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Square cells showing the picked images, followed by a "+" cell while fewer than the maximum are
 * picked. A tap on an image reports its position; a tap on "+" calls the add listener.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ViewHolder> {
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    private final Context context;
    private final OnAddClickListener addListener;
    private OnItemClickListener itemListener;
    private List<LocalMedia> data = new ArrayList<>();
    /**
     * Cap on visible cells, nine unless setMaxCount changes it.
     */
    private int maxCount = 9;

    public ImageGridAdapter(Context context, OnAddClickListener addListener) {
        this.context = context;
        this.addListener = addListener;
    }

    /**
     * Keeps the given list (not a copy); call notifyDataSetChanged after changing it.
     */
    public void setData(List<LocalMedia> data) {
        // Null becomes a new empty list, which is then not shared with the caller.
        this.data = data == null ? new ArrayList<LocalMedia>() : data;
    }

    public void setMaxCount(int maxCount) {
        // Does not notify; the grid keeps its old cell count until the caller notifies.
        this.maxCount = maxCount;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public int getItemCount() {
        // With maxCount 9: three images give four cells, the last being "+"; nine images give nine
        // cells and no "+"; twelve images also give nine, so the last three are not shown.
        return data.size() < maxCount ? data.size() + 1 : maxCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position data.size() can lie past the images, since the count adds at most one
        // cell.
        return position < data.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SquareLayout cell = new SquareLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View content;
        if (viewType == TYPE_IMAGE) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            content = image;
        } else {
            TextView add = new TextView(context);
            add.setText("+");
            add.setGravity(Gravity.CENTER);
            add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
            add.setTextColor(Color.GRAY);
            add.setBackgroundColor(Color.parseColor("#EEEEEE"));
            content = add;
        }
        cell.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The holder keeps the inner view so binding can load into the ImageView without searching
        // the cell.
        return new ViewHolder(cell, content);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addListener != null) {
                        addListener.onAddClick();
                    }
                }
            });
            return;
        }
        Glide.with(context).load(data.get(position).getPath()).into((ImageView) holder.content);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time rather than the bound one, so it stays correct
                // after inserts or removals; NO_POSITION during a removal is ignored.
                int pos = holder.getAdapterPosition();
                if (itemListener != null && pos != RecyclerView.NO_POSITION) {
                    itemListener.onItemClick(pos, v);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final View content;

        ViewHolder(View itemView, View content) {
            super(itemView);
            this.content = content;
        }
    }

    /**
     * A cell as tall as it is wide.
     */
    private static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height spec makes the height follow the column width,
            // whatever height the grid offers.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
