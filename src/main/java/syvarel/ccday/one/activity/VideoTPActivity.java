package syvarel.ccday.one.activity;

import com.quexin.pickmedialib.MediaModel;
import com.toupin.lib.screening.DLNAPlayer;

/**
 * Casts the one picked video (extra MODEL_LIST) to the connected device.
 */
public class VideoTPActivity extends TPActivity {

    @Override
    protected MediaModel getModel() {
        return getIntent().<MediaModel>getParcelableArrayListExtra("MODEL_LIST").get(0);
    }

    @Override
    protected int getType() {
        return DLNAPlayer.VIDEO;
    }
}
