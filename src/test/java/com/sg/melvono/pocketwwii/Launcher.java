package com.sg.melvono.pocketwwii;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sg.melvono.platform.Platform_android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the program under Robolectric and makes the engine calls given in -Dcalls
 * ("name json;name json;..."), printing what each returns and the message it shows. Run as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void run() {
		Robolectric.setupActivity(pocketwwii.class);
		for (String call : System.getProperty("calls", "").split(";")) {
			String[] parts = call.trim().split(" ", 2);
			if (parts[0].length() > 0) {
				int toasts = ShadowToast.shownToastCount();
				String result = Platform_android.callPlatformFunc(parts[0], parts.length > 1 ? parts[1] : "");
				shadowOf(Looper.getMainLooper()).idle();
				System.out.println(parts[0] + " -> \"" + result + "\"");
				if (ShadowToast.shownToastCount() > toasts) {
					System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
				}
			}
		}
	}
}
