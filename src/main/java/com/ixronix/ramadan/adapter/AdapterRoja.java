/*
 * Lists day rows with an index, a day, a date and two time strings, and highlights at most one row
 * as the current day. The constructor turns the given todayIndex into a row position once, and
 * getView compares each position with it to pick the row background. Rows are recycled through a
 * ViewHolder kept in the view tag. getItem returns the row's record and getItemId its position.
 */
package com.ixronix.ramadan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.datamodel.RojaTime;

import java.util.ArrayList;

public class AdapterRoja extends BaseAdapter {

	private LayoutInflater mLayoutInflater;

	private ArrayList<RojaTime> mListData;
	private Context mContext;
	private int mTodayIndex;

	public AdapterRoja(Context context, ArrayList<RojaTime> listData,
			int todayIndex) {
		mListData = listData;
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
		this.mTodayIndex = todayIndex;

		// The index becomes -todayIndex - 1 and is then negated if above 30. For example, -5 gives
		// 4, so row 4 is highlighted; -31 gives 30; -40 gives 39 and then -39; 3 gives -4. Only
		// inputs -31 to -1 yield a position from 0 to 30, and every other input yields a negative
		// value that no row can match.
		mTodayIndex *= -1;
		mTodayIndex -= 1;

		if (mTodayIndex > 30) {
			mTodayIndex *= -1;
		}
	}

	@Override
	public int getCount() {
		return mListData.size();
	}

	@Override
	public Object getItem(int position) {
		return mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ViewHolder vh;

		if (view == null) {
			view = mLayoutInflater.inflate(R.layout.list_roja, null);

			vh = new ViewHolder();

			vh.rjaLst_imageView4 = (ImageView) view
					.findViewById(R.id.rja_imageView4);

			vh.rjaLstNong = (TextView) view.findViewById(R.id.rjaLstNong);
			vh.rjaLst_textView = (TextView) view.findViewById(R.id.rja_textView);
			vh.rjaLst_textView2 = (TextView) view
					.findViewById(R.id.rja_textView2);
			vh.rjaLst_textView3 = (TextView) view
					.findViewById(R.id.rja_textView3);

			vh.rjaLst_textView4 = (TextView) view
					.findViewById(R.id.rja_textView4);

			vh.rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}

		// Only the first row's index number is followed by "*".
		if (position == 0) {
			vh.rjaLstNong.setText(mListData.get(position).getIndex() + "*");
		} else {
			vh.rjaLstNong.setText(mListData.get(position).getIndex() + "");
		}

		vh.rjaLst_textView.setText(mListData.get(position).getDay());

		vh.rjaLst_textView2.setText(mListData.get(position).getDate());

		vh.rjaLst_textView3.setText(mListData.get(position).getSahri());

		vh.rjaLst_textView4.setText(mListData.get(position).getIftar());

		// Both branches set a background, so a recycled row that was highlighted is reset when it
		// shows another day.
		if (position == mTodayIndex) {
			vh.rl_bg.setBackgroundResource(R.drawable.bg_roja_select_a);
		} else {
			vh.rl_bg.setBackgroundResource(R.drawable.btn_blue_trans);
		}

		return view;
	}

	static class ViewHolder {
		ImageView rjaLst_imageView4;

		RelativeLayout rl_bg;
		TextView rjaLstNong;
		TextView rjaLst_textView;
		TextView rjaLst_textView2;
		TextView rjaLst_textView3;
		TextView rjaLst_textView4;
	}

}
