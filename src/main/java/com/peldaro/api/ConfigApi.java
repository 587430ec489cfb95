/*
 * Wraps each server exchange the UI needs: every public call builds a request with
 * XmlRequestBuilder, sends it through HttpTransport and parses the XML reply with dom4j. The
 * sign-in, PIN and detail calls return null for a null, empty or "Error" reply (ignoring case), a
 * non-ok responseStatus or any parsing exception. parseConfig turns the configuration reply into a
 * ConfigResponse of ConfigItem objects that ConfigDao can store, and fetchConfig sends the highest
 * version already in the database. signIn and requestPin back the sign-in screen's background
 * tasks.
 */
package com.peldaro.api;

import com.peldaro.ServiceItem;
import com.peldaro.db.ConfigDao;
import com.peldaro.net.HttpTransport;
import com.peldaro.net.XmlRequestBuilder;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Encapsulates the API logic needed for different UI interactions.
 */
public class ConfigApi {
    /**
     * Returns null for a null, empty or "Error" input and when any exception occurs while reading
     * elements; any non-null result has success set true, with items filled in only when the
     * response element is not "ok".
     */
    public static ConfigResponse parseConfig(String xml) {
        ConfigResponse response = null;

        if (xml == null || "".equalsIgnoreCase(xml) || "Error".equalsIgnoreCase(xml)) {
            return response;
        }

        response = new ConfigResponse();
        try {
            Element root = DocumentHelper.parseText(xml).getRootElement();

            response.setMsisdn(root.elementText("msisdn").trim());

            String productType = root.elementText("productType").trim();

            if (productType != null) {
                // Only the code "1" means prepaid; every other value, including "2", is stored as
                // postpaid.
                if (productType.equals("1")) {
                    response.setProductType("prepaid");
                } else {
                    response.setProductType("postpaid");
                }
            }

            // An "ok" response element marks a reply with no item list, so items stays null; any
            // other value, including a missing element, leads to parsing the items.
            if ("ok".equalsIgnoreCase(root.elementText("response"))) {
                response.setSuccess(true);
            } else {

                // Requires an items element; if it is absent the resulting exception makes the
                // whole method return null.
                List<Element> items = root.element("items").elements("item");

                List<ConfigItem> parsedItems = new LinkedList<ConfigItem>();

                Iterator<Element> iterator = items.iterator();

                while (iterator.hasNext()) {
                    ConfigItem item = new ConfigItem();

                    Element objectItem = iterator.next();

                    item.setItemId(objectItem.elementText("itemId"));

                    String type = objectItem.elementText("type");

                    // Numeric type codes map to names, for example "1" to "SMS" and "-1" to "DEL";
                    // DEL rows are later removed by ConfigDao.deleteMarkedItems, and any code not
                    // listed, such as "2", is kept as its trimmed digits.
                    if (type != null) {
                        type = type.trim();
                        if (type.equalsIgnoreCase("1")) {
                            type = "SMS";
                        } else if (type.equalsIgnoreCase("3")) {
                            type = "IVR";
                        } else if (type.equalsIgnoreCase("4")) {
                            type = "URL";
                        } else if (type.equalsIgnoreCase("5")) {
                            type = "SMST";
                        } else if (type.equalsIgnoreCase("6")) {
                            type = "LIST";
                        } else if (type.equalsIgnoreCase("7")) {
                            type = "SERVICE";
                        } else if (type.equalsIgnoreCase("8")) {
                            type = "SMSV";
                        } else if (type.equalsIgnoreCase("9")) {
                            type = "IVRV";
                        } else if (type.equalsIgnoreCase("10")) {
                            type = "SERVICEV";
                        } else if (type.equalsIgnoreCase("11")) {
                            type = "SERVICET";
                        } else if (type.equalsIgnoreCase("12")) {
                            type = "WEBV";
                        } else if (type.equalsIgnoreCase("13")) {
                            type = "DesV";
                        } else if (type.equalsIgnoreCase("-1")) {
                            type = "DEL";
                        }
                    }
                    item.setType(type);

                    String contextTitle = objectItem.elementText("name");
                    item.setContextTitle(contextTitle);

                    String contextText = objectItem.elementText("description");
                    // Each double quote becomes a backslash plus quote, so He said "hi" turns into
                    // He said \"hi\"; null and empty descriptions pass through unchanged.
                    if (contextText != null && !"".equals(contextText)) {
                        contextText = contextText.replace(
                                "\"", "\\\"");
                    }

                    item.setContextText(contextText);
                    item.setParentId(objectItem.elementText("parentID"));

                    String imageUrl = objectItem.elementText("imageUrl");
                    if (imageUrl != null) {
                        item.setImageUrl(imageUrl);
                    }

                    item.setTemplate(objectItem.elementText("template"));
                    item.setTarget(objectItem.elementText("target"));
                    item.setVersion(objectItem.elementText("version"));

                    // Unlike the root productType, item codes map "1", "2" and "3" to prepaid,
                    // postpaid and both, and other values are kept raw; "both" lets
                    // ConfigDao.queryChildren match the item for either product type. An item
                    // lacking this element ends the parse with a null result.
                    String productTypeFromResponse = objectItem.elementText("productType").trim();

                    if (productTypeFromResponse.equalsIgnoreCase("1")) {
                        productTypeFromResponse = "prepaid";
                    } else if (productTypeFromResponse.equalsIgnoreCase("2")) {
                        productTypeFromResponse = "postpaid";
                    } else if (productTypeFromResponse.equalsIgnoreCase("3")) {
                        productTypeFromResponse = "both";
                    }
                    item.setProductType(productTypeFromResponse);

                    String button1 = objectItem.elementText("button1");

                    // Each of button1 and input1 to input5 gets flag 1 when its name text is
                    // non-empty and 0 otherwise, while the name itself, even empty or null, is
                    // stored as the label.
                    if (button1 != null && !"".equals(button1)) {
                        item.setButton1(1);
                    } else {
                        item.setButton1(0);
                    }
                    item.setButton1Name(button1);

                    String input1Name = objectItem.elementText("input1Name");
                    if (input1Name != null && !"".equals(input1Name)) {
                        item.setInput1(1);
                    } else {
                        item.setInput1(0);
                    }
                    item.setInputLabel1(input1Name);

                    String input1Text = objectItem.elementText("input1Text");
                    item.setInputText1(input1Text);

                    String input2Name = objectItem.elementText("input2Name");
                    if (input2Name != null && !"".equals(input2Name)) {
                        item.setInput2(1);
                    } else {
                        item.setInput2(0);
                    }
                    item.setInputLabel2(input2Name);

                    String input2Text = objectItem.elementText("input2Text");
                    item.setInputText2(input2Text);

                    String input3Name = objectItem.elementText("input3Name");
                    if (input3Name != null && !"".equals(input3Name)) {
                        item.setInput3(1);
                    } else {
                        item.setInput3(0);
                    }
                    item.setInputLabel3(input3Name);

                    String input3Text = objectItem.elementText("input3Text");
                    item.setInputText3(input3Text);

                    String input4Name = objectItem.elementText("input4Name");
                    if (input4Name != null && !"".equals(input4Name)) {
                        item.setInput4(1);
                    } else {
                        item.setInput4(0);
                    }
                    item.setInputLabel4(input4Name);

                    String input4Text = objectItem.elementText("input4Text");
                    item.setInputText4(input4Text);

                    String input5Name = objectItem.elementText("input5Name");
                    if (input5Name != null && !"".equals(input5Name)) {
                        item.setInput5(1);
                    } else {
                        item.setInput5(0);
                    }
                    item.setInputLabel5(input5Name);

                    String input5Text = objectItem.elementText("input5Text");
                    item.setInputText5(input5Text);

                    String icon = objectItem.elementText("icon");

                    // A present icon element names a bundled image: its extension is stripped, so
                    // ic_list.png becomes ic_list, and preloadedIcon is 1. Otherwise iconUrl gives
                    // preloadedIcon 2, and with neither the item keeps preloadedIcon 0 and a null
                    // icon.
                    if (icon != null) {
                        icon = stripExtension(icon);
                        item.setPreloadedIcon(1);

                        item.setIcon(icon);
                    } else {
                        icon = objectItem.elementText("iconUrl");
                        if (icon != null) {
                            item.setPreloadedIcon(2);
                            item.setIcon(icon);
                        }
                    }

                    parsedItems.add(item);
                }

                response.setItems(parsedItems);
                // Reached only when every item parsed; a failure in any item drops the whole
                // response in the catch below.
                response.setSuccess(true);
            }

        } catch (Exception ignore) {
            // Discards the partly filled response so callers never receive a half-parsed tree.
            response = null;
        }

        return response;
    }

