/*
 * If the storage check passes, records photoView8 and key photo8 on the host for the later save,
 * then opens the gallery.
 */
package evlenor.pattern.lock;

import android.view.View;

class SelectPhoto8Listener implements View.OnClickListener {
    final PhotoSlotActivity host;
    SelectPhoto8Listener(PhotoSlotActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        if (host.checkStoragePermission()) {
            host.previewView = host.photoView8;
            host.photoKey = "photo8";
            host.pickImageFromGallery();
        }
    }
}
