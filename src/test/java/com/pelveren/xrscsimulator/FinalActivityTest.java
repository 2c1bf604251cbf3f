/*
 * Starts FinalActivity with or without an int key extra and checks which drawable resource its
 * image view shows in each case.
 */
package com.pelveren.xrscsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FinalActivityTest {
	private ImageView show(Integer key) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinalActivity.class);
		// A null key leaves the extra out entirely, rather than passing some default number.
		if (key != null) {
			intent.putExtra("key", key);
		}
		FinalActivity activity = Robolectric.buildActivity(FinalActivity.class, intent).setup().get();
		return (ImageView) activity.findViewById(R.id.imageViewFinal);
	}

	private int shownResId(Integer key) {
		// The drawable's shadow records the resource id it was loaded from.
		return shadowOf(show(key).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsThePictureForTheScanType() {
		assertEquals(R.drawable.scull_scan, shownResId(2));
		assertEquals(R.drawable.right_hand, shownResId(4));
		// No key gives human_scan, and an unlisted key such as 7 gives no drawable at all.
		assertEquals(R.drawable.human_scan, shownResId(null));
		assertNull(show(7).getDrawable());
	}
}
