/*
 * Stand-in for com.huantansheng.easyphotos.engine.ImageEngine (EasyPhotos, not served by any
 * registry): own code, the one member an image loader for the picker needs.
 */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads pictures for the album; the app supplies it (GlideEngine).
 */
public interface ImageEngine {

    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
