// Stand-in for cc.shinichi.library.ImagePreview (BigImageViewer image preview, not served): shows
// one image full screen in ImagePreviewActivity.
package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;

/**
 * Builder of one preview: setContext and setImage, then start().
 */
public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context context;
    private String image;
    private boolean showCloseButton;
    private boolean showDownButton;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * A file path or a web address.
     */
    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    /**
     * The download button saves the image into the public Pictures folder.
     */
    public ImagePreview setShowDownButton(boolean showDownButton) {
        this.showDownButton = showDownButton;
        return this;
    }

    public void start() {
        Intent intent = new Intent(context, ImagePreviewActivity.class)
                .putExtra(ImagePreviewActivity.EXTRA_IMAGE, image)
                .putExtra(ImagePreviewActivity.EXTRA_CLOSE, showCloseButton)
                .putExtra(ImagePreviewActivity.EXTRA_DOWN, showDownButton);
        context.startActivity(intent);
        // The context is not kept past the start, so a closed screen is not held.
        context = null;
    }
}
