/*
 * Tests HomeActivity against a local HTTP server that takes the place of its promoted-apps feed.
 * Before each test, a JDK HttpServer on a free loopback port serves a two-entry JSON list at
 * /apps, and the static AppConfig.tickAdUrl is pointed at it. After each test the server is
 * stopped. openHome builds the activity, then sleeps in real time and drains the main looper until
 * isReady turns true, so the grid is filled before any assertion runs.
 */
package evlenor.pattern.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.ads.made.AdApps;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 3: the launcher screen, its promoted apps and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private HttpServer server;

	@Before
	public void serveApps() throws Exception {
		// Port 0 lets the system pick a free port, and base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		final String base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/apps", exchange -> {
			// The first entry is an ordinary market link with an icon on this server. The second
			// has a link equal to the bare AppConfig.marketDetailsPrefix and the icon "x", the
			// case the test expects to be replaced with defaults.
			byte[] body = ("{\"Applications\":[{\"ap_link\":\"market://details?id=a.b\","
					+ "\"ap_icon\":\"" + base + "/icon.png\"},{\"ap_link\":\""
					+ AppConfig.marketDetailsPrefix + "\",\"ap_icon\":\"x\"}]}")
					.getBytes(StandardCharsets.UTF_8);
			// The declared length matches the body exactly, so the response is sent with a fixed
			// Content-Length.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		AppConfig.tickAdUrl = base + "/apps";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private HomeActivity openHome() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// At most 100 rounds of 50 ms, about five seconds. If the activity is still not ready, the
		// assertion below fails.
		for (int i = 0; i < 100 && !home.isReady(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(home.isReady());
		return home;
	}

	@Test
	public void appsLoadIntoTheGridAndOpenTheirLinks() throws Exception {
		HomeActivity home = openHome();
		GridView grid = (GridView) home.findViewById(R.id.grid_apps);
		assertEquals(2, grid.getAdapter().getCount());
		// An entry whose link is the bare market prefix becomes the default link and icon.
		assertEquals(AppConfig.marketDetailsUrl, AdApps.links.get(1));
		assertEquals(AppConfig.defaultIconUrl, AdApps.icons.get(1));

		// getView builds the first app's cell, and clicking it starts an activity whose data is
		// that entry's link.
		grid.getAdapter().getView(0, null, grid).performClick();
		assertEquals("market://details?id=a.b",
				shadowOf(home).getNextStartedActivity().getData().toString());
	}

	@Test
	public void offlineTheGridStaysEmpty() throws Exception {
		// With the server stopped first, the fetch fails. The activity must still become ready,
		// but with zero apps in the grid.
		server.stop(0);
		HomeActivity home = openHome();
		assertEquals(0, ((GridView) home.findViewById(R.id.grid_apps)).getAdapter().getCount());
	}

	@Test
	public void startOpensTheMainScreen() throws Exception {
		HomeActivity home = openHome();
		home.findViewById(R.id.btn_start).performClick();
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(ManageLockActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void rateAndMoreAppsOpenTheStore() throws Exception {
		HomeActivity home = openHome();
		home.findViewById(R.id.btn_rate).performClick();
		assertEquals("market://details?id=evlenor.pattern.lock",
				shadowOf(home).getNextStartedActivity().getData().toString());
		home.findViewById(R.id.btn_moreapps).performClick();
		assertEquals(AppConfig.moreAppsUrl,
				shadowOf(home).getNextStartedActivity().getData().toString());

		// checkActivities(true) makes startActivity throw when no activity resolves the intent,
		// which drives the rate button into its toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		home.findViewById(R.id.btn_rate).performClick();
		assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backAsksBeforeExiting() throws Exception {
		HomeActivity home = openHome();
		home.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The negative button keeps the screen open and the positive button finishes it. Each idle
		// runs the dialog's click handling before the check.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.isFinishing());

		home.onBackPressed();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}
}
