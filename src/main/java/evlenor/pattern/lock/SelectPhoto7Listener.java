/*
 * If the storage check passes, records photoView7 and key photo7 on the host for the later save,
 * then opens the gallery.
 */
package evlenor.pattern.lock;

import android.view.View;

class SelectPhoto7Listener implements View.OnClickListener {
    final PhotoSlotActivity host;
    SelectPhoto7Listener(PhotoSlotActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        if (host.checkStoragePermission()) {
            host.previewView = host.photoView7;
            host.photoKey = "photo7";
            host.pickImageFromGallery();
        }
    }
}
