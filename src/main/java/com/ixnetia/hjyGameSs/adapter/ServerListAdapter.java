/*
 * Lists server entries, each row showing the entry's server name and start time from the list
 * given at construction.
 */
package com.ixnetia.hjyGameSs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnetia.hjyGameSs.bean.ServerListBean;
import com.ixnetia.hjyGameSs.utils.ResourceUtil;

import java.util.List;

public class ServerListAdapter extends BaseAdapter {
	
	/**
	 * Plain holder of the two row text views, stored as the row's tag; getView never reads it
	 * back.
	 */
	public static class DistrictViewHolder {
		TextView districtText;
		TextView timeText;
		
	}

	private Context context;
	private List<ServerListBean.DataBean.AlreadyBean> servers;
	
	public ServerListAdapter(Context context, List<ServerListBean.DataBean.AlreadyBean> servers) {
		this.context = context;
		this.servers = servers;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the list view requests no items.
		return servers == null ? 0 : servers.size();
	}

	@Override
	public Object getItem(int position) {
		return servers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Every call inflates a new row and holder, ignoring convertView, so nothing from an
		// earlier row carries over; the cost is one inflation per displayed row.
		View listView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutResIDByName(context, "suspend_openservice_item"), parent, false);
		DistrictViewHolder holder = new DistrictViewHolder();
		holder.districtText = (TextView) listView.findViewById(ResourceUtil.getIdResIDByName(context, "server_district"));
		holder.timeText = (TextView) listView.findViewById(ResourceUtil.getIdResIDByName(context, "server_district_time"));
		listView.setTag(holder);

		holder.districtText.setText(servers.get(position).getServer());
		holder.timeText.setText(servers.get(position).getStartTime());
		
		return listView;
	}

}
