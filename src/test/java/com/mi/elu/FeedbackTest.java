/*
 * Sends one suggestion from the Mine tab's feedback row, then checks that the stub store holds one
 * more suggestion and that the screen closes after its thanks toast.
 */
package com.mi.elu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mi.elu.activity.IdeaFeedBackActivity;
import com.mi.elu.activity.MainActivity;

import org.junit.Test;

/** Feedback from the Mine tab's row. */
public class FeedbackTest extends AppTest {

    @Test
    public void feedbackIsSentForTheUser() {
        MainActivity main = MineTest.openMine();
        main.findViewById(R.id.rpv_idea_feedback).performClick();
        IdeaFeedBackActivity feedback = start(IdeaFeedBackActivity.class, nextStarted(main));
        int before;
        // The store is read under its own monitor, as every use of it in these tests is; the count
        // is taken first so the final check is relative to whatever earlier tests left.
        synchronized (server.store()) {
            before = server.store().count("suggestions");
        }
        type(feedback, R.id.et_content, "希望增加夜间服务");
        tap(feedback, "提交");
        waitForToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
        synchronized (server.store()) {
            assertEquals(before + 1, server.store().count("suggestions"));
        }
    }
}
