/*
 * Binds sub-menu records to RecyclerView rows that show a name and an image loaded by Glide, and
 * reports row taps to one listener. onCreateViewHolder hands the adapter's current listener to
 * each new ViewHolder, which registers itself as the row's click handler. onBindViewHolder fills
 * the text and starts the image request each time a row is bound.
 */
package com.ixronix.ramadan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixronix.ramadan.R;
import com.ixronix.ramadan.datamodel.SubMenuDataModel;

import java.util.ArrayList;

public class SubMenuAdapter extends RecyclerView.Adapter<SubMenuAdapter.ViewHolder> {

    private ArrayList<SubMenuDataModel> mDataList;
    private Context mContext;
    /**
     * Copied into every holder at creation, so it must be set before rows are created; holders
     * built earlier keep the listener, possibly null, that they were given.
     */
    private ListItemClickListener listItemClickListener;

    public interface ListItemClickListener {
        void onItemClick(int position, View v);
    }

    public SubMenuAdapter(Context context, ArrayList<SubMenuDataModel> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtVwTitle.setText(mDataList.get(position).getSubMenuName());

        // Glide shows ic_default while loading and when a load fails, and center-crops the image
        // to fill the view. If building or starting the request throws, the error is logged and
        // the default icon is set directly, so a recycled row does not keep its previous image.
        try {
            Glide.with(mContext).load(mDataList.get(position).getImage())
                    .centerCrop()
                    .placeholder(R.drawable.ic_default)
                    .error(R.drawable.ic_default)
                    .crossFade()
                    .into(holder.ivItmImg);

        } catch (Exception e) {
            Log.d("test", "icon excep: " + e.toString());
            holder.ivItmImg.setImageResource(R.drawable.ic_default);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_submenu, parent, false);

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
