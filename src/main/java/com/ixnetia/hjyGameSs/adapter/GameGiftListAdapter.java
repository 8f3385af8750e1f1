/*
 * Feeds a list of gift entries to an Android list view, one row per entry showing its name,
 * content and a remaining-percent bar and label. getView inflates or reuses a row, binds the
 * entry's fields and attaches a GameGiftClickListener to the receive label. That listener reads
 * this adapter's gifts and listener fields, which is why they are package-private. Claiming a gift
 * is left to the ReceiveListener supplied at construction.
 */
package com.ixnetia.hjyGameSs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnetia.hjyGameSs.bean.GameGiftBean;
import com.ixnetia.hjyGameSs.utils.ResourceUtil;

import java.util.List;

public class GameGiftListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * May be null; getCount then reports zero rows, so the list view asks for no entries.
	 */
	List<GameGiftBean.DataBean> gifts;
	
	ReceiveListener listener;
	
	/**
	 * Holds the row's child views so a recycled row is rebound without looking them up again; ids
	 * are resolved by name through ResourceUtil.
	 */
	public static class MyViewHolder extends View {
		
		TextView nameText;
		TextView contentText;
		TextView percentText;
		TextView receiveText;
		ProgressBar progressBar;
		
		public MyViewHolder(Context context, View v) {
			super(context);
			nameText = (TextView) v.findViewById(ResourceUtil.getIdResIDByName(context, "game_gift_bag_name"));
			contentText = (TextView) v.findViewById(ResourceUtil.getIdResIDByName(context, "game_gift_bag_content"));
			percentText =  (TextView) v.findViewById(ResourceUtil.getIdResIDByName(context, "game_gift_bag_percent"));
			receiveText = (TextView) v.findViewById(ResourceUtil.getIdResIDByName(context, "receive"));
			progressBar = (ProgressBar) v.findViewById(ResourceUtil.getIdResIDByName(context, "pb_horizontal"));
		}
	}

	public interface ReceiveListener {
		/**
		 * Called with the clicked gift's id and the row's receive label view.
		 */
		void Receive(String id, View view);
	}

	public GameGiftListAdapter(Context context, List<GameGiftBean.DataBean> gifts, ReceiveListener listener) {
		this.context = context;
		this.gifts = gifts;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return gifts == null ? 0 : gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A row is inflated once and its holder kept in its tag. Every call, recycled rows included,
	 * binds the row to this position.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MyViewHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutResIDByName(context, "suspend_giftbag_item"), parent, false);
			holder = new MyViewHolder(context, convertView);
			convertView.setTag(holder);
		}else{
			holder = (MyViewHolder) convertView.getTag();
		}

		//data
		holder.progressBar.setProgress(gifts.get(position).getPercent());
		holder.nameText.setText(gifts.get(position).getName());
		holder.contentText.setText(gifts.get(position).getContent());
		// A percent of 40 shows as 剩余40%, the same value that sets the progress bar.
		holder.percentText.setText("剩余" +gifts.get(position).getPercent() + "%");

		// Listener, bound on every call: the label of a recycled row may still read as another gift set it
		holder.receiveText.setOnClickListener(new GameGiftClickListener(this, position, holder));
		return convertView;
	}



}
