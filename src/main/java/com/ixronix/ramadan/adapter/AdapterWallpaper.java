/*
 * Shows content-file records as rows with a title, a Glide-loaded image from each record's image
 * link, and a progress overlay that stays on while the image loads. getView inflates or reuses a
 * row through a ViewHolder in the view tag, shows the overlay and starts the request. A listener
 * attached to that request hides the overlay when the load succeeds or fails. getItem always
 * returns null and getItemId always 0.
 */
package com.ixronix.ramadan.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixronix.ramadan.R;
import com.ixronix.ramadan.datamodel.ContentFileListSawabDataModel;

import java.util.ArrayList;

public class AdapterWallpaper extends BaseAdapter {

	private Context mContext;
	private ArrayList<ContentFileListSawabDataModel> contentFiles;
	private LayoutInflater mLayoutInflater;

	public AdapterWallpaper(Context context,
			ArrayList<ContentFileListSawabDataModel> contentFiles) {
		mContext = context;
		this.contentFiles = contentFiles;
		
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return contentFiles.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		final ContentFileListSawabDataModel currentListData = contentFiles
				.get(position);

		// Final because the request listener below reads it inside callbacks that run later, when
		// the load ends.
		final ViewHolder vh;

		if (view == null) {
			view = mLayoutInflater.inflate(R.layout.item_layout_wallpaper, null);
			vh = new ViewHolder();

			vh.wallp_iconBG = (ImageView) view.findViewById(R.id.wallp_iconBG);
			vh.wallp_Title = (TextView) view.findViewById(R.id.wallp_Title);
			vh.rlProgress = (RelativeLayout) view.findViewById(R.id.rlProgress);

			// The overlay is visible when the row is first inflated. A recycled row shows it again
			// when its new image request starts below.
			vh.rlProgress.setVisibility(View.VISIBLE);

			view.setTag(vh);

		} else {
			vh = (ViewHolder) view.getTag();
		}

		String title = currentListData.getTitle();
		String imgLink = currentListData.getImgLink();

		vh.wallp_Title.setText(title);

		// Null or empty links start no request, so the overlay keeps its current visibility and a
		// recycled row's earlier load is cleared and its image emptied, as in a fresh row.
		if (imgLink != null && !imgLink.equals("")) {

			vh.rlProgress.setVisibility(View.VISIBLE);
			Glide.with(mContext).load(imgLink)

			.listener(new RequestListener<String, GlideDrawable>() {

				// A failed load hides the overlay and logs the error. Returning false leaves Glide
				// to update the view as it normally does on failure.
				@Override
				public boolean onException(Exception e, String model,
						Target<GlideDrawable> target, boolean isFirstResource) {
					vh.rlProgress.setVisibility(View.GONE);
					Log.d("debug", "Glide loadImage Exception: "
							+ e.toString() + "\nmodel: " + model
							+ ", isFirstResource: " + isFirstResource);
					return false;
				}

				// On success the overlay is hidden. Returning false lets Glide set the image into
				// the view with the cross-fade.
				@Override
				public boolean onResourceReady(GlideDrawable resource,
						String model, Target<GlideDrawable> target,
						boolean isFromMemoryCache, boolean isFirstResource) {

					vh.rlProgress.setVisibility(View.GONE);
					Log.d("debug", "Glide onResourceReady: model: " + model
							+ ", isFirstResource: " + isFirstResource
							+ ", isFromMemoryCache: " + isFromMemoryCache);
					return false;
				}

			}).placeholder(R.drawable.ic_wallpaper).crossFade().fitCenter()
					.into(vh.wallp_iconBG);
		} else {
			Glide.clear(vh.wallp_iconBG);
			vh.wallp_iconBG.setImageDrawable(null);
		}

		return view;
	}

	static class ViewHolder {
		TextView wallp_Title;
		ImageView wallp_iconBG;
		RelativeLayout rlProgress;
	}
}
