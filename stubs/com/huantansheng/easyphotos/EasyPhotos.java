/*
 * Stand-in for com.huantansheng.easyphotos.EasyPhotos (EasyPhotos, not served by any registry):
 * own code written from the app's callers, only the members they use.
 */
package com.huantansheng.easyphotos;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Opens the picture picker (EasyPhotosActivity). The result comes back to the activity's
 * onActivityResult as RESULT_OK with an ArrayList of Photo under RESULT_PHOTOS.
 */
public class EasyPhotos {

    static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    /**
     * The camera, width and engine options are not used by the plain picker.
     */
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }

    public static class AlbumBuilder {

        private final FragmentActivity activity;

        AlbumBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        public void start(int requestCode) {
            activity.startActivityForResult(new Intent(activity, EasyPhotosActivity.class), requestCode);
        }
    }
}
