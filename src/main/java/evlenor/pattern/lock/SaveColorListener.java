/*
 * Saves the color picker's current color as the second clock color and flags the host as changed.
 */
package evlenor.pattern.lock;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

class SaveColorListener implements View.OnClickListener {
    final ClockColorActivity host;
    SaveColorListener(ClockColorActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.colorChanged = true;
        int pickedColor = host.colorPicker.getColor();
        int red = Color.red(pickedColor);
        int blue = Color.blue(pickedColor);
        int green = Color.green(pickedColor);
        // Rebuilding the color from red, green and blue drops the alpha channel, so a
        // half-transparent pick is stored fully opaque.
        int rgba =  Color.rgb(red, green, blue);
        AppPreferences.setClockColor2(host.getApplicationContext(), rgba);
        Toast.makeText(host.getApplicationContext(),"Color change successfully", Toast.LENGTH_LONG).show();
    }
}
