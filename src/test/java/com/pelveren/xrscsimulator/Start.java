/*
 * Runs a scan in Robolectric and saves pictures of Scan and of the FinalActivity it opens as PNG
 * files under target. Native graphics mode gives real pixels.
 */
package com.pelveren.xrscsimulator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void run() throws Exception {
		// The key comes from the system property key, or is 1 when that property is unset or not
		// an int.
		Intent launch = new Intent(RuntimeEnvironment.getApplication(), Scan.class).putExtra("key", Integer.getInteger("key", 1));
		Scan scan = Robolectric.buildActivity(Scan.class, launch).setup().visible().get();
		scan.findViewById(R.id.button5).performClick();
		// Twenty-five seconds of fake time fire the delayed start of FinalActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
		save(scan, "scan");
		save(Robolectric.buildActivity(FinalActivity.class, shadowOf(scan).getNextStartedActivity()).setup().visible().get(), "final");
	}

	private static void save(Activity activity, String name) throws Exception {
		View view = activity.getWindow().getDecorView();
		// Draws the whole window, decor included, into an ARGB bitmap of the view's size.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File("target", name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Prints where the picture went, since the path depends on the working directory.
		System.out.println(file.getAbsolutePath());
	}
}
