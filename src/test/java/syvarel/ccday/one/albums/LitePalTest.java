package syvarel.ccday.one.albums;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import syvarel.ccday.one.entity.AlbumModel;
import syvarel.ccday.one.entity.DelModel;
import syvarel.ccday.one.entity.PictureModel;

/** The LitePal stand-in: save gives ids, where/order/find read back, delete and deleteAll remove. */
@RunWith(RobolectricTestRunner.class)
public class LitePalTest {

    private static PictureModel picture(String album, String path) {
        PictureModel p = new PictureModel();
        p.setFolderName(album);
        p.setPicPath(path);
        assertTrue(p.save());
        return p;
    }

    @Test
    public void saveFindOrderAndDelete() {
        AlbumModel a = new AlbumModel();
        a.setFolderName("家人");
        a.setTime("2024-01-01 10:00:00");
        assertTrue(a.save());
        AlbumModel b = new AlbumModel();
        b.setFolderName("旅行");
        b.save();
        assertTrue(b.getId() > a.getId());

        List<AlbumModel> found = LitePal.where("folderName=?", "旅行").find(AlbumModel.class);
        assertEquals(1, found.size());
        assertEquals(b.getId(), found.get(0).getId());
        assertEquals("旅行", LitePal.order("id desc").find(AlbumModel.class).get(0).getFolderName());

        // saving a read model again updates its row instead of adding one
        found.get(0).setFolderName("旅游");
        found.get(0).save();
        assertEquals(2, LitePal.findAll(AlbumModel.class).size());
        assertEquals("旅游", LitePal.findAll(AlbumModel.class).get(1).getFolderName());

        assertEquals(1, LitePal.delete(AlbumModel.class, a.getId()));
        assertEquals(1, LitePal.findAll(AlbumModel.class).size());

        picture("旅游", "/p/1.jpg");
        picture("旅游", "/p/2.jpg");
        picture("家人", "/p/3.jpg");
        assertEquals("/p/2.jpg", LitePal.where("folderName=?", "旅游").find(PictureModel.class).get(1).getPicPath());
        assertEquals(2, LitePal.deleteAll(PictureModel.class, "folderName = ?", "旅游"));
        assertEquals(1, LitePal.findAll(PictureModel.class).size());

        // the Kotlin models map too: DelModel's id comes back in its own field
        DelModel d = new DelModel();
        d.setName("x");
        d.save();
        assertEquals(d.getId(), LitePal.findAll(DelModel.class).get(0).getId());
        assertEquals(1, LitePal.deleteAll(DelModel.class));
    }
}
