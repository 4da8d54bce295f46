/*
 * Opens LockSettingsActivity over the host when clicked. The host is not finished, so it stays
 * beneath the settings screen.
 */
package evlenor.pattern.lock;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final ManageLockActivity host;
    SettingsClickListener(ManageLockActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host, LockSettingsActivity.class);
        host.startActivity(intent);
    }
}
