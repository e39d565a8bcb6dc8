/*
 * Shows a list of content-file records as rows holding a title and a size label. getView inflates
 * the row layout only when the list passes no view to reuse, caches the child views in a
 * ViewHolder kept as the view's tag, and rebinds the text on every call. getItem always returns
 * null and getItemId always 0, so callers must read item data from the backing list by position.
 */
package com.ixronix.ramadan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.datamodel.ContentFileListSawabDataModel;

import java.util.ArrayList;

public class AdapterRingtone extends BaseAdapter {
	private ArrayList<ContentFileListSawabDataModel> mContentFiles;
	private Context mContext;
	private LayoutInflater mLlayoutInflater;

	public AdapterRingtone(Context context,
			ArrayList<ContentFileListSawabDataModel> contentFiles) {
		mContext = context;
		mContentFiles = contentFiles;

		mLlayoutInflater = LayoutInflater.from(mContext);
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

		// A null view means no row can be reused, so the layout is inflated and its children
		// looked up once; otherwise the holder saved with setTag is read back.
		if (view == null) {
			view = mLlayoutInflater.inflate(R.layout.item_layout_rington, null);
			vh = new ViewHolder();

			vh.ringt_iconBG = (ImageView) view.findViewById(R.id.ringt_iconBG);
			vh.ringt_Title = (TextView) view.findViewById(R.id.ringt_Title);

			vh.ringt_durationTxt = (TextView) view
					.findViewById(R.id.ringt_durationTxt);

			view.setTag(vh);

		} else {
			vh = (ViewHolder) view.getTag();
		}

		// Both text views are written on every bind, with "" for null values, so a recycled row
		// never keeps the previous item's text.
		if (currentListData.getTitle() != null) {
			vh.ringt_Title.setText(currentListData.getTitle());
		} else {
			vh.ringt_Title.setText("");
		}

		if (currentListData.getAudioSize() != null) {

			String audioSizeStr = currentListData.getAudioSize();
			if ((audioSizeStr != null) && (!audioSizeStr.isEmpty())) {
				// A numeric size gets two decimals and " KB" in the default locale, e.g. "12.5"
				// becomes "12.50 KB"; text that does not parse as a float is caught and shown
				// unchanged.
				try {
					audioSizeStr = (String.format("%.2f",
							Float.parseFloat(audioSizeStr))) + " KB";
				} catch (Exception e) {
				}
			}
			vh.ringt_durationTxt.setText(audioSizeStr);
		} else {
			vh.ringt_durationTxt.setText("");
		}

		return view;
	}

	static class ViewHolder {
		TextView ringt_durationTxt;
		TextView ringt_Title;
		ImageView ringt_iconBG;
	}

}
