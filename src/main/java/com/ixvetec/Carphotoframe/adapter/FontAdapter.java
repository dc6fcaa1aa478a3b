/*
 * Backs a grid with an array of font asset paths. Each cell is a full-width TextView, 56 dp tall,
 * that reads "Abc" in its font. Size, colour and text are set once when a cell is built, and a
 * recycled cell only gets a new typeface.
 */
package com.ixvetec.Carphotoframe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The font grid of the text dialog: one cell per font file in assets, a short sample drawn in
 * that font.
 */
public class FontAdapter extends BaseAdapter {
    public Context context;
    public String[] fonts;

    public FontAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    public int getCount() {
        return fonts.length;
    }

    public Object getItem(int position) {
        // The item is the asset path itself, which callers can pass to Typeface.createFromAsset.
        return fonts[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            int height = (int) (56 * context.getResources().getDisplayMetrics().density);
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(20);
            cell.setTextColor(Color.WHITE);
            cell.setText("Abc");
        }
        // The font is loaded from assets again on every bind, including for recycled cells;
        // nothing here caches it.
        cell.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        return cell;
    }
}
