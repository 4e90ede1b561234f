/*
 * Opens a screen that only shows the help layout, which holds the game's instructions.
 */
package com.calbetor.candyshoot;

import android.app.Activity;
import android.os.Bundle;

import com.calbetor.eggshoothd.R;

/**
 * Shows how the game is played.
 */
public class HelpActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
	}
}
