/*
 * Covers the guessing screen, run under a fixed 800dp screen height. start builds the activity
 * from a launch intent and waits until the expected number of questions is loaded and both option
 * rows are laid out. tap clicks an option row and drains the main looper. The tests launch the
 * screen from the fragment and from the Companion.show overloads, walk its previous and next
 * buttons, and check Util.getGuess against the database rows, including that the SQLdm queries
 * leave no database open.
 */
package syvarel.ccday.one.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.GuessActivity;
import syvarel.ccday.one.entity.DataModel;
import syvarel.ccday.one.entity.GuessModel;
import syvarel.ccday.one.settings.Ui;
import syvarel.ccday.one.fragement.GuessFragment;
import syvarel.ccday.one.util.SQLdm;
import syvarel.ccday.one.util.Util;
import syvarel.ccday.one.view.DialogAdd;

/**
 * The guessing game and the rule Util.getGuess builds its questions by.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class GuessGameTest {
    /**
     * A plain activity is used as the context for Companion.show, so its shadow records the intent
     * that show starts.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private GuessActivity start(Intent intent, int questions) {
        GuessActivity guess = Robolectric.buildActivity(GuessActivity.class, intent).setup().get();
        RecyclerView list = guess.findViewById(R.id.list2);
        // Every question offers two options, so two laid-out children means the first question's
        // rows are ready.
        Idle.until(() -> guess.getModels().size() == questions && list.getChildCount() == 2);
        return guess;
    }

    private static int openDatabases() {
        // getActiveDatabases is not public, so it is called through reflection to count the
        // databases currently open.
        List<SQLiteDatabase> open = ReflectionHelpers.callStaticMethod(SQLiteDatabase.class, "getActiveDatabases");
        return open.size();
    }

    private void tap(GuessActivity guess, int option) {
        RecyclerView list = guess.findViewById(R.id.list2);
        list.findViewHolderForAdapterPosition(option).itemView.performClick();
        Idle.until(() -> true);
    }

    @Test
    public void guessFragmentOpensType2AndRightAnswerOffersNextQuestion() {
        GuessFragment fragment = Idle.host(new GuessFragment());
        fragment.getView().findViewById(R.id.qib1).performClick();
        Idle.until(() -> true);
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        // The qib1 button launches the screen with type 2.
        assertEquals(2, intent.getIntExtra("type", -1));
        GuessActivity guess = start(intent, 100);
        assertNotNull(Ui.find(guess.getWindow().getDecorView(), "猜剧"));
        assertNotNull(Ui.find(guess.getWindow().getDecorView(), "根据图片猜猜电影名字?"));
        // The first question is expected to be built from the first row of the score query, with
        // the row's title as the right option and its image.
        List<DataModel> rows = SQLdm.queryDataByScore("5.");
        GuessModel first = guess.getModels().get(0);
        int right = first.mAddGuessModel.pos;
        // Over the 100 questions, the right answer appears in both slots, not always in the same
        // one.
        assertEquals(2, guess.getModels().stream().map(m -> m.mAddGuessModel.pos).distinct().count());
        assertEquals(rows.get(0).title, first.mAddGuessModel.options.get(right));
        assertEquals(rows.get(0).img, first.img);

        // With two options, 1 - right is the other slot, so this is the wrong answer.
        tap(guess, 1 - right);
        assertEquals("您猜错了", ShadowToast.getTextOfLatestToast());
        tap(guess, right);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogAdd && dialog.isShowing());
        // Tapping the dialog's next button must close it and move to question index 1.
        dialog.findViewById(R.id.btn_next).performClick();
        Idle.until(() -> true);
        assertFalse(dialog.isShowing());
        assertEquals(1, guess.getPos());
        assertEquals(guess.getModels().get(1), guess.getModel());

        tap(guess, guess.getModel().mAddGuessModel.pos);
        // The leave button on the next right-answer dialog finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_leave).performClick();
        assertTrue(guess.isFinishing());
    }

    @Test
    public void showOpensPlotQuestionsForOneMovie() {
        List<DataModel> rows = SQLdm.queryData();
        // Each case gives the two arguments passed to show, followed by the index in queryData of
        // the row the single question must come from.
        int[][] cases = {{0, 3, 53}, {1, 3, 103}};
        for (int[] c : cases) {
            GuessActivity.Companion.show(host, c[0], c[1]);
            GuessActivity guess = start(shadowOf(host).getNextStartedActivity(), 1);
            assertNotNull(Ui.find(guess.getWindow().getDecorView(), "猜剧情"));
            GuessModel q = guess.getModel();
            DataModel row = rows.get(c[2]);
            assertEquals(row.pos, q.mAddGuessModel.pos);
            // The right option, found at the row's pos, is the row's des text.
            assertEquals(row.des, q.mAddGuessModel.options.get(row.pos));
        }
        // one movie handed over as the model
        DataModel row = rows.get(7);
        // This overload takes the DataModel itself and builds a single plot question from it.
        GuessActivity.Companion.show(host, row);
        GuessActivity guess = start(shadowOf(host).getNextStartedActivity(), 1);
        assertNotNull(Ui.find(guess.getWindow().getDecorView(), "猜剧情"));
        assertEquals(row.img, guess.getModel().img);
        assertEquals(row.des, guess.getModel().mAddGuessModel.options.get(row.pos));
    }

    @Test
    public void previousAndNextStopAtTheEnds() {
        // show with only 3 opens a 200-question screen titled "猜小说".
        GuessActivity.Companion.show(host, 3);
        GuessActivity guess = start(shadowOf(host).getNextStartedActivity(), 200);
        assertNotNull(Ui.find(guess.getWindow().getDecorView(), "猜小说"));
        guess.findViewById(R.id.pre).performClick();
        assertEquals("已经是第一个了", ShadowToast.getTextOfLatestToast());
        // 199 presses from index 0 reach the last index, 199.
        for (int i = 0; i < 199; i++) {
            guess.findViewById(R.id.next).performClick();
        }
        assertEquals(199, guess.getPos());
        // One more press at the end only shows a toast and leaves the position at 199.
        guess.findViewById(R.id.next).performClick();
        assertEquals("已经是最后一个了", ShadowToast.getTextOfLatestToast());
        assertEquals(199, guess.getPos());
    }

    @Test
    public void getGuessPutsTheAnswerAtTheRowsPosAndAnotherRowsValueBesideIt() {
        // This is the baseline count, taken before any query runs.
        int open = openDatabases();
        List<DataModel> rows = SQLdm.queryData().subList(0, 6);
        List<String> types = SQLdm.queryTypeList();
        List<GuessModel> questions = Util.getGuess(rows, 3);
        // These results are thrown away, because only their effect on the open-database count is
        // checked.
        SQLdm.queryDataByScore("5.");
        SQLdm.queryMovie();
        SQLdm.queryDataStar(4);
        SQLdm.queryHomeList("");
        // each query closes the database it opened
        assertEquals(open, openDatabases());
        assertEquals(6, questions.size());
        for (int i = 0; i < 6; i++) {
            GuessModel.AddGuessModel q = questions.get(i).mAddGuessModel;
            assertEquals(2, q.options.size());
            assertEquals(rows.get(i).pos, q.pos);
            // The slot at the row's pos holds its movieType, and the other slot holds a different
            // entry from the type list.
            assertEquals(rows.get(i).movieType, q.options.get(q.pos));
            String other = q.options.get(1 - q.pos);
            assertNotEquals(rows.get(i).movieType, other);
            assertTrue(types.contains(other));
        }
        // The six rows use both positions, so both slot 0 and slot 1 are exercised.
        assertTrue(rows.stream().anyMatch(r -> r.pos == 0) && rows.stream().anyMatch(r -> r.pos == 1));
    }
}
