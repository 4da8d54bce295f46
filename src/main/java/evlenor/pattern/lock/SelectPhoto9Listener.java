/*
 * If the storage check passes, records photoView9 and key photo9 on the host for the later save,
 * then opens the gallery.
 */
package evlenor.pattern.lock;

import android.view.View;

class SelectPhoto9Listener implements View.OnClickListener {
    final PhotoSlotActivity host;
    SelectPhoto9Listener(PhotoSlotActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        if (host.checkStoragePermission()) {
            host.previewView = host.photoView9;
            host.photoKey = "photo9";
            host.pickImageFromGallery();
        }
    }
}
