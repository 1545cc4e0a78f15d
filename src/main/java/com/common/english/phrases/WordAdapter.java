/*
 * Binds the DataProvider list to list_view_item rows, showing each entry's meaning and word. The
 * word is also stored as the tag of the row's clickable view, where BaseTTs.onMicClick reads it to
 * speak it.
 */
package com.common.english.phrases;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class WordAdapter extends BaseAdapter {
	List<DataProvider> dataProviders;
	Context context;

	public WordAdapter(List<DataProvider> dataProviders, Context context) {
		this.dataProviders = dataProviders;
		this.context = context;
	}

	public String getMeaning(int position) {

		return dataProviders.get(position).getMeaning();
	}

	public String getWord(int position) {

		return dataProviders.get(position).getWord();
	}

	public String getUccharon(int position) {

		return dataProviders.get(position).getUccharon();
	}

	@Override
	public int getCount() {
		// A null list is reported as zero rows instead of throwing.
		int count = dataProviders == null ? 0 : dataProviders.size();
		Log.i("i see ", "see log size " + count);
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Items are not exposed through getItem; callers read fields by position through getWord
		// and getMeaning.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private class ViewHolder {
		public TextView tvWord, tvMeaning, tvUccharon;
		public View clickable;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder = new ViewHolder();
		// Inflates and caches the views only for a new row; a recycled convertView already carries
		// its ViewHolder in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_view_item, viewGroup, false);
			viewHolder.tvWord = convertView.findViewById(R.id.word);
			viewHolder.tvMeaning = convertView
					.findViewById(R.id.meaning);
			viewHolder.clickable = convertView
					.findViewById(R.id.clickable);
			convertView.setTag(viewHolder);
		}
		viewHolder = (ViewHolder) convertView.getTag();
		viewHolder.tvMeaning.setText(getMeaning(position));
		viewHolder.tvWord.setText(getWord(position));
		// Keeps the spoken text in step with the row being shown, because recycled rows are
		// rebound here.
		viewHolder.clickable.setTag(getWord(position));
		return convertView;
	}
}
