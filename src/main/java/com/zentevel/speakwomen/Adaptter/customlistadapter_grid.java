/*
 * Shows rows that pair a label with an image, both taken from two parallel arrays at the same
 * position. The constructor stores the arrays, and getView inflates a fresh row for each position
 * and fills it.
 */
package com.zentevel.speakwomen.Adaptter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentevel.speakwomen.R;

public class customlistadapter_grid extends ArrayAdapter<String>{
    private final Activity context;
    private final String[] itemname;
    private final Integer[] imgid;

    public customlistadapter_grid(Activity context, String[] itemname, Integer[] imgid) {
        // The row count comes from itemname alone, so imgid must hold at least as many entries.
        super(context, R.layout.list_row_gridview, itemname);

        this.context=context;
        this.itemname=itemname;
        this.imgid=imgid;
    }

    @Override
    public View getView(int position,View view,ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Each call inflates a new row; the passed-in view is not reused.
        View rowView = inflater.inflate(R.layout.list_row_gridview, null, true);

        TextView txt = rowView.findViewById(R.id.txt1_row);
        ImageView img = rowView.findViewById(R.id.img_row);

        txt.setText(itemname[position]);
        // The same position indexes imgid, so a shorter imgid array throws here for the trailing
        // rows.
        img.setImageResource(imgid[position]);

        return rowView;

    };
}
