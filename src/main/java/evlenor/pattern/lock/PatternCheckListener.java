/*
 * Decides what happens once the user finishes a pattern on the lock screen. In change mode, the
 * first pattern is held in the host's pendingAnswer and the user is asked to repeat it. A matching
 * repeat is saved under "Pattern", change mode is switched off and the screen unlocks. Outside
 * change mode, the drawn pattern is compared with the host's savedPattern. Both success paths can
 * play the chosen ring sound, and each mismatch shows a shaken error label, vibrates and clears
 * the grid.
 */
package evlenor.pattern.lock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

class PatternCheckListener implements OnPatternCheckListener {
    final LockPagerAdapter host;
    PatternCheckListener(LockPagerAdapter host) { this.host = host; }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void onPatternChecked() {

        // Paging is switched back on at the start of every check, whatever the outcome.
        LockScreenView.viewPager.setPagingEnabled(true);
        if(host.changePasscode) {
            // A null pendingAnswer marks the first of the two entries. The grid is cleared so the
            // user can draw the pattern again.
            if(host.pendingAnswer == null){
                host.pendingAnswer = host.patternView.getPatternString();
                host.patternTitle.setText("Conform Pattern");
                host.patternView.clearPattern();
            } else if(host.pendingAnswer.equals(host.patternView.getPatternString())) {
                LockScreenView.slideEnabled = false;

                // The new pattern and the cleared ChangePasscode flag go in one commit, so neither
                // is saved without the other.
                SharedPreferences.Editor editor = host.prefs.edit();
                editor.putBoolean("ChangePasscode", false);
                editor.putString("Pattern", host.pendingAnswer);
                editor.commit();
                Toast.makeText(host.context,"Pattern set  Successfully",Toast.LENGTH_SHORT).show();

                host.patternView.clearPattern();
                LockController.unlock();
                // soundPosition picks ring_01 through ring_10 for values 1 to 10; for example, 3
                // plays ring_03. A position outside 1 to 10 assigns no new player, so start() acts
                // on whatever player the host already holds.
                if(AppState.ringtoneEnabled){
                    host.soundPosition = AppPreferences.getSoundPosition(host.context);
                    if(host.soundPosition == 1){
                        host.mediaPlayer = MediaPlayer.create(host.context, R.raw.ring_01);
                    } else if(host.soundPosition == 2){
                        host.mediaPlayer = MediaPlayer.create(host.context, R.raw.ring_02);
                    } else if(host.soundPosition == 3){
                        host.mediaPlayer = MediaPlayer.create(host.context, R.raw.ring_03);
                    } else if(host.soundPosition == 4){
                        host.mediaPlayer = MediaPlayer.create(host.context, R.raw.ring_04);
                    } else if(host.soundPosition == 5){
                        host.mediaPlayer = MediaPlayer.create(host.context, R.raw.ring_05);
                    } else if(host.soundPosition == 6){
                        host.mediaPlayer = MediaPlayer.create(host.context, R.raw.ring_06);
                    } else if(host.soundPosition == 7){
                        host.mediaPlayer = MediaPlayer.create(host.context, R.raw.ring_07);
                    } else if(host.soundPosition == 8){
                        host.mediaPlayer = MediaPlayer.create(host.context, R.raw.ring_08);
                    } else if(host.soundPosition == 9){
                        host.mediaPlayer = MediaPlayer.create(host.context, R.raw.ring_09);
                    } else if(host.soundPosition == 10){
                        host.mediaPlayer = MediaPlayer.create(host.context, R.raw.ring_10);
                    }
                    host.mediaPlayer.start();
                }

            } else {
                // On a mismatch with the first entry, pendingAnswer is kept, so the user retries
                // only the confirmation.
                host.wrongPatternText.setText("Wrong Pattern");
                // The shake animation is reloaded into the adapter's shared static field on each
                // failure, then started.
                LockPagerAdapter.shakeAnimation = AnimationUtils.loadAnimation(host.context, R.anim.shake);
                host.wrongPatternText.startAnimation(LockPagerAdapter.shakeAnimation);
                Vibrator v = (Vibrator) host.context.getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates for 500 milliseconds on every wrong entry.
                v.vibrate(500);
                host.patternView.clearPattern();
            }
        } else {
            // Normal unlock requires the drawn pattern string to equal savedPattern exactly, using
            // a case-sensitive comparison.
            if(host.savedPattern.equals(host.patternView.getPatternString())){

                LockScreenView.slideEnabled = false;
                host.patternView.clearPattern();
                // Clears any earlier Wrong Pattern message before unlocking.
                host.wrongPatternText.setText("");
                LockController.unlock();
                // Same sound choice as the change path: positions 1 to 10 map to ring_01 through
                // ring_10.
                if(AppState.ringtoneEnabled){
                    host.soundPosition = AppPreferences.getSoundPosition(host.context);
                    if(host.soundPosition == 1){
                        host.mediaPlayer = MediaPlayer.create(host.context, R.raw.ring_01);
                    } else if(host.soundPosition == 2){
                        host.mediaPlayer = MediaPlayer.create(host.context, R.raw.ring_02);
                    } else if(host.soundPosition == 3){
                        host.mediaPlayer = MediaPlayer.create(host.context, R.raw.ring_03);
                    } else if(host.soundPosition == 4){
                        host.mediaPlayer = MediaPlayer.create(host.context, R.raw.ring_04);
                    } else if(host.soundPosition == 5){
                        host.mediaPlayer = MediaPlayer.create(host.context, R.raw.ring_05);
                    } else if(host.soundPosition == 6){
                        host.mediaPlayer = MediaPlayer.create(host.context, R.raw.ring_06);
                    } else if(host.soundPosition == 7){
                        host.mediaPlayer = MediaPlayer.create(host.context, R.raw.ring_07);
                    } else if(host.soundPosition == 8){
                        host.mediaPlayer = MediaPlayer.create(host.context, R.raw.ring_08);
                    } else if(host.soundPosition == 9){
                        host.mediaPlayer = MediaPlayer.create(host.context, R.raw.ring_09);
                    } else if(host.soundPosition == 10){
                        host.mediaPlayer = MediaPlayer.create(host.context, R.raw.ring_10);
                    }
                    host.mediaPlayer.start();
                }

            } else {
                // Failed-unlock feedback matches the change path: label, shake, a 500 millisecond
                // vibration and a cleared grid.
                host.wrongPatternText.setText("Wrong Pattern");
                LockPagerAdapter.shakeAnimation = AnimationUtils.loadAnimation(host.context, R.anim.shake);
                host.wrongPatternText.startAnimation(LockPagerAdapter.shakeAnimation);
                Vibrator v = (Vibrator) host.context.getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(500);
                host.patternView.clearPattern();
            }
        }
    }
}
