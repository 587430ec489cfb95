package com.peldaro.tab;

import com.peldaro.Recommended;

/**
 * The Recommended tab: its first screen is Recommended.
 */
public class RecommendedTab extends TabGroupActivity {

	public RecommendedTab() {
		super(Recommended.class);
	}
}
