/*
 * Turns each Model_Level into a row of the level list. The row layout is inflated once and then
 * reused, and the level name is always shown. The image depends on the lock flag: an open level's
 * drawable name is resolved at run time, and a closed level gets the fixed lock drawable.
 */
package com.jalreria.worldfamouscountrylogoquiz.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.worldfamouscountrylogoquiz.Model.Model_Level;
import com.jalreria.worldfamouscountrylogoquiz.R;

import java.util.ArrayList;

/**
 * The Level screen's rows: the level's name beside its image when open, or a lock when not.
 */
public class AdapterLevel extends ArrayAdapter<Model_Level> {

    public AdapterLevel(Context context, ArrayList<Model_Level> arraylevel) {
        super(context, R.layout.row_level, arraylevel);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Android passes back an earlier row to recycle when it can, and that row still carries
        // the last level's image and text, which is why both are set on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_level, parent, false);
        }
        ImageView img_level = (ImageView) convertView.findViewById(R.id.img_level);
        TextView txt_level_name = (TextView) convertView.findViewById(R.id.txt_level_name);

        Model_Level level = getItem(position);
        // islock 1 marks an open level.
        if (level.getIslock() == 1) {
            // level_image is a drawable resource name looked up at run time; a name with no
            // matching drawable resolves to id 0.
            img_level.setImageResource(getContext().getResources().getIdentifier(level.getLevel_image(), "drawable", getContext().getPackageName()));
        } else {
            img_level.setImageResource(R.drawable.lock);
        }
        txt_level_name.setText(level.getLevel_name());
        return convertView;
    }
}
