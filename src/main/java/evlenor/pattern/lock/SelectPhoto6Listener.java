/*
 * If the storage check passes, records photoView6 and key photo6 on the host for the later save,
 * then opens the gallery.
 */
package evlenor.pattern.lock;

import android.view.View;

class SelectPhoto6Listener implements View.OnClickListener {
    final PhotoSlotActivity host;
    SelectPhoto6Listener(PhotoSlotActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        if (host.checkStoragePermission()) {
            host.previewView = host.photoView6;
            host.photoKey = "photo6";
            host.pickImageFromGallery();
        }
    }
}
