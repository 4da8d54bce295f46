/*
 * If the storage check passes, records photoView5 and key photo5 on the host for the later save,
 * then opens the gallery.
 */
package evlenor.pattern.lock;

import android.view.View;

class SelectPhoto5Listener implements View.OnClickListener {
    final PhotoSlotActivity host;
    SelectPhoto5Listener(PhotoSlotActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        if (host.checkStoragePermission()) {
            host.previewView = host.photoView5;
            host.photoKey = "photo5";
            host.pickImageFromGallery();
        }
    }
}
