/*
 * Builds rows from GameGiftListAdapter, NoticeListAdapter and ServerListAdapter through getView,
 * checking the texts bound into views looked up by resource name and what the click listeners
 * receive. Lists are parsed from lenient JSON with Gson, and every click lands in the shared
 * clicked array for the assertions to read.
 */
package com.ixnetia.hjyGameSs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnetia.hjyGameSs.adapter.GameGiftListAdapter;
import com.ixnetia.hjyGameSs.adapter.NoticeListAdapter;
import com.ixnetia.hjyGameSs.adapter.ServerListAdapter;
import com.ixnetia.hjyGameSs.bean.ActivityListBean;
import com.ixnetia.hjyGameSs.bean.GameGiftBean;
import com.ixnetia.hjyGameSs.bean.ServerListBean;
import com.ixnetia.hjyGameSs.utils.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    final Context context = RuntimeEnvironment.getApplication();
    final Gson gson = new Gson();
    /**
     * Lambdas can only write through an effectively final reference, so they fill this array: slot
     * 0 takes the gift id or the bean, slot 1 the clicked view.
     */
    final Object[] clicked = new Object[2];

    /**
     * The id is resolved by name through ResourceUtil; if the row lacks that view, findViewById
     * returns null and getText throws a NullPointerException.
     */
    String text(View row, String id) {
        return ((TextView) row.findViewById(ResourceUtil.getIdResIDByName(context, id))).getText().toString();
    }

    @Test
    public void giftRowsShowTheGiftAndReceiveClicksReachTheListener() {
        // Gson's fromJson reads leniently, which accepts the unquoted keys and single-quoted
        // strings used here.
        List<GameGiftBean.DataBean> gifts = gson.fromJson("[{id:'g7',name:'新手礼包',content:'金币x100',percent:35}]",
                new TypeToken<List<GameGiftBean.DataBean>>() { }.getType());
        GameGiftListAdapter adapter = new GameGiftListAdapter(context, gifts, (id, view) -> { clicked[0] = id; clicked[1] = view; });
        // A null convertView makes the adapter inflate a new row; the FrameLayout serves as its
        // parent.
        View row = adapter.getView(0, null, new FrameLayout(context));
        assertEquals("新手礼包", text(row, "game_gift_bag_name"));
        assertEquals("金币x100", text(row, "game_gift_bag_content"));
        // The raw percent 35 must appear both as the label 剩余35% and as the progress bar's value.
        assertEquals("剩余35%", text(row, "game_gift_bag_percent"));
        assertEquals(35, ((ProgressBar) row.findViewById(ResourceUtil.getIdResIDByName(context, "pb_horizontal"))).getProgress());
        View receive = row.findViewById(ResourceUtil.getIdResIDByName(context, "receive"));
        receive.performClick();
        assertEquals("g7", clicked[0]);
        // The listener gets the receive view itself, so it can change that button directly.
        assertSame(receive, clicked[1]);
    }

    @Test
    public void noticeActivityAndVipRowsShowTheItemAndRowClicksReachTheListener() {
        List<ActivityListBean.DataBean> items = gson.fromJson("[{dateline:'05-01',title:'五一活动',message:'充值双倍'}]",
                new TypeToken<List<ActivityListBean.DataBean>>() { }.getType());
        // The same one-row list goes through all three types; only "activity" is expected to build
        // a row with no message view.
        for (String type : new String[] {"notice", "activity", "vip"}) {
            // Cleared on each pass so a click from the previous type cannot satisfy this pass's
            // assertSame.
            clicked[0] = null;
            NoticeListAdapter adapter = new NoticeListAdapter(context, items, type, item -> clicked[0] = item);
            View row = adapter.getView(0, null, new FrameLayout(context));
            assertEquals("05-01", text(row, "notice_time"));
            assertEquals("五一活动", text(row, "notice_title"));
            View message = row.findViewById(ResourceUtil.getIdResIDByName(context, "game_gift_bag_percent"));
            if (type.equals("activity")) {
                assertNull(message);
            } else {
                assertEquals("充值双倍", ((TextView) message).getText().toString());
            }
            row.findViewById(ResourceUtil.getIdResIDByName(context, "rl_item")).performClick();
            // assertSame requires the very bean from the list, not a copy.
            assertSame(items.get(0), clicked[0]);
        }
    }

    @Test
    public void recycledGiftAndNoticeRowsShowAndReportTheirOwnItem() {
        List<GameGiftBean.DataBean> gifts = gson.fromJson("[{id:'gb-11',name:'春节礼包'},{id:'gb-12',name:'公会礼包'}]",
                new TypeToken<List<GameGiftBean.DataBean>>() { }.getType());
        // This listener also relabels the clicked button, the way a claimed gift would look.
        GameGiftListAdapter giftAdapter = new GameGiftListAdapter(context, gifts, (id, view) -> { clicked[0] = id; ((TextView) view).setText("已领取"); });
        View gift = giftAdapter.getView(0, null, new FrameLayout(context));
        gift.findViewById(ResourceUtil.getIdResIDByName(context, "receive")).performClick();
        // Passing the first row back as convertView must reuse it for position 1 rather than
        // inflate another.
        assertSame(gift, giftAdapter.getView(1, gift, new FrameLayout(context)));
        assertEquals("公会礼包", text(gift, "game_gift_bag_name"));
        // After rebinding, the same button must report gb-12; a click handler kept from the first
        // bind would still send gb-11.
        gift.findViewById(ResourceUtil.getIdResIDByName(context, "receive")).performClick();
        assertEquals("gb-12", clicked[0]);

        List<ActivityListBean.DataBean> items = gson.fromJson("[{title:'停服公告'},{title:'更新公告'}]",
                new TypeToken<List<ActivityListBean.DataBean>>() { }.getType());
        NoticeListAdapter noticeAdapter = new NoticeListAdapter(context, items, "notice", item -> clicked[0] = item);
        // The inner call inflates a row for position 0; the outer call rebinds that row to
        // position 1.
        View notice = noticeAdapter.getView(1, noticeAdapter.getView(0, null, new FrameLayout(context)), new FrameLayout(context));
        assertEquals("更新公告", text(notice, "notice_title"));
        notice.findViewById(ResourceUtil.getIdResIDByName(context, "rl_item")).performClick();
        assertSame(items.get(1), clicked[0]);
    }

    @Test
    public void serverRowsShowDistrictAndStartTime() {
        List<ServerListBean.DataBean.AlreadyBean> servers = gson.fromJson("[{server:'一区',startTime:'10:00'},{server:'二区',startTime:'12:00'}]",
                new TypeToken<List<ServerListBean.DataBean.AlreadyBean>>() { }.getType());
        ServerListAdapter adapter = new ServerListAdapter(context, servers);
        // Position 1 is read so the row is shown to follow its position rather than the first
        // item.
        View row = adapter.getView(1, null, new FrameLayout(context));
        assertEquals("二区", text(row, "server_district"));
        assertEquals("12:00", text(row, "server_district_time"));
    }
}
