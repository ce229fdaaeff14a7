/*
 * A callback that passes a color value and a progress value.
 */
package com.evvezo.e.activities.sport.progressBar;

public interface OnProgressBarListener
{

	  void onProgressChange(int reachedBarColor,
			int progress);
}
