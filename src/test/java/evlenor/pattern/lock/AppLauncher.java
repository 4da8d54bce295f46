/*
 * Launches the app's launcher activity under Robolectric and then pumps the main looper for about
 * five seconds, creating and starting every service the app asks for along the way. It then walks
 * the window's view tree to print the visible texts and draws the decor view into
 * target/screen.png. All the work happens in start, in that order; printTexts is its recursive
 * helper for the text dump.
 */
package evlenor.pattern.lock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, its host here: opens the manifest's launcher activity, runs the
 * services that the app asks to start, prints the texts on the screen and writes
 * target/screen.png. Not part of the test run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Clearing first stops the loop below from also building that bound service as if it had
		// been started.
		shadowOf(app).clearStartedServices(); // the app's own binding, which the host serves
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// The first activity that answers MAIN plus LAUNCHER in this package is opened; get(0)
		// throws if none resolves.
		ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main)
				.setup().get();
		// Fifty rounds of 100 ms give background work real time to finish. Each round drains the
		// main looper, then creates and starts every service intent recorded since the last round.
		// The while loop also catches starts made by a service it just started.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			Intent started;
			while ((started = shadowOf(app).getNextStartedService()) != null) {
				Robolectric.buildService(Class.forName(started.getComponent().getClassName())
						.asSubclass(Service.class), started).create().startCommand(0, 1);
			}
		}
		View screen = activity.getWindow().getDecorView();
		printTexts(screen);
		// createBitmap rejects a zero width or height, which a decor view that was never laid out
		// reports, so each side is at least 1 pixel.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1),
				Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(activity.getClass().getSimpleName() + " drawn to " + png);
	}

	private static void printTexts(View view) {
		// A view that is INVISIBLE or GONE is skipped together with its whole subtree, and empty
		// texts are not printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
