/*
 * Taps Scan's button and follows the main looper's fake clock. The test checks that the scan line
 * starts sweeping at once, and that FinalActivity opens, carrying the same key, exactly 25 seconds
 * later.
 */
package com.pelveren.xrscsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.animation.TranslateAnimation;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
	@Test
	public void tapSweepsTheLineAndOpensTheResultAfter25Seconds() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Scan.class).putExtra("key", 3);
		Scan scan = Robolectric.buildActivity(Scan.class, intent).setup().get();
		View line = scan.findViewById(R.id.imageView);
		// The line stays hidden until the tap.
		assertEquals(View.INVISIBLE, line.getVisibility());

		scan.findViewById(R.id.button5).performClick();
		assertEquals(View.VISIBLE, line.getVisibility());
		assertTrue(line.getAnimation() instanceof TranslateAnimation);

		// One millisecond short of 25 seconds, nothing has started yet. The next millisecond
		// brings the start, which pins the delay exactly.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(24999));
		assertNull(shadowOf(scan).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		Intent next = shadowOf(scan).getNextStartedActivity();
		assertEquals(FinalActivity.class.getName(), next.getComponent().getClassName());
		// The key given to Scan is forwarded, and Scan finishes itself once FinalActivity is
		// started.
		assertEquals(3, next.getIntExtra("key", 0));
		assertTrue(scan.isFinishing());
	}
}
