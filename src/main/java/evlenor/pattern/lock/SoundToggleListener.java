/*
 * Flips the stored sound setting and swaps the button image to match. Before flipping, it caches
 * the value it read in AppState.ringtoneEnabled.
 */
package evlenor.pattern.lock;

import android.view.View;

class SoundToggleListener implements View.OnClickListener {
    final ManageLockActivity host;
    SoundToggleListener(ManageLockActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        AppState.ringtoneEnabled = AppPreferences.isSoundEnabled(host);
        if(AppState.ringtoneEnabled!=null){
            // With nothing stored, the setting reads as off, so the first click turns sound on.
            if(AppState.ringtoneEnabled){
                AppPreferences.setSoundEnabled(host, false);
                host.soundButton.setBackgroundResource(R.drawable.soundoff);
            } else {
                AppPreferences.setSoundEnabled(host, true);
                host.soundButton.setBackgroundResource(R.drawable.soundon);
            }
        }
    }
}
