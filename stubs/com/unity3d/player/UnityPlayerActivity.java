// Stand-in for the Unity engine's player activity: a plain activity that shows a plain view.
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Here the activity shows a plain black View; Unity's activity instead hosts the running
		// game's player view.
		View view = new View(this);
		view.setBackgroundColor(Color.BLACK);
		setContentView(view);
	}
}
