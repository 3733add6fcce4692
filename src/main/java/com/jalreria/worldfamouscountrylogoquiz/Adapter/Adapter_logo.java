/*
 * Fills the logo grid from Model_logo items, reusing recycled cells. The picture comes from the
 * logo's drawable name, a solved mark follows is_solved, and the cell background is set from
 * is_solved and unlock_level together.
 */
package com.jalreria.worldfamouscountrylogoquiz.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.jalreria.worldfamouscountrylogoquiz.Model.Model_logo;
import com.jalreria.worldfamouscountrylogoquiz.R;

import java.util.ArrayList;

/**
 * The Logo screen's grid: each logo's image, a mark on the solved ones, and the unsolved logo
 * whose solve opens the next level highlighted.
 */
public class Adapter_logo extends ArrayAdapter<Model_logo> {

    public Adapter_logo(Context context, ArrayList<Model_logo> array_logo) {
        super(context, R.layout.row_logo, array_logo);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_logo, parent, false);
        }
        ImageView img_logo_cell = (ImageView) convertView.findViewById(R.id.img_logo_cell);
        ImageView img_solved = (ImageView) convertView.findViewById(R.id.img_solved);

        Model_logo logo = getItem(position);
        img_logo_cell.setImageResource(getContext().getResources().getIdentifier(logo.getLogo_image(), "drawable", getContext().getPackageName()));
        // Both visibilities are set so a recycled cell never keeps the mark of the logo it showed
        // before.
        img_solved.setVisibility(logo.getIs_solved() == 1 ? View.VISIBLE : View.GONE);
        if (logo.getIs_solved() == 0 && logo.getUnlock_level() == 1) {
            convertView.setBackgroundResource(R.color.highlight);
        } else {
            // Resource 0 clears the background; without it a recycled cell would keep a highlight
            // left by another logo.
            convertView.setBackgroundResource(0);
        }
        return convertView;
    }
}
