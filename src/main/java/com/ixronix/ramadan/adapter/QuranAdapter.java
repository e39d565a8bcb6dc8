/*
 * Binds chapter records to RecyclerView rows that show a running number in a font from the app
 * assets, followed by the record's title. Each new ViewHolder receives the adapter's current click
 * listener, hides its subtitle and registers itself as the row's click handler. onBindViewHolder
 * applies the typeface and writes the number and title every time a row is bound.
 */
package com.ixronix.ramadan.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.datamodel.QuranDataModel;

import java.util.ArrayList;

public class QuranAdapter extends RecyclerView.Adapter<QuranAdapter.ViewHolder> {

    private ArrayList<QuranDataModel> mDataList;
    private Context mContext;
    /**
     * Copied into every holder at creation, so it must be set before rows are created; holders
     * built earlier keep the listener, possibly null, that they were given.
     */
    private ListItemClickListener listItemClickListener;

    public interface ListItemClickListener {
        void onItemClick(int position, View v);
    }

    public QuranAdapter(Context context, ArrayList<QuranDataModel> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The typeface is created from the asset file on every bind and applied to the number
        // view.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "font/kongshomj.ttf");
        holder.quranIconTxt.setTypeface(typeface);
        // The number is one-based, so position 0 shows "1" and position 9 shows "10".
        holder.quranIconTxt.setText("" + (position + 1));
        holder.quranItemTitle.setText(mDataList.get(position).getTitle());

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quaran, parent, false);

        ViewHolder recylerViewHolder = new ViewHolder(view, listItemClickListener);

        return recylerViewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView quranIcon;
        private TextView quranIconTxt;

        private TextView quranItemTitle;
        private TextView quranSubTitle;

        private ListItemClickListener listItemClickListener;

        public ViewHolder(View itemView, ListItemClickListener listItemClickListener) {
            super(itemView);
            // Store the item click listener
            this.listItemClickListener = listItemClickListener;

            quranIconTxt = (TextView) itemView.findViewById(R.id.quranIconText);

            quranItemTitle = (TextView) itemView.findViewById(R.id.quranTitle);
            quranSubTitle = (TextView) itemView.findViewById(R.id.quranSubTitle);

            // Hidden once when the holder is created, and never filled or shown again by this
            // adapter.
            quranSubTitle.setVisibility(View.GONE);

            quranIcon = (ImageView) itemView.findViewById(R.id.quranItmImg);

            itemView.setOnClickListener(this);
        }

        /**
         * Taps are ignored when the holder got no listener; otherwise the listener receives the
         * holder's position in the latest layout.
         */
        @Override
        public void onClick(View v) {
            if (listItemClickListener != null) {
                listItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }

    /**
     * Affects only holders created after this call, because existing holders keep their own copy.
     */
    public void setOnItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

}
