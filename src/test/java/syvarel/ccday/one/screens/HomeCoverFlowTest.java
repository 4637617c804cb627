/*
 * Hosts the home fragment and checks its cover flow against the first 90 rows of SQLdm.queryData.
 * The title and actor texts and the large image follow the selected cover. Scrolling left from the
 * first cover wraps around to the end, and tapping the centred cover starts an image preview with
 * that row's picture.
 */
package syvarel.ccday.one.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cc.shinichi.library.ImagePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import syvarel.ccday.one.R;
import syvarel.ccday.one.entity.DataModel;
import syvarel.ccday.one.fragement.HomeFragment;
import syvarel.ccday.one.util.SQLdm;
import syvarel.ccday.one.view.RecyclerCoverFlow;

/**
 * HomeFragment's cover flow.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCoverFlowTest {

    @Test
    public void coverFlowFollowsSelectionAndOpensPreview() {
        HomeFragment home = Idle.host(new HomeFragment());
        View root = home.getView();
        RecyclerCoverFlow rcf = root.findViewById(R.id.rcf);
        TextView title = root.findViewById(R.id.title);
        TextView actor = root.findViewById(R.id.actor);
        // The adapter is expected to hold exactly these 90 rows, in this order.
        List<DataModel> rows = SQLdm.queryData().subList(0, 90);
        Idle.until(() -> rcf.getAdapter().getItemCount() == 90 && rcf.getChildCount() > 2);
        assertEquals(0, rcf.getSelectedPos());
        assertEquals(rows.get(0).title, title.getText().toString());
        assertEquals(rows.get(0).actors + "主演电影系列", actor.getText().toString());
        boolean turned = false;
        // At least one child must be turned about its vertical axis, which is how off-centre
        // covers show.
        for (int i = 0; i < rcf.getChildCount(); i++) {
            turned |= rcf.getChildAt(i).getRotationY() != 0;
        }
        assertTrue(turned);

        // Looping: moving left from the first cover reaches the last ones.
        rcf.scrollBy(-rcf.getWidth(), 0);
        Idle.until(() -> true);
        int selected = rcf.getSelectedPos();
        assertTrue(selected > 45);
        assertEquals(rows.get(selected).title, title.getText().toString());
        assertEquals(rows.get(selected).actors + "主演电影系列", actor.getText().toString());
        // Glide keeps its request target as a tag on the image view. Its model field holds what
        // was requested, which must be the selected row's image.
        Object image = root.findViewById(R.id.img).getTag(R.id.glide_custom_view_target_tag);
        assertEquals(rows.get(selected).img, ReflectionHelpers.getField(image, "model"));

        // The centred cover is drawn last; a tap on it opens its image.
        View centre = rcf.getChildAt(rcf.getChildCount() - 1);
        // The last child must be the selected item.
        assertEquals(selected, rcf.getChildAdapterPosition(centre));
        centre.performClick();
        Idle.until(() -> true);
        Intent preview = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the selected row's image in its "image" extra.
        assertEquals(rows.get(selected).img, preview.getStringExtra("image"));
    }
}
