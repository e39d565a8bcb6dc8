/*
 * Shows a list of strings as rows in two alternating styles. The constructor copies the list into
 * an array and loads a font from the app assets once. getView inflates each row, styles it by
 * whether its position is even or odd, and sets its text from that array.
 */
package com.ixronix.ramadan.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.appdata.constent.AppConstant;

import java.util.ArrayList;

public class SuraDetailsAdapter extends ArrayAdapter<String> {

    private final Context context;
    private final ArrayList<String> values;
    private String[] mStringArray;
    private Typeface arabicFont;

    public SuraDetailsAdapter(Context context, ArrayList<String> values) {
        super(context, R.layout.list_item_qurqn_sura_layout, values);
        this.context = context;
        this.values = values;
        mStringArray = new String[values.size()];
        // The array is a snapshot of the list taken at construction, and getView reads row text
        // from it, not from the list.
        mStringArray = values.toArray(mStringArray);
        // The font is loaded once per adapter and shared by every even row, instead of being
        // loaded again on each getView call.
        arabicFont = Typeface.createFromAsset(context.getAssets(), AppConstant.FILE_PATH_ARABIC_FONT);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Each call inflates a fresh row and never reuses convertView, so styling set in one
        // branch never carries into a row of the other.
        View rowView = inflater.inflate(R.layout.list_item_qurqn_sura_layout, parent, false);


        TextView nameText = (TextView) rowView.findViewById(R.id.nameTextView);
        TextView nameText2 = (TextView) rowView.findViewById(R.id.nameTextView2);

        // Even rows hold the Arabic text, odd rows the translation
        if (position % 2 == 0) {
            nameText.setTypeface(arabicFont);
            nameText.setTextSize(25);
            nameText.setTextColor(context.getResources().getColor(R.color.optsn_btnB_color));


        } else {
            nameText.setTextSize(20);
            nameText.setTextColor(context.getResources().getColor(R.color.colorBlack));
        }
        // For example, position 3 is odd, so it gets size 20 in black.
        nameText.setText(mStringArray[position]);


        return rowView;
    }
}
