/*
 * Saves the photo for the slot chosen earlier. It captures the layout as a bitmap and encodes it
 * into a string in the host's preferences under the current photoKey. It then shows the image in
 * that slot's preview and closes the preview dialog.
 */
package evlenor.pattern.lock;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

class SavePhotoListener implements View.OnClickListener {
    final PhotoSlotActivity host;
    private final RelativeLayout layout;

    SavePhotoListener(PhotoSlotActivity host, RelativeLayout layout) {
        this.host = host;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {

        Bitmap bitmap = PhotoSlotActivity.captureView(layout);
        // When the capture yields no bitmap, nothing is saved and the preview dialog stays open.
        if(bitmap != null) {
            // The capture is scaled to 200 by 200 before encoding. The string is stored under
            // photoKey, for example photo3.
            AppConfig.bitmap1 = host.scaleBitmap(bitmap, 200, 200);
            SharedPreferences.Editor editor = host.prefs.edit();
            host.encodedPhoto = AppConfig.encodeBitmap(AppConfig.bitmap1);
            editor.putString(host.photoKey, host.encodedPhoto);
            editor.commit();
            host.previewView.setImageBitmap(AppConfig.bitmap1);
            host.previewDialog.dismiss();
            host.pending = true;
            host.pending = false;
        }

        if (host.photoKey.equalsIgnoreCase("photo2")) {

        } else if (host.photoKey.equalsIgnoreCase("photo5")) {

        } else if (host.photoKey.equalsIgnoreCase("photo8")) {

        }
    }
}
