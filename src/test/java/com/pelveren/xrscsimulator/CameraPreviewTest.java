/*
 * Checks how Scan drives its camera preview under Robolectric. A screen shadow hands out a real
 * Surface, and a helper fires a surface-size change by hand. The tests read back the preview size,
 * orientation and state, then check how pause and resume release and reopen the camera. Another
 * shadow makes opening the camera return null.
 */
package com.pelveren.xrscsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraPreviewTest.ShadowScreen.class)
public class CameraPreviewTest {
	/** Plays the phone's screen: its holder hands out a real Surface. */
	@Implements(SurfaceView.class)
	public static class ShadowScreen extends ShadowSurfaceView {
		/**
		 * There is one holder per view, so the callback the activity adds through getHolder is the
		 * same one that emitSurfaceChanged notifies.
		 */
		private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			private final Surface surface = new Surface(new SurfaceTexture(0));

			@Override
			public Surface getSurface() {
				return surface;
			}
		};

		@Implementation
		@Override
		protected SurfaceHolder getHolder() {
			return holder;
		}
	}

	/**
	 * JUnit builds a new instance for each test, so each test gets its own activity, already
	 * created and resumed.
	 */
	private final ActivityController<Scan> controller = Robolectric.buildActivity(Scan.class).setup();

	private Camera surfaceChanged(int width, int height) {
		Camera camera = ReflectionHelpers.getField(controller.get(), "camera");
		Camera.Parameters parameters = camera.getParameters();
		// Seeds 1280x720 as the current size so a test can see whether the activity replaced it.
		shadowOf(parameters).addSupportedPreviewSize(1280, 720);
		parameters.setPreviewSize(1280, 720);
		camera.setParameters(parameters);
		ShadowScreen screen = Shadow.extract(controller.get().findViewById(R.id.preview));
		// Format 0 and the given size reach the activity's surface callback.
		screen.holder.emitSurfaceChanged(0, width, height);
		return camera;
	}

	@Test
	public void previewsAtTheLargestFittingSizeWhileInFront() {
		// At 800x480, 1280x720 is too wide, so the expected pick is 640x480, shown turned 90
		// degrees.
		Camera camera = surfaceChanged(800, 480);
		Camera.Size size = camera.getParameters().getPreviewSize();
		assertEquals(640, size.width);
		assertEquals(480, size.height);
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals(90, shadowOf(camera).getDisplayOrientation());

		controller.pause();
		assertFalse(shadowOf(camera).isPreviewing());
		assertTrue(shadowOf(camera).isReleased());

		// Resume must open a new Camera and preview on a display again, expected here at width
		// 320.
		controller.resume();
		Camera reopened = ReflectionHelpers.getField(controller.get(), "camera");
		assertNotSame(camera, reopened);
		assertTrue(shadowOf(reopened).isPreviewing());
		assertNotNull(shadowOf(reopened).getPreviewDisplay());
		assertEquals(320, reopened.getParameters().getPreviewSize().width);
	}

	@Test
	public void aSurfaceSmallerThanEverySizeNeverPreviews() {
		// Nothing fits 200x100, so the seeded 1280 stays and the preview never starts.
		Camera camera = surfaceChanged(200, 100);
		assertEquals(1280, camera.getParameters().getPreviewSize().width);
		assertFalse(shadowOf(camera).isPreviewing());
	}

	@Implements(Camera.class)
	public static class ShadowNoBackCamera extends ShadowCamera {
		@Implementation
		protected static Camera open() {
			return null;
		}
	}

	@Test
	@Config(shadows = ShadowNoBackCamera.class)
	public void pausesWithNoBackCamera() {
		// Passes only if pausing with a null camera throws nothing.
		controller.pause();
	}
}
