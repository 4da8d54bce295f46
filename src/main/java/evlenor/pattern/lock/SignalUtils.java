package evlenor.pattern.lock;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Tells whether the phone is on a mobile network.
 */
public final class SignalUtils {

	/**
	 * True when the TelephonyManager reports the network that the phone is registered on.
	 */
	public static boolean hasSignal(Context context) {
		TelephonyManager manager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String network = manager.getNetworkOperator();
		return network != null && network.length() > 0;
	}
}
