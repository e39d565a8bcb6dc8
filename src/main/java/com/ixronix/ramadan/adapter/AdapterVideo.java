/*
 * Shows content-file records as rows with a title and a thumbnail that Glide fetches from each
 * record's video photo link. Rows are recycled through a ViewHolder stored in the view tag, and
 * every bind either starts a new image request or clears the image view. getItem always returns
 * null and getItemId always 0.
 */
package com.ixronix.ramadan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixronix.ramadan.R;
import com.ixronix.ramadan.datamodel.ContentFileListSawabDataModel;

import java.util.ArrayList;

public class AdapterVideo extends BaseAdapter {

	private ArrayList<ContentFileListSawabDataModel> mContentFiles;
	private Context mContext;
	private LayoutInflater mLayoutInflater;

	public AdapterVideo(Context context,
			ArrayList<ContentFileListSawabDataModel> contentFiles) {
		mContext = context;
		mContentFiles = contentFiles;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mContentFiles.size();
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

		final ContentFileListSawabDataModel currentListData = mContentFiles
				.get(position);

		ViewHolder vh;

		if (view == null) {
			view = mLayoutInflater.inflate(R.layout.item_layout_video, null);
			vh = new ViewHolder();

			vh.wallp_iconBG = (ImageView) view.findViewById(R.id.wallp_iconBG);
			vh.wallp_Title = (TextView) view.findViewById(R.id.wallp_Title);

			view.setTag(vh);

		} else {
			vh = (ViewHolder) view.getTag();
		}

		String title = currentListData.getTitle();
		String imgLink = currentListData.getVideoPhoto();

		vh.wallp_Title.setText(title);

		// Links of five characters or fewer, and null links, start no load. In that case a
		// recycled row's earlier load is cleared and its image emptied, as in a fresh row.
		if (imgLink != null && imgLink.length() > 5) {

			// Glide shows ic_wallpaper until the image arrives, fades the image in and scales it
			// to fit inside the view. Starting a request into a view also cancels the request that
			// view held before, so a reused row does not end up with an older row's image.
			Glide.with(mContext).load(imgLink)
					.placeholder(R.drawable.ic_wallpaper).crossFade()
					.fitCenter().into(vh.wallp_iconBG);
		} else {
			Glide.clear(vh.wallp_iconBG);
			vh.wallp_iconBG.setImageDrawable(null);
		}

		return view;
	}

	static class ViewHolder {
		TextView wallp_Title;
		ImageView wallp_iconBG;
	}
}
