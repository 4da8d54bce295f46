/*
 * If the storage check passes, records photoView4 and key photo4 on the host for the later save,
 * then opens the gallery.
 */
package evlenor.pattern.lock;

import android.view.View;

class SelectPhoto4Listener implements View.OnClickListener {
    final PhotoSlotActivity host;
    SelectPhoto4Listener(PhotoSlotActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        if (host.checkStoragePermission()) {
            host.previewView = host.photoView4;
            host.photoKey = "photo4";
            host.pickImageFromGallery();
        }
    }
}
