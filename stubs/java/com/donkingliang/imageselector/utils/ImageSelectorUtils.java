/* Stand-in for ImageSelector 1.x (com.donkingliang.imageselector.utils.ImageSelectorUtils): opens
 * the system's image picker (ACTION_PICK on the media store's images) for a result. The calling
 * activity reads the chosen paths from the result under "select_result" (a String ArrayList), as
 * it would from the library's own picker screen. */
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class ImageSelectorUtils {

    /**
     * isSingle: one image only; maxSelectCount: at most this many (0 or less: no limit). Several
     * may be picked when the system picker allows it.
     */
    public static void openPhoto(Activity activity, int requestCode, boolean isSingle, int maxSelectCount) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !isSingle && maxSelectCount != 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
