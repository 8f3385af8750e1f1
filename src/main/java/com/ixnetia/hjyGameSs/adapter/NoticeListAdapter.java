/*
 * Shows a list of notice, activity or other entries in an Android list view, choosing one of three
 * row layouts from the type string given at construction. getView binds each entry's date, title,
 * optional message and picture, and makes the row clickable through a NoticeClickListener that
 * reads this adapter's items and listener fields. Because type never changes after construction,
 * every recycled row already has the layout a new row would get.
 */
package com.ixnetia.hjyGameSs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetia.hjyGameSs.bean.ActivityListBean;
import com.ixnetia.hjyGameSs.utils.ImageUtils;
import com.ixnetia.hjyGameSs.utils.ResourceUtil;

import java.util.List;

public class NoticeListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Compared with equals when a row is inflated, so it must not be null; "notice" and "activity"
	 * pick their own layouts and any other value, for example "gift", picks suspend_vip_item.
	 */
	private String type;
	List<ActivityListBean.DataBean> items;

	public interface DetailsListener {
		void Details(ActivityListBean.DataBean item);
	}

	DetailsListener listener;

	
	public static class MyViewHolder extends View {
		
		TextView timeText;
		TextView titleText;
		TextView messageText;
		RelativeLayout itemLayout;

		ImageView picView;
		
		public MyViewHolder(Context context, View v) {
			super(context);
			timeText = (TextView) v.findViewById(ResourceUtil.getIdResIDByName(context, "notice_time"));
			titleText = (TextView) v.findViewById(ResourceUtil.getIdResIDByName(context, "notice_title"));
			messageText =  (TextView) v.findViewById(ResourceUtil.getIdResIDByName(context, "game_gift_bag_percent"));
			itemLayout = (RelativeLayout)v.findViewById(ResourceUtil.getIdResIDByName(context, "rl_item"));
			picView = (ImageView) v.findViewById(ResourceUtil.getIdResIDByName(context, "suspend_vip_sdv"));
		}
	}
	
	public NoticeListAdapter(Context context, List<ActivityListBean.DataBean> items, String type, DetailsListener listener) {
		this.context = context;
		this.items = items;
		this.type = type;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row is inflated once and its holder kept in its tag; every call binds it to this position.
		final MyViewHolder holder;
		if(convertView == null){
			if(type.equals("notice")){
				convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutResIDByName(context, "suspend_notice_item"), parent, false);
			}else  if(type.equals("activity")){
				convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutResIDByName(context, "suspend_activity_item"), parent, false);
			}else{
				convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutResIDByName(context, "suspend_vip_item"), parent, false);
			}
			holder = new MyViewHolder(context, convertView);
			convertView.setTag(holder);
		}else{
			holder = (MyViewHolder) convertView.getTag();
		}

		//data
		holder.timeText.setText(items.get(position).getDateline());
		holder.titleText.setText(items.get(position).getTitle());
		// Some row layouts may lack this view, so the message is set only when the lookup found
		// it.
		if(holder.messageText != null){
			holder.messageText.setText(items.get(position).getMessage());
		}
		ImageUtils.loadPic(context,items.get(position).getPic(),holder.picView);

		// Listener
		if(holder.itemLayout != null){
			holder.itemLayout.setOnClickListener(new NoticeClickListener(this, position));
		}
		return convertView;
	}



}
