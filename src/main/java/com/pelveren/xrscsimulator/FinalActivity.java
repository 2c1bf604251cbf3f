/*
 * Shows the final scan picture chosen by the integer extra "key" from the scanning screen: 1
 * human, 2 skull, 3 left hand, 4 right hand.
 */
package com.pelveren.xrscsimulator;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

public class FinalActivity extends Activity {
ImageView imageView;
int scanType=1;
@Override
protected void onCreate(Bundle savedInstanceState){
	super.onCreate(savedInstanceState);
	setContentView(R.layout.final_activity);
	imageView = (ImageView)findViewById(R.id.imageViewFinal);
	// A missing extra falls back to 1, so the human picture shows. Values outside 1 to 4 match no
	// case, and the view keeps whatever the layout gives it.
	scanType=getIntent().getIntExtra("key", 1);
	
	switch(scanType)
	{
	case 1:
		Drawable humanScan = getResources().getDrawable(R.drawable.human_scan);
		imageView.setImageDrawable(humanScan);
		break;
		
	case 2:
		Drawable skullScan = getResources().getDrawable(R.drawable.scull_scan);
		imageView.setImageDrawable(skullScan);
		break;
		
	case 3:
		Drawable leftHandScan = getResources().getDrawable(R.drawable.left_hand);
		imageView.setImageDrawable(leftHandScan);
		break;
		
	case 4:
		Drawable rightHandScan = getResources().getDrawable(R.drawable.right_hand);
		imageView.setImageDrawable(rightHandScan);
		break;
			
	}
	imageView = (ImageView)findViewById(R.id.imageViewFinal);
	
}


}
