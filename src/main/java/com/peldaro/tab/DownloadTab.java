package com.peldaro.tab;

import com.peldaro.Downloads;

/**
 * The Downloads tab: its first screen is Downloads.
 */
public class DownloadTab extends TabGroupActivity {

	public DownloadTab() {
		super(Downloads.class);
	}
}
