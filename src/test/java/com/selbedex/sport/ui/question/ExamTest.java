/*
 * Exercises the exams tab and the exam flow against the test server from TestSupport. examsTab and
 * open start the two entry screens. answer clicks an option on whichever page the ViewFlipper is
 * showing, and swipe feeds synthetic touches to move between pages. result chains these steps: it
 * opens an exam, waits for its pages to load, answers one option per page and returns the
 * AnserResultActivity started by the last answer. The server object is kept so tests can wait for
 * the exam results and topics it receives.
 */
package com.selbedex.sport.ui.question;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.selbedex.server.PedometerServer;
import com.selbedex.sport.MianPageActivity;
import com.selbedex.sport.R;
import com.selbedex.sport.bean.ExamBean;
import com.selbedex.sport.bean.QuestionEntitiy;
import com.selbedex.sport.ui.AnserResultActivity;
import com.selbedex.sport.ui.fragment.CommentFragment;
import com.welnelix.util.shard.InfoShare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static com.selbedex.sport.TestSupport.await;
import static com.selbedex.sport.TestSupport.loaded;
import static com.selbedex.sport.TestSupport.server;
import static com.selbedex.sport.TestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exams tab, taking an exam, its result and adding a topic. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    /**
     * The object returned by server(); its results and topics collections record what the app
     * posted.
     */
    private PedometerServer server;

    @Before
    public void setUp() {
        server = server();
        // This user id is later checked as the userId the result screen sends to the server.
        InfoShare.saveDataStr(RuntimeEnvironment.getApplication(), "yl_user_id", "exam-user");
        InfoShare.saveDataStr(RuntimeEnvironment.getApplication(), "yl_user_name", "exam_user");
        InfoShare.saveDataStr(RuntimeEnvironment.getApplication(), "user_sex", "男");
    }

    private MianPageActivity examsTab() {
        MianPageActivity main = Robolectric.buildActivity(MianPageActivity.class).setup().get();
        main.findViewById(R.id.m_tv_tab_comment).performClick();
        // Idling runs the fragment switch queued by the tab click.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The exam id travels in the "id" extra, the same extra the exam list sets when a title is
     * clicked.
     */
    private SubHealthQuestionActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubHealthQuestionActivity.class);
        return Robolectric.buildActivity(SubHealthQuestionActivity.class, intent.putExtra("id", id)).setup().get();
    }

    private static String title(SubHealthQuestionActivity exam) {
        return ((TextView) exam.findViewById(R.id.check_title_txt)).getText().toString();
    }

    /**
     * performItemClick uses the option as both position and id, so option 0 is the first answer on
     * the page now displayed, not on any fixed question.
     */
    private static void answer(SubHealthQuestionActivity exam, int option) {
        ViewFlipper flipper = (ViewFlipper) exam.findViewById(R.id.viewFlipper);
        ListView answers = (ListView) flipper.getCurrentView().findViewById(R.id.lv_question_answer);
        answers.performItemClick(null, option, option);
    }

    /**
     * The down, move and up events share one down time and a y of 300, 10 ms apart. A toX smaller
     * than fromX moves to the next page and a larger one moves to the previous page, as the exam
     * test shows.
     */
    private static void swipe(SubHealthQuestionActivity exam, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        exam.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        exam.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        exam.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    private AnserResultActivity result(String id, int... options) throws Exception {
        SubHealthQuestionActivity exam = open(id);
        // Waits until there is one flipper page per planned answer, so answering cannot start
        // before the questions arrive.
        await(() -> ((ViewFlipper) exam.findViewById(R.id.viewFlipper)).getChildCount() == options.length);
        for (int option : options) {
            answer(exam, option);
        }
        // Expects the final answer to have started the result screen.
        return startNext(AnserResultActivity.class);
    }

    private static void click(AnserResultActivity result, int id) {
        result.findViewById(id).performClick();
        // Idles so that any work posted by the click has run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(AnserResultActivity result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    // Exam list
    @Test
    public void examsTabListsTheServersExamsAndATitleOpensThatExam() throws Exception {
        MianPageActivity main = examsTab();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.question_list);
        // The adapter is set only once the server's list has arrived.
        await(() -> list.getAdapter() != null);
        View decor = main.getWindow().getDecorView();
        // The decor view is measured and laid out at a fixed 1080 × 1920 because RecyclerView
        // creates its children only during layout; without this, getChildCount would be 0.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        TextView second = (TextView) list.getChildAt(1).findViewById(R.id.question_list_title);
        assertEquals("亚健康自测", ((TextView) list.getChildAt(0).findViewById(R.id.question_list_title)).getText());
        assertEquals("睡眠质量测评", second.getText());
        ImageView image = (ImageView) list.getChildAt(1).findViewById(R.id.questionview);
        // Waits for the second row's picture to load before clicking.
        await(() -> loaded(image));

        second.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SubHealthQuestionActivity.class.getName(), next.getComponent().getClassName());
        // Row ids come from the server, so the second row carries id "2".
        assertEquals("2", next.getStringExtra("id"));
    }

    // Take an exam
    @Test
    public void answersScoreAndAdvanceASwipeGoesBackAndTheLastAnswerOpensTheResult() throws Exception {
        SubHealthQuestionActivity exam = open("1");
        ViewFlipper flipper = (ViewFlipper) exam.findViewById(R.id.viewFlipper);
        // Exam 1 has three questions; the title shows answered/total, starting at 0/3.
        await(() -> flipper.getChildCount() == 3);
        assertEquals("亚健康自测(0/3)", title(exam));

        answer(exam, 2);
        assertEquals(1, flipper.getDisplayedChild());
        assertEquals("亚健康自测(1/3)", title(exam));
        // A left-to-right swipe goes back one page and the title count drops with it, so the count
        // follows the displayed page, not the number of answers given.
        swipe(exam, 100, 300);
        assertEquals(0, flipper.getDisplayedChild());
        assertEquals("亚健康自测(0/3)", title(exam));
        swipe(exam, 300, 100);
        assertEquals("亚健康自测(1/3)", title(exam));
        swipe(exam, 100, 300);

        // Page 0 is answered again after going back, so its earlier choice is replaced before the
        // test moves on.
        answer(exam, 0);
        answer(exam, 1);
        assertEquals("亚健康自测(2/3)", title(exam));
        answer(exam, 2);
        Intent next = shadowOf(exam).getNextStartedActivity();
        assertEquals(AnserResultActivity.class.getName(), next.getComponent().getClassName());
        // In exam 1, option index i scores i + 1, so A, B and C sum to 6, and each choice is
        // recorded as its letter.
        assertEquals(1 + 2 + 3, next.getIntExtra("count", -1));
        List<QuestionEntitiy> questions = ((ExamBean) next.getSerializableExtra("exam")).getExam().getExamJson().getExam();
        assertEquals("A", questions.get(0).getUserSelect());
        assertEquals("B", questions.get(1).getUserSelect());
        assertEquals("C", questions.get(2).getUserSelect());

        // back from the result, another last answer takes the place of the first
        answer(exam, 0);
        // The flipper stays on the last page after the result opens, so answering A there swaps
        // its 3 for a 1, giving 1 + 2 + 1 = 4.
        assertEquals(1 + 2 + 1, shadowOf(exam).getNextStartedActivity().getIntExtra("count", -1));
    }

    // An unknown exam id (fail code)
    @Test
    public void unknownExamIdAddsNoPages() throws Exception {
        SubHealthQuestionActivity exam = open("99");
        // There is nothing to await for an unknown id, so a fixed wait lets the request finish and
        // the idle runs its callback.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewFlipper) exam.findViewById(R.id.viewFlipper)).getChildCount());
        assertEquals("", title(exam));
    }

    // Score band rule low < score <= height
    @Test
    public void scoreEqualToABandsHeightFallsInThatBandOneAboveInTheNext() throws Exception {
        // Options 0, 0, 1 score 1 + 1 + 2 = 4, exactly the upper bound of the healthy band, and
        // still count as healthy.
        AnserResultActivity four = result("1", 0, 0, 1);
        assertEquals("健康", text(four, R.id.count_num));
        assertEquals("您的身体状况良好，请继续保持规律的作息和适量运动。", text(four, R.id.advise_txt));
        assertEquals(View.VISIBLE, four.findViewById(R.id.result_layout).getVisibility());

        // One more point, 1 + 2 + 2 = 5, moves into the next band, which shows a band excludes its
        // low bound and includes its high bound.
        AnserResultActivity five = result("1", 0, 1, 1);
        assertEquals("轻度亚健康", text(five, R.id.count_num));
        assertEquals("您处于轻度亚健康状态，建议调整作息，每天坚持步行锻炼。", text(five, R.id.advise_txt));
    }

    // Exam result
    @Test
    public void resultFoldsItsSectionsIsSentToTheServerAndGoesHome() throws Exception {
        AnserResultActivity result = result("2", 2, 1, 0);
        assertEquals("轻度失眠", text(result, R.id.count_num));
        // Exam 2 hides result_layout, while exam 1 shows it.
        assertEquals(View.GONE, result.findViewById(R.id.result_layout).getVisibility());
        int[][] folds = {{R.id.cause_question_txt, R.id.cause_answer_layout},
                {R.id.prevent_sub_health_title, R.id.prevent_sub_health_imag},
                {R.id.sub_health_harm_title, R.id.sub_health_harm_content}};
        // Each pair is a header and the section it folds; two clicks open the section and then
        // close it again.
        for (int[] fold : folds) {
            click(result, fold[0]);
            assertEquals(View.VISIBLE, result.findViewById(fold[1]).getVisibility());
            click(result, fold[0]);
            assertEquals(View.GONE, result.findViewById(fold[1]).getVisibility());
        }

        // The result is posted in the background, so the test waits until a record with examId "2"
        // arrives.
        await(() -> server.results.stream().anyMatch(r -> "2".equals(r.get("examId"))));
        Map<String, String> sent = server.results.stream().filter(r -> "2".equals(r.get("examId"))).findFirst().get();
        assertEquals("exam-user", sent.get("userId"));
        assertEquals("轻度失眠", sent.get("tag"));
        assertEquals("6", sent.get("score"));
        // allResult joins the chosen letters in question order with hyphens, so answers 2, 1, 0
        // give C-B-A; the score 6 is sent as a string.
        assertEquals("C-B-A", sent.get("allResult"));

        click(result, R.id.back_home);
        // back_home starts the main window and finishes the result screen.
        startNext(MianPageActivity.class);
        assertTrue(result.isFinishing());
    }

    // Add a topic
    @Test
    public void examsTabFragmentAddsATopicOnTheServer() throws Exception {
        MianPageActivity main = examsTab();
        // postAddTopic is called directly on the CommentFragment found in the fragment list; if
        // none is there, nothing is posted and the await below cannot be met.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommentFragment) {
                ((CommentFragment) fragment).postAddTopic("晨跑打卡", "http://img.example/run.png", "每天跑三公里");
            }
        }
        // All three fields must match within one topic record.
        await(() -> server.topics.stream().anyMatch(t -> "晨跑打卡".equals(t.get("name"))
                && "http://img.example/run.png".equals(t.get("image")) && "每天跑三公里".equals(t.get("content"))));
    }
}
