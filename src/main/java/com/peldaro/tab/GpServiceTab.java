package com.peldaro.tab;

import com.peldaro.GpService;

/**
 * The GP Service tab: its first screen is GpService.
 */
public class GpServiceTab extends TabGroupActivity {

	public GpServiceTab() {
		super(GpService.class);
	}
}
