package com.peldaro.api;

import java.util.List;

/**
 * Represents the response from server.
 */
public class ConfigResponse {
    /**
     * @return the items
     */
    public List getItems() {
        return items;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * @param items the items to set
     */
    public void setItems(List items) {
        this.items = items;
    }

    /**
     * @param success the success to set
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getProductType() {
        return productType;
    }


    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getMsisdn() {
        return msisdn;
    }

    private List items;
    private String productType, msisdn;

    /**
     * @return the success
     */
    public boolean isSuccess() {
        return success;
    }

    private boolean success = false;
}