    /**
     * Fetches the configuration tree from remote end.
     * <p>
     * <b>NOTE:</b>This method establish server communication and the calling
     * thread should be aware of lengthy opreation.
     *
     * @param dao the {@code ConfigDao} instance
     * @return the configuration tree.
     */
    public static ConfigResponse fetchConfig(ConfigDao dao) {
        // The DAO must already be open, since getMaxVersion queries its database; the version
        // string, null when the table has no rows, is passed to XmlRequestBuilder.
        String version = dao.getMaxVersion();
        String request = XmlRequestBuilder.buildConfigRequest(version);
        String xml = HttpTransport.fetchConfig(request);
        ConfigResponse response = null;
        // Returns null without parsing for a failed transport reply; parse failures also yield
        // null, so callers need to test only for null.
        if (xml != null && !xml.equalsIgnoreCase("")
                && !xml.equalsIgnoreCase("Error")) {
            response = parseConfig(xml);
        }
        return response;
    }

    /**
     * Strips the file extension from the given string argument.
     * <p>
     * If {@code string} argument is {@code null} method returns {@code null}
     * otherwise last occurrence position of '.' in {@code string} is
     * determined and substring up-to that position is returned.
     *
     * @param string the string to operate on.
     * @return the sub-string.
     */
    private static String stripExtension(String string) {
        if (string == null)
            return null;
        int pos = string.lastIndexOf(".");
        // pos > 0 keeps names whose only dot is the first character, so .png stays .png; a.b.png
        // becomes a.b, and a name with no dot is returned as is.
        if (pos > 0) {
            string = string.substring(0, pos);
        }
        return string;
    }

