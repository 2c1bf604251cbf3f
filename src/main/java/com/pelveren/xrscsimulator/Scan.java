/*
 * Simulates a scan over a live camera preview. A button starts a scan-line animation, and 25
 * seconds later the activity opens FinalActivity with the same "key" value it received. The camera
 * is opened in onResume and released in onPause. configureCamera and startCameraPreview run both
 * on resume and from the surface callback, because the surface may have no usable size yet at
 * resume. The flags previewSizeSet and previewing are shared between these paths and reset on
 * pause. The ad object is told about resume and pause as well.
 */
package com.pelveren.xrscsimulator;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;

public class Scan extends Activity {
	private StartAppAd startAppAd = new StartAppAd(Scan.this);
	
Button scanButton;
private ImageView scanLine;
private Animation scanAnimation;
int scanType = 1;
 /** Called when the activity is first created. */
 @Override
 public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan);
        // Passed on unchanged to FinalActivity when the delay ends.
        scanType = getIntent().getIntExtra("key", 1);
        scanButton = (Button) findViewById(R.id.button5);
        previewSurface = (SurfaceView) findViewById(R.id.preview);
        previewHolder = previewSurface.getHolder();
        previewHolder.addCallback(surfaceCallback);
        previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        scanLine=(ImageView)findViewById(R.id.imageView);
       
       scanButton.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			scanLine.setVisibility(ImageView.VISIBLE);
			
			
			 // Moves the line vertically from the parent's top (0) to its bottom (1.0) with x
			 // fixed. With 10000 ms per pass and reverse mode, it sweeps down and back up
			 // indefinitely.
			 scanAnimation = new TranslateAnimation(	Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
			 scanAnimation.setDuration(10000);
			 scanAnimation.setRepeatCount(Animation.INFINITE);
			 scanAnimation.setRepeatMode(Animation.REVERSE);
			 scanAnimation.setInterpolator(new LinearInterpolator());
			 scanLine.setAnimation(scanAnimation);
			 scanLine.bringToFront();
			 
			 	Handler handler = new Handler();
		        // At 25000 ms the line is halfway through its third pass, and the result screen
		        // opens then.
		        handler.postDelayed(new Runnable() {

					
					@Override
					public void run() {
						
						// If the activity was finished during the delay, the result screen is not
						// opened.
						if (isFinishing()) {
							return;
						}
						Intent intent = new Intent(Scan.this,FinalActivity.class);
						
						intent.putExtra("key", scanType);
						
						startActivity(intent);
						// Finishing here keeps Back from returning to the scanner.
						finish();
						startAppAd.showAd();
						startAppAd.loadAd();
					}
				}, 25000);
		
		}
	});
       
    }
 

@Override
public void onResume() {
  super.onResume();

  camera = Camera.open();

  // On the first resume the surface may still report 0x0. Then no supported size fits,
  // previewSizeSet stays false, and the preview waits for surfaceChanged.
  configureCamera(previewSurface.getWidth(), previewSurface.getHeight());
  startCameraPreview();
  startAppAd.onResume();
}

@Override
public void onPause() {
  // stopPreview is called only if a preview was actually started.
  if (previewing) {
    camera.stopPreview();
  }

  if (camera != null) {
    camera.release();
  }
  camera = null;
  previewing = false;
  // Clearing this makes the next opened camera pick its preview size again.
  previewSizeSet = false;

  super.onPause();
  startAppAd.onPause();
}
private SurfaceView previewSurface = null;
private SurfaceHolder previewHolder = null;
private Camera camera = null;
private boolean previewing = false;
private boolean previewSizeSet = false;

// Largest supported preview size that fits within the given bounds.
private Camera.Size findOptimalPreviewSize(int w, int h,
                                           Camera.Parameters params) {
  Camera.Size result = null;

  // Example: with bounds 800x480, both 640x480 (307200) and 720x480 (345600) fit and 720x480 wins,
  // while 1280x720 is skipped. Equal areas keep the earlier size, and the result is null when
  // nothing fits.
  for (Camera.Size s : params.getSupportedPreviewSizes()) {
    if (s.width <= w && s.height <= h) {
      if (result == null) {
        result = s;
      }
      else {
        int resultArea = result.width * result.height;
        int newArea = s.width * s.height;

        if (newArea > resultArea) {
          result = s;
        }
      }
    }
  }

  return (result);
}

private void configureCamera(int width, int height) {
  if (camera != null && previewHolder.getSurface() != null) {
  
  try {
	  // A failure here is logged and shown as a toast, but size selection still goes ahead.
	  camera.setPreviewDisplay(previewHolder);
	} catch (Throwable t) {
	  Log.e("surfaceCallback",
	            "Exception in setPreviewDisplay()", t);
	  Toast
	      .makeText(Scan.this, t.getMessage(), Toast.LENGTH_LONG)
	      .show();
	}
	// The size is chosen once for each camera. Later surface changes keep it.
	if (!previewSizeSet) {
	  Camera.Parameters parameters = this.camera.getParameters();
	  Camera.Size size = findOptimalPreviewSize(width, height, parameters);

	  // A null size leaves previewSizeSet false, which blocks startCameraPreview.
	  if (size != null) {
	    parameters.setPreviewSize(size.width, size.height);
	    this.camera.setParameters(parameters);
	    previewSizeSet = true;
	  }
	}
  }
}

private void startCameraPreview() {
	// The preview starts only after a size has been set on the current camera.
	if (previewSizeSet && camera != null) {
		camera.startPreview();
		// Rotates the preview display by 90 degrees.
		camera.setDisplayOrientation(90);
		
		previewing = true;
	}
}

SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
  @Override
  public void surfaceCreated(SurfaceHolder holder) {
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width,
                             int height) {
	  // Supplies the surface's real size, so a preview skipped at resume can be configured and
	  // started here.
	  configureCamera(width, height);
	  startCameraPreview();
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
  }
};


	
      
}
