/*
 * Drives the 3 x 3 sliding puzzle view through simulated touches under Robolectric and checks its
 * tile order, its drawing and its refusals. board fetches the view, tap turns a cell index into a
 * touch at that cell's centre, and blank locates tile 8. solve searches for a tap sequence and
 * then replays it through tap, so every solving test goes through the same touch handling a user
 * would. Tile orders are read with getTiles, and moves are also tried directly with move.
 */
package syvarel.ccday.one.puzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import syvarel.ccday.one.MainActivity;
import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.puzzle.MainView;
import syvarel.ccday.one.activity.puzzle.PuzzleMainActivity;
import syvarel.ccday.one.settings.Ui;

/** The puzzle screens and the rules of the board (3 x 3, tile 8 is the blank). */
@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

    /**
     * The puzzle view is expected to be the first child of R.id.framel; any other layout makes the
     * cast fail.
     */
    private static MainView board(Activity activity) {
        return (MainView) ((FrameLayout) activity.findViewById(R.id.framel)).getChildAt(0);
    }

    private static void tap(MainView board, int cell) {
        // Cells are numbered row by row, so the column is cell % 3 and the row is cell / 3, and
        // adding 0.5 aims at the centre of that third. For example, cell 5 on a 900-pixel board
        // gives column 2 and row 1, so x = 750 and y = 450.
        float x = (cell % 3 + 0.5f) * board.getWidth() / 3;
        float y = (cell / 3 + 0.5f) * board.getHeight() / 3;
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and one point, so the view sees a press and a release on the
        // same cell.
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        Ui.idle();
    }

    /** What the board draws: the picture's description, the tile numbers in the text history. */
    private static ShadowCanvas drawn(MainView board) {
        // Robolectric's canvas keeps no pixels; its shadow records the bitmap draws as a text
        // description and keeps every drawText call in a history that the tests read.
        Canvas canvas = new Canvas();
        board.draw(canvas);
        return shadowOf(canvas);
    }

    private static int blank(MainView board) {
        int[] tiles = board.getTiles();
        int cell = 0;
        // This needs tile 8 to be present, or the index runs past the end of the array.
        while (tiles[cell] != 8) {
            cell++;
        }
        return cell;
    }

    /** Taps that solve the board, found by breadth-first search: it fails if the order has no solution. */
    private static void solve(MainView board) {
        // Each order is held as a nine-digit string, for example {0,1,2,3,4,5,6,8,7} becomes
        // "012345687", so it can serve as a map key.
        StringBuilder start = new StringBuilder();
        for (int tile : board.getTiles()) {
            start.append(tile);
        }
        // previous maps each order reached to the order it came from. The start maps to "", which
        // marks where the walk back ends.
        Map<String, String> previous = new HashMap<>();
        ArrayDeque<String> queue = new ArrayDeque<>();
        previous.put(start.toString(), "");
        queue.add(start.toString());
        // The search stops once the solved order has been reached, or once every reachable order
        // has been seen, which is at most 9!/2 = 181440 of them.
        while (!queue.isEmpty() && !previous.containsKey("012345678")) {
            String order = queue.poll();
            int b = order.indexOf('8');
            // These are the neighbours of blank b: the cell above, the cell below, the cell to the
            // left unless b is in column 0, and the cell to the right unless b is in column 2. -1
            // marks a missing side. For b = 3 the candidates are 0, 6, -1 and 4, and the range
            // check drops the -1.
            for (int cell : new int[]{b - 3, b + 3, b % 3 > 0 ? b - 1 : -1, b % 3 < 2 ? b + 1 : -1}) {
                if (cell >= 0 && cell < 9) {
                    char[] next = order.toCharArray();
                    // Swapping moves the tapped tile into the blank's place and puts the blank
                    // where the tile was, which is the same as tapping that cell.
                    next[b] = next[cell];
                    next[cell] = '8';
                    // putIfAbsent returns null only on the first visit. So each order is queued
                    // once, and it keeps the parent that reached it in the fewest moves.
                    if (previous.putIfAbsent(new String(next), order) == null) {
                        queue.add(new String(next));
                    }
                }
            }
        }
        // About half of all shuffles cannot be solved by sliding, so this fails if the board was
        // shuffled into one of those.
        assertTrue("the shuffled order can be solved", previous.containsKey("012345678"));
        List<Integer> taps = new LinkedList<>();
        // This walks back from the solved order. The cell tapped to reach each order is where the
        // blank sits in it, and inserting at the front gives the taps in start-to-end order. For
        // example, from "012345687" the solved order's blank is at 8, so the single tap is cell 8.
        for (String order = "012345678"; !previous.get(order).isEmpty(); order = previous.get(order)) {
            taps.add(0, order.indexOf('8'));
        }
        for (int cell : taps) {
            tap(board, cell);
        }
    }

    @Test
    public void puzzleTabOpensASquareBoardThatCanBeWon() {
        // The puzzle entry button is found on tab index 3 of the main screen.
        MainActivity main = Ui.openTab(3);
        Ui.click(main.findViewById(R.id.puzzlebtn));
        Ui.idle();
        // Robolectric only records the launch, so the puzzle activity is built by hand from the
        // captured intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PuzzleMainActivity.class.getName(), intent.getComponent().getClassName());
        PuzzleMainActivity puzzle = Robolectric.buildActivity(PuzzleMainActivity.class, intent).setup().get();
        MainView board = board(puzzle);
        // Both sides of the board are compared with the display's real width, so the board must be
        // a square as wide as the screen.
        DisplayMetrics metrics = new DisplayMetrics();
        puzzle.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        assertEquals(metrics.widthPixels, board.getWidth());
        assertEquals(metrics.widthPixels, board.getHeight());
        assertFalse(board.isSolved());
        // The plain picture's tiles are told apart by their numbers.
        ShadowCanvas drawn = drawn(board);
        // d_puzzle_1 must appear among the recorded bitmap draws on a fresh screen.
        assertTrue(drawn.getDescription().contains("d_puzzle_1"));
        Set<String> numbers = new HashSet<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            numbers.add(drawn.getDrawnTextEvent(i).text);
        }
        // The set removes repeats, so exactly eight distinct texts must have been drawn.
        assertEquals(8, numbers.size());

        solve(board);
        assertTrue(board.isSolved());
        Ui.dialogSaying("恭喜你，拼图完成！");

        // "换一个" resets the board without replacing the view, and the next draw uses d_puzzle_2.
        Ui.find(puzzle.getWindow().getDecorView(), "换一个").performClick();
        assertFalse(board.isSolved());
        assertEquals(board, board(puzzle));
        assertTrue(drawn(board).getDescription().contains("d_puzzle_2"));
    }

    @Test
    public void otherPuzzleScreenRunsTheSameGame() {
        // A second class with the same simple name lives in another package, so it is written out
        // in full here.
        syvarel.ccday.one.activity.PuzzleMainActivity puzzle =
                Robolectric.buildActivity(syvarel.ccday.one.activity.PuzzleMainActivity.class).setup().get();
        MainView board = board(puzzle);
        assertEquals(board.getWidth(), board.getHeight());
        assertFalse(board.isSolved());
        solve(board);
        // The win dialog's "再来一局" button must leave the board unsolved again.
        Ui.click(Ui.dialogSaying("恭喜你，拼图完成！"), "再来一局");
        assertFalse(board.isSolved());
    }

    @Test
    public void tileNextToTheBlankSlidesIntoIt() {
        MainView board = board(Robolectric.buildActivity(PuzzleMainActivity.class).setup().get());
        int[] before = board.getTiles();
        int blank = blank(board);
        // This picks the cell directly above the blank when the blank is in row 1 or 2, and the
        // cell below when it is in row 0. For example, blank 1 gives cell 4.
        int cell = blank >= 3 ? blank - 3 : blank + 3;
        tap(board, cell);
        int[] after = board.getTiles();
        // The tapped tile ends up in the blank's old cell, and the blank takes the tapped cell.
        assertEquals(before[cell], after[blank]);
        assertEquals(8, after[cell]);
    }

    @Test
    public void tileAwayFromTheBlankIsRefused() {
        MainView board = board(Robolectric.buildActivity(PuzzleMainActivity.class).setup().get());
        int[] before = board.getTiles();
        int blank = blank(board);
        // The opposite corner of the blank's quarter is never next to it; nor is the blank itself.
        int diagonal = (blank / 3 == 2 ? blank - 3 : blank + 3) + (blank % 3 == 2 ? -1 : 1);
        tap(board, diagonal);
        // Tapping the blank itself must also leave the order unchanged.
        tap(board, blank);
        assertArrayEquals(before, board.getTiles());
        // move reports a refused cell with false even when it is called directly, without a touch.
        assertFalse(board.move(diagonal));
    }

    @Test
    public void solvedBoardTakesNoMoreMoves() {
        MainView board = board(Robolectric.buildActivity(PuzzleMainActivity.class).setup().get());
        solve(board);
        assertTrue(board.isSolved());
        // When solved, the blank sits in cell 8, and cells 5 and 7 are its neighbours. So these
        // moves would be legal on an unsolved board, and false shows that a solved board is
        // locked.
        assertFalse(board.move(5));
        assertFalse(board.move(7));
        assertTrue(board.isSolved());
    }
}
