/*
 * Holds one item's settings as plain fields behind getters and setters, with no validation or
 * defaults, so unset strings stay null and flags stay false. Submit and result code reads the
 * request type, template, target, title, service id and input flags through these getters.
 */
package com.peldaro.common;

import com.peldaro.tab.TabGroupActivity;

import java.io.Serializable;

/**
 * One item's configuration: request type, item and service ids, SMS template and target, title,
 * text, image URL, and up to five inputs, each with an enabled flag, label and hint.
 */
public class RequestParams implements Serializable {

	/**
	 * Package-private and set only through setActivity. This class has no getter for it.
	 */
	TabGroupActivity activity;
	/**
	 * For service requests, the item id that the request names.
	 */
	private String serviceId;
	/**
	 * When a form is submitted this value is compared, ignoring case, with "SMST" and "ServiceT".
	 * Any other value makes submitting do nothing.
	 */
	private String requestType;
	private String contextText;
	private String itemId;
	private String imageUrl;
	/**
	 * SMS text in which each literal "input1" to "input5" is replaced by the matching enabled
	 * field's text. Example: "BAL input1" with "1234" typed in becomes "BAL 1234".
	 */
	private String template;
	/**
	 * The row's target: the number an SMS goes to or a call dials, or a web view's URL.
	 */
	private String target;
	private String operation;
	/**
	 * Each enabled flag decides two things: whether its placeholder is filled in an SMS template,
	 * and whether its element is written into a service request's XML. The label and hint with the
	 * same number belong to that input.
	 */
	private boolean input1Enabled;
	private String input1Label;
	private String input1Hint;
	private boolean input2Enabled;
	private String input2Label;
	private String input2Hint;
	private boolean input3Enabled;
	private String input3Label;
	private String input3Hint;
	private boolean input4Enabled;
	private String input4Label;
	private String input4Hint;
	private boolean input5Enabled;
	private String input5Label;
	private String input5Hint;
	/**
	 * Used as the title of the SMS confirmation and of the alert that shows a service result.
	 */
	private String title;
	/**
	 * The breadcrumb shown above the screen, such as "Self Service > Balance".
	 */
	private String detail;

	/**
	 * Sent with the inputs XML to ConfigApi.requestDetails when a "ServiceT" form is submitted.
	 */
	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public String getContextText() {
		return contextText;
	}

	public void setContextText(String contextText) {
		this.contextText = contextText;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * A null template is returned as it is. Callers that run replace on it need a value to have
	 * been set first.
	 */
	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	/**
	 * Read as the destination number when an SMS form is confirmed.
	 */
	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public void setActivity(TabGroupActivity activity) {
		this.activity = activity;
	}
	
	public void setInput1Enabled(boolean input1Enabled) {
		this.input1Enabled = input1Enabled;
	}

	public boolean isInput1Enabled() {
		return input1Enabled;
	}
	
	public void setInput1Label(String input1Label){
		this.input1Label = input1Label;
	}
	
	public String getInput1Label(){
		return input1Label;
	}
	
	public void setInput1Hint(String input1Hint){
		this.input1Hint = input1Hint;
	}
	
	public String getInput1Hint(){
		return input1Hint;
	}
	
	public void setInput2Enabled(boolean input2Enabled) {
		this.input2Enabled = input2Enabled;
	}

	public boolean isInput2Enabled() {
		return input2Enabled;
	}
	
	public void setInput2Label(String input2Label){
		this.input2Label = input2Label;
	}
	
	public String getInput2Label(){
		return input2Label;
	}
	
	public void setInput2Hint(String input2Hint){
		this.input2Hint = input2Hint;
	}
	
	public String getInput2Hint(){
		return input2Hint;
	}
	
	public void setInput3Enabled(boolean input3Enabled) {
		this.input3Enabled = input3Enabled;
	}

	public boolean isInput3Enabled() {
		return input3Enabled;
	}
	
	public void setInput3Label(String input3Label){
		this.input3Label = input3Label;
	}
	
	public String getInput3Label(){
		return input3Label;
	}
	
	public void setInput3Hint(String input3Hint){
		this.input3Hint = input3Hint;
	}
	
	public String getInput3Hint(){
		return input3Hint;
	}
	
	public void setInput4Enabled(boolean input4Enabled) {
		this.input4Enabled = input4Enabled;
	}

	public boolean isInput4Enabled() {
		return input4Enabled;
	}
	
	public void setInput4Label(String input4Label){
		this.input4Label = input4Label;
	}
	
	public String getInput4Label(){
		return input4Label;
	}
	
	public void setInput4Hint(String input4Hint){
		this.input4Hint = input4Hint;
	}
	
	public String getInput4Hint(){
		return input4Hint;
	}
	
	public void setInput5Enabled(boolean input5Enabled) {
		this.input5Enabled = input5Enabled;
	}

	public boolean isInput5Enabled() {
		return input5Enabled;
	}
	
	public void setInput5Label(String input5Label){
		this.input5Label = input5Label;
	}
	
	public String getInput5Label(){
		return input5Label;
	}
	
	public void setInput5Hint(String input5Hint){
		this.input5Hint = input5Hint;
	}
	
	public String getInput5Hint(){
		return input5Hint;
	}
	
	public void setTitle(String title){
		this.title = title;
	}
	
	public String getTitle(){
		return title;
	}
	
	public void setDetail(String detail){
		this.detail = detail;
	}
	
	public String getDetail(){
		return detail;
	}

}
