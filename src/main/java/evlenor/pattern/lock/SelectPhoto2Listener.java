/*
 * If the storage check passes, records photoView2 and key photo2 on the host for the later save,
 * then opens the gallery.
 */
package evlenor.pattern.lock;

import android.view.View;

class SelectPhoto2Listener implements View.OnClickListener {
    final PhotoSlotActivity host;
    SelectPhoto2Listener(PhotoSlotActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        if (host.checkStoragePermission()) {
            host.previewView = host.photoView2;
            host.photoKey = "photo2";
            host.pickImageFromGallery();
        }
    }
}