    /**
     * Returns the details of a request from server.
     * <p>
     * <b>NOTE:</b>This method establish server communication and the calling
     * thread should be aware of lengthy opreation.
     *
     * @param itemId the selected item id
     * @param inputs the XML of the form's inputs, or null
     * @return details of the request
     */
    public static String requestDetails(String itemId, String inputs) {
        String request = null;
        String response = null;
        // A null inputs selects the plain item request; otherwise the form's XML inputs are sent
        // with the item id, and both go through HttpTransport.sendRequest.
        if (inputs == null) {
            request = XmlRequestBuilder.buildItemRequest(itemId);
            response = HttpTransport.sendRequest(request);
        } else {
            request = XmlRequestBuilder.buildRequest(itemId, inputs);
            response = HttpTransport.sendRequest(request);
        }
        if (response == null || response.equalsIgnoreCase("")
                || response.equalsIgnoreCase("Error")) {
            return null;
        }
        try {
            Element root = DocumentHelper.parseText(response).getRootElement();
            String status = root.elementText("responseStatus");
            // Only an ok responseStatus yields the responseDetails text, which is itself null when
            // that element is absent; any other status or a parse exception ends at the null
            // below.
            if ("ok".equalsIgnoreCase(status)) {
                response = root.elementText("responseDetails");
                return response;
            }
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Form for items without form inputs; it always takes the buildItemRequest path.
     */
    public static String requestDetails(String itemId) {
        return requestDetails(itemId, null);
    }

    /**
     * Sends the sign-in XML fragment through HttpTransport.getTokenByPin and returns null on a
     * failed reply, non-ok status or parse error; an ok reply gives a ServiceItem whose title is
     * the status text and whose text is responseDetails.
     */
    public static ServiceItem signIn(String query) {
        ServiceItem item = null;
        String request = XmlRequestBuilder.buildBodyRequest(query);
        String response = HttpTransport.getTokenByPin(request);
        if (response == null || response.equalsIgnoreCase("")
                || response.equalsIgnoreCase("Error")) {
            return item;
        }
        try {
            Element root = DocumentHelper.parseText(response).getRootElement();
            String status = root.elementText("responseStatus");
            if ("ok".equalsIgnoreCase(status)) {
                item = new ServiceItem();
                item.setTitle(status);
                item.setText(root.elementText("responseDetails"));
                String pin = root.elementText("pin");
                // Only a pin element equal to valid, ignoring case, enables the item and stores
                // the token; otherwise the item is disabled and SignInTask shows its text.
                if ("valid".equalsIgnoreCase(pin)) {
                    item.setEnabled(true);
                    item.setToken(root.elementText("token"));
                } else {
                    item.setEnabled(false);
                }
                return item;
            }
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Callers in PinRequestTask pass a ready XML fragment, not a bare number, which
     * buildDefaultRequest wraps; the result is responseDetails on an ok status and null in every
     * other case.
     */
    public static String requestPin(String msisdn) {
        String details = null;
        String request = XmlRequestBuilder.buildDefaultRequest(msisdn);
        String response = HttpTransport.requestPin(request);
        if (response == null || response.equalsIgnoreCase("")
                || response.equalsIgnoreCase("Error")) {
            return details;
        }
        try {
            Element root = DocumentHelper.parseText(response).getRootElement();
            String status = root.elementText("responseStatus");
            if ("ok".equalsIgnoreCase(status)) {
                details = root.elementText("responseDetails");
                return details;
            }
        } catch (Exception e) {

        }

        return details;
    }
}
