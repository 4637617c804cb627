package syvarel.ccday.one.home;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syvarel.ccday.one.decoration.GridSpaceItemDecoration;

@RunWith(RobolectricTestRunner.class)
public class GridSpaceItemDecorationTest {

    /** Four columns, 12 px between columns: every cell gives up 9 px, outer edges get none. */
    @Test
    public void columnsShareTheGapAndRowsAfterTheFirstGetTheRowSpace() {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 4));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View cell = new View(parent.getContext());
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(cell) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return 5; }
        });
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(4, 20, 12);
        rv.addItemDecoration(decoration);
        rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 400, 400);

        int[][] expected = {{0, 0, 9}, {3, 0, 6}, {6, 0, 3}, {9, 0, 0}, {0, 20, 9}};
        for (int position = 0; position < expected.length; position++) {
            Rect out = new Rect();
            decoration.getItemOffsets(out, rv.getChildAt(position), rv, new RecyclerView.State());
            assertArrayEquals(expected[position], new int[]{out.left, out.top, out.right});
        }
    }
}
