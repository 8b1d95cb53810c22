/*
 * Opens the message box from the home tab, checks the two kinds of message it lists, and follows
 * each: the offer message leads to the repair offers and the finished-order message to the comment
 * screen. The comment is then submitted, and the server's comment count, read under the store
 * lock, must rise by exactly one. A second test submits an empty comment and expects the count
 * unchanged.
 */
package com.mi.elu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.mi.elu.activity.CommentActivity;
import com.mi.elu.activity.MainActivity;
import com.mi.elu.activity.MsgBoxActivity;
import com.mi.elu.activity.RepairOfferActivity;

import org.junit.Test;

/**
 * The message box from the home tab, and the comment its finished-order message leads to.
 */
public class MsgBoxTest extends AppTest {

    @Test
    public void messagesAndOffersOpenTheCommentAndTheOffers() {
        login();
        MainActivity main = home("110100", "北京");
        main.findViewById(R.id.iv_msg_box).performClick();
        Intent intent = nextStarted(main);
        assertEquals(MsgBoxActivity.class.getName(), intent.getComponent().getClassName());

        MsgBoxActivity box = start(MsgBoxActivity.class, intent);
        ListView list = box.findViewById(R.id.lv_select);
        // getCount is the adapter's total, while getChildCount counts rows already laid out; rows
        // 0 and 1 are clicked below, so both must exist before the test goes on.
        waitFor(() -> list.getCount() == 3 && list.getChildCount() > 1);
        String screen = screenText(box);
        assertTrue(screen, screen.contains("3月2日 | 完工确认通知 | 12:00 PM | 您的车辆已完工，请确认并及时取车 | 订单编号: M20250301093000001"));
        assertTrue(screen, screen.contains("您的维修订单已有商家报价，请及时查看 | R20250310080000002"));

        // Row 1 is the offer message; its order id travels to the offers screen as extra_order_id.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent offers = nextStarted(box);
        assertEquals(RepairOfferActivity.class.getName(), offers.getComponent().getClassName());
        assertEquals("R20250310080000002", offers.getStringExtra("extra_order_id"));

        // Row 0 is the finished-order message, whose order id becomes the comment screen's
        // extra_msg.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent commentIntent = nextStarted(box);
        assertEquals(CommentActivity.class.getName(), commentIntent.getComponent().getClassName());
        assertEquals("M20250301093000001", commentIntent.getStringExtra("extra_msg"));
        int before = comments();
        CommentActivity comment = start(CommentActivity.class, commentIntent);
        type(comment, R.id.et_content, "服务很好");
        // The click handler is called directly, with a null view, instead of through a button.
        comment.onCommentClick(null);
        waitForToast("评价成功");
        assertTrue(comment.isFinishing());
        assertEquals(before + 1, comments());
    }

    @Test
    public void anEmptyCommentIsRefused() {
        login();
        CommentActivity comment = start(CommentActivity.class, CommentActivity.newIntent(context(), "M20250301093000001"));
        int before = comments();
        comment.onCommentClick(null);
        // With nothing typed the app refuses with a toast, and the comment count stays where it
        // was.
        waitForToast("输入评价内容");
        assertEquals(before, comments());
    }

    /**
     * Number of stored comments, counted under the store lock because the server thread writes to
     * the same store.
     */
    private static int comments() {
        synchronized (server.store()) {
            return server.store().count("comments");
        }
    }
}
