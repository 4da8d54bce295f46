/*
 * If the storage check passes, records photoView3 and key photo3 on the host for the later save,
 * then opens the gallery.
 */
package evlenor.pattern.lock;

import android.view.View;

class SelectPhoto3Listener implements View.OnClickListener {
    final PhotoSlotActivity host;
    SelectPhoto3Listener(PhotoSlotActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        if (host.checkStoragePermission()) {
            host.previewView = host.photoView3;
            host.photoKey = "photo3";
            host.pickImageFromGallery();
        }
    }
}
