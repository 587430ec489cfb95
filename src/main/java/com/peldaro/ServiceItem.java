package com.peldaro;

/**
 * Holds one entry's title, text and sign-in token. enabled stays false until set.
 */
public class ServiceItem {

	private String title;
	private String text;
	private String token;
	private boolean enabled = false;
	
	public String getText() {
		return text;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public void setText(String text) {
		this.text = text;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	
}
