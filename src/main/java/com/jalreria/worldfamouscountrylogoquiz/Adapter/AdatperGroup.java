/*
 * Fills the level-group grid from Model_group items, reusing recycled cells; it chooses between
 * the group's two drawable names by its lock flag and shows the group name.
 */
package com.jalreria.worldfamouscountrylogoquiz.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.worldfamouscountrylogoquiz.Model.Model_group;
import com.jalreria.worldfamouscountrylogoquiz.R;

import java.util.ArrayList;

/**
 * MainScreen's grid of level groups: an open group shows its image, a locked one its lock image.
 */
public class AdatperGroup extends ArrayAdapter<Model_group> {

    public AdatperGroup(Context context, ArrayList<Model_group> array_group) {
        super(context, R.layout.row_group, array_group);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells hold the previous group's image and name, so both are always reset below.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_group, parent, false);
        }
        ImageView img_group = (ImageView) convertView.findViewById(R.id.img_group);
        TextView txt_group_name = (TextView) convertView.findViewById(R.id.txt_group_name);

        Model_group group = getItem(position);
        // islocked 1 marks an open group.
        String image = group.getIslocked() == 1 ? group.getLevel_group_image() : group.getLevel_group_lockimage();
        // The chosen name is resolved to a drawable id at run time. Any islocked value other than
        // 1 falls to the lock image, and a name with no drawable resolves to id 0.
        img_group.setImageResource(getContext().getResources().getIdentifier(image, "drawable", getContext().getPackageName()));
        txt_group_name.setText(group.getLevel_group_name());
        return convertView;
    }
}
