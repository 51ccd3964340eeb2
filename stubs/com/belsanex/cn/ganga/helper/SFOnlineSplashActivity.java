// Stand-in for the sign-in and billing SDK's splash: it shows sfonlie_splash_image_1, then _2,
// on getBackgroundColor(), a moment each, then calls onSplashStop().
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

public abstract class SFOnlineSplashActivity extends Activity {

	static final long MOMENT = 1000;

	public abstract int getBackgroundColor();

	public abstract void onSplashStop();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ImageView image = new ImageView(this);
		image.setBackgroundColor(getBackgroundColor());
		image.setImageResource(drawable("sfonlie_splash_image_1"));
		setContentView(image);
		image.postDelayed(() -> image.setImageResource(drawable("sfonlie_splash_image_2")), MOMENT);
		image.postDelayed(this::onSplashStop, 2 * MOMENT);
	}

	private int drawable(String name) {
		return getResources().getIdentifier(name, "drawable", getPackageName());
	}
}
