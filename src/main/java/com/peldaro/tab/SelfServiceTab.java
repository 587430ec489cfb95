package com.peldaro.tab;

import com.peldaro.SelfService;

/**
 * The Self Service tab: its first screen is SelfService.
 */
public class SelfServiceTab extends TabGroupActivity {

	public SelfServiceTab() {
		super(SelfService.class);
	}
}
