/*
 * Reports a click on one notice row by handing the entry at the captured position in the adapter's
 * items to the adapter's DetailsListener.
 */
package com.ixnetia.hjyGameSs.adapter;

import android.view.View;

class NoticeClickListener implements View.OnClickListener {

    final NoticeListAdapter adapter;
    final int position;

    NoticeClickListener(NoticeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.Details(adapter.items.get(position));
    }

}
