/*
 * If the storage check passes, records photoView1 and key photo1 on the host for the later save,
 * then opens the gallery.
 */
package evlenor.pattern.lock;

import android.view.View;

class SelectPhoto1Listener implements View.OnClickListener {
    final PhotoSlotActivity host;
    SelectPhoto1Listener(PhotoSlotActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        if (host.checkStoragePermission()) {
            host.previewView = host.photoView1;
            host.photoKey = "photo1";
            host.pickImageFromGallery();
        }
    }
}
