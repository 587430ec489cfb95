/*
 * Holds one parsed configuration item as plain fields with getters and setters:
 * ConfigApi.parseConfig fills it from an item element, and ConfigDao.saveAll reads it back to
 * build one row of the configuration table. Int fields act as flags and stay 0 when parseConfig
 * never sets them. String fields keep the server text, which is null when an element is absent.
 */
package com.peldaro.api;

/**
 * Represents a configuration item.
 */
public class ConfigItem {

    /**
     * The five input flags and button1 are 1 when the matching name text is non-empty and 0
     * otherwise; preloadedIcon is 1 for a bundled icon name, 2 for an icon URL and stays 0 when
     * neither arrives. These fields are package-private, unlike the rest.
     */
    int preloadedIcon, input1, input2, input3, input4, input5, button1;
    /**
     * itemId becomes the table's _id primary key, so saving an item with an existing id replaces
     * that row through INSERT OR REPLACE; type holds a name such as SMS or DEL, or raw digits for
     * unknown codes.
     */
    private String itemId, type;

    public int getInput4() {
        return input4;
    }

    public int getInput5() {
        return input5;
    }

    public int getButton1() {
        return button1;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setPreloadedIcon(int preloadedIcon) {
        this.preloadedIcon = preloadedIcon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setInput1(int i) {
        this.input1 = i;
    }

    /**
     * parentId links an item to its parent's itemId, which ConfigDao.queryChildren filters on;
     * productType holds prepaid, postpaid, both or an unmapped raw code.
     */
    private String parentId;
    private String productType;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setInput2(int i) {
        this.input2 = i;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setInput3(int i) {
        this.input3 = i;
    }

    private String contextTitle;

    public String getContextTitle() {
        return contextTitle;
    }

    public void setContextTitle(String contextTitle) {
        this.contextTitle = contextTitle;
    }

    public void setInput4(int i) {
        this.input4 = i;
    }

    /**
     * contextText arrives with double quotes already backslash-escaped by the parser; version is
     * compared numerically by ConfigDao.getMaxVersion after a cast to integer.
     */
    private String contextText, imageUrl, template, target, version;
    /**
     * Each label is the name text that decided its input flag, and each inputText is the matching
     * default text; ConfigDao turns empty labels and texts 4 and 5 into SQL NULL, while the others
     * are stored via String.valueOf, where null becomes the text null.
     */
    private String button1Name, inputLabel1, inputText1, inputLabel2,
            inputText2, inputLabel3, inputText3, inputLabel4, inputText4, inputLabel5,
            inputText5;

    public String getContextText() {
        return contextText;
    }

    public void setContextText(String contextText) {
        this.contextText = contextText;
    }

    public void setInput5(int i) {
        this.input5 = i;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setButton1(int i) {
        this.button1 = i;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getButton1Name() {
        return button1Name;
    }

    public void setButton1Name(String button1Name) {
        this.button1Name = button1Name;
    }

    public String getInputLabel1() {
        return inputLabel1;
    }

    public void setInputLabel1(String inputLabel1) {
        this.inputLabel1 = inputLabel1;
    }

    public String getInputText1() {
        return inputText1;
    }

    public void setInputText1(String inputText1) {
        this.inputText1 = inputText1;
    }

    public String getInputLabel2() {
        return inputLabel2;
    }

    public void setInputLabel2(String inputLabel2) {
        this.inputLabel2 = inputLabel2;
    }

    public String getInputText2() {
        return inputText2;
    }

    public void setInputText2(String inputText2) {
        this.inputText2 = inputText2;
    }

    public String getInputLabel3() {
        return inputLabel3;
    }

    public void setInputLabel3(String inputLabel3) {
        this.inputLabel3 = inputLabel3;
    }

    public String getInputText3() {
        return inputText3;
    }

    public void setInputText3(String inputText3) {
        this.inputText3 = inputText3;
    }

    public String getInputLabel4() {
        return inputLabel4;
    }

    public void setInputLabel4(String inputLabel4) {
        this.inputLabel4 = inputLabel4;
    }

    public String getInputText4() {
        return inputText4;
    }

    public void setInputText4(String inputText4) {
        this.inputText4 = inputText4;
    }

    public String getInputLabel5() {
        return inputLabel5;
    }

    public void setInputLabel5(String inputLabel5) {
        this.inputLabel5 = inputLabel5;
    }

    public String getInputText5() {
        return inputText5;
    }

    public void setInputText5(String inputText5) {
        this.inputText5 = inputText5;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getPreloadedIcon() {
        return preloadedIcon;
    }

    public int getInput1() {
        return input1;
    }

    public int getInput2() {
        return input2;
    }

    public int getInput3() {
        return input3;
    }

    /**
     * Either a bundled icon name with its extension removed or an icon URL, told apart by
     * preloadedIcon.
     */
    private String icon;
}
