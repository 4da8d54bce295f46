/*
 * Turns a battery broadcast into the lock screen's battery display. It reads the charge level and
 * plug state from the intent, picks a battery drawable for that state, and writes the icon and a
 * percent label into the host view's fields. While a power source is attached, the charging icon
 * is shown at any level. When unplugged, the level picks one of seven bands.
 */
package evlenor.pattern.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;

class BatteryReceiver extends BroadcastReceiver {
    final LockScreenView host;
    BatteryReceiver(LockScreenView host) { this.host = host; }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both extras default to 0 when absent, so a missing level reads as 0 percent and a
        // missing plug state reads as unplugged.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        // Zero means no power source is attached. Any nonzero plug type falls to the charging
        // branch.
        if (plugged == 0) {
            // Bands are half-open. For example, level 19 gets battery2, 20 gets battery3, and 90
            // through 100 get the full icon. Negative levels also land in this first band.
            if (level < 10) {
                Bitmap iconBitmap = ((BitmapDrawable) host.context.getResources().getDrawable(R.drawable.battery1)).getBitmap();
                host.imgBattery.setImageBitmap(iconBitmap);
                host.txtBattery.setText(level + "%");
            } else if (level >= 10 && level < 20) {
                Bitmap iconBitmap = ((BitmapDrawable) host.context.getResources().getDrawable(R.drawable.battery2)).getBitmap();
                host.imgBattery.setImageBitmap(iconBitmap);
                host.txtBattery.setText(level + "%");
            } else if (level >= 20 && level < 35) {
                Bitmap iconBitmap = ((BitmapDrawable) host.context.getResources().getDrawable(R.drawable.battery3)).getBitmap();
                host.imgBattery.setImageBitmap(iconBitmap);
                host.txtBattery.setText(level + "%");
            } else if (level >= 35 && level < 50) {
                Bitmap iconBitmap = ((BitmapDrawable) host.context.getResources().getDrawable(R.drawable.battery4)).getBitmap();
                host.imgBattery.setImageBitmap(iconBitmap);
                host.txtBattery.setText(level + "%");
            } else if (level >= 50 && level < 70) {
                Bitmap iconBitmap = ((BitmapDrawable) host.context.getResources().getDrawable(R.drawable.battery5)).getBitmap();
                host.imgBattery.setImageBitmap(iconBitmap);
                host.txtBattery.setText(level + "%");
            } else if (level >= 70 && level < 90) {
                Bitmap iconBitmap = ((BitmapDrawable) host.context.getResources().getDrawable(R.drawable.battery6)).getBitmap();
                host.imgBattery.setImageBitmap(iconBitmap);
                host.txtBattery.setText(level + "%");
            } else if (level >= 90 && level <= 100) {
                Bitmap iconBitmap = ((BitmapDrawable) host.context.getResources().getDrawable(R.drawable.battery_full)).getBitmap();
                host.imgBattery.setImageBitmap(iconBitmap);
                host.txtBattery.setText(level + "%");
            } else {
                // Reached only for levels above 100, which show the same icon as the 35 to 49
                // band.
                Bitmap iconBitmap = ((BitmapDrawable) host.context.getResources().getDrawable(R.drawable.battery4)).getBitmap();
                host.imgBattery.setImageBitmap(iconBitmap);
                host.txtBattery.setText(level + "%");
            }
        } else {
            Bitmap iconBitmap = ((BitmapDrawable) host.context.getResources().getDrawable(R.drawable.battery_charg)).getBitmap();
            host.imgBattery.setImageBitmap(iconBitmap);
            host.txtBattery.setText(level + "%");
        }
    }
}
