// Stand-in for the media picker library's com.doris.media.picker.app.MediaPickerApp: the base Application.
package com.doris.media.picker.app;

import android.app.Application;

/**
 * The application class of apps that use the picker; the picker itself keeps no state here.
 */
public class MediaPickerApp extends Application {
}
