/*
 * Backs a grid with a list of drawable resource ids, one square ImageView per id. A new cell is
 * built only when no recycled view is offered; otherwise the recycled cell just gets the new
 * drawable.
 */
package com.ixvetec.Carphotoframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The sticker grid: one cell per drawable id in the list, showing that drawable.
 */
public class EmojiAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Integer> stickers;

    public EmojiAdapter(Context context, ArrayList<Integer> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    public int getCount() {
        return stickers.size();
    }

    public Object getItem(int position) {
        return stickers.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, since ids need not be unique.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast expects any recycled view to be an ImageView this adapter created.
        ImageView cell = (ImageView) convertView;
        if (cell == null) {
            cell = new ImageView(context);
            // 64 dp converted to pixels, for example 128 px at density 2.
            int size = (int) (64 * context.getResources().getDisplayMetrics().density);
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        cell.setImageResource(stickers.get(position));
        return cell;
    }
}
