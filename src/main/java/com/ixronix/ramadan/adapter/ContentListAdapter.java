/*
 * Binds a list of content items to RecyclerView rows that show each item's title, and reports row
 * taps to one listener. The adapter keeps the listener given to setOnItemClickListener and passes
 * it to each ViewHolder when onCreateViewHolder builds that holder. The holder registers itself as
 * the row's click handler and forwards each tap with its layout position.
 */
package com.ixronix.ramadan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.datamodel.ContentListDataModel;

import java.util.ArrayList;

public class ContentListAdapter extends RecyclerView.Adapter<ContentListAdapter.ViewHolder> {

    private ArrayList<ContentListDataModel> mDataList;
    private Context mContext;
    /**
     * Copied into every holder at creation, so it must be set before rows are created; holders
     * built earlier keep the listener, possibly null, that they were given.
     */
    private ListItemClickListener listItemClickListener;

    public interface ListItemClickListener {
        void onItemClick(int position, View v);
    }

    public ContentListAdapter(Context context, ArrayList<ContentListDataModel> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtVwTitle.setText(mDataList.get(position).getTitle());

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_list, parent, false);

        ViewHolder recylerViewHolder = new ViewHolder(view, viewType, listItemClickListener);

        return recylerViewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtVwTitle;
        private ImageView ivItmImg;
        private ListItemClickListener listItemClickListener;

        public ViewHolder(View itemView, int viewType, ListItemClickListener listItemClickListener) {
            super(itemView);
            // Store the item click listener
            this.listItemClickListener = listItemClickListener;

            txtVwTitle = (TextView) itemView.findViewById(R.id.txtVwTitle);
            ivItmImg = (ImageView) itemView.findViewById(R.id.ivItmImg);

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
