/*
 * Handles a click on one gift row's receive label by passing the id of the gift at the captured
 * position, plus that label, to the adapter's ReceiveListener.
 */
package com.ixnetia.hjyGameSs.adapter;

import android.view.View;

class GameGiftClickListener implements View.OnClickListener {

    final GameGiftListAdapter adapter;
    final GameGiftListAdapter.MyViewHolder holder;
    final int position;

    GameGiftClickListener(GameGiftListAdapter adapter, int position, GameGiftListAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.Receive(adapter.gifts.get(position).getId(), holder.receiveText);
    }

}
