package com.melvinex.Fragment;

import android.content.Context;
import android.view.View;

/**
 * Compass view field type of CameraActivity; the dial itself is drawn by the layout's images.
 */
public class MyCompassView extends View {

    public MyCompassView(Context context) {
        super(context);
    }
}
