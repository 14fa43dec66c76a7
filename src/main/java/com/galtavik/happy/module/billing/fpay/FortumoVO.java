/*
 * A Fortumo payment as the server reports it in a pay chat message (BiTrackedChatItem.payInfoJson).
 * Fields read from a malformed or absent JSON stay empty.
 */
package com.galtavik.happy.module.billing.fpay;

import org.json.JSONException;
import org.json.JSONObject;

public class FortumoVO {
    public String sku = "";
    public String payment_code = "";
    public String service_id = "";
    public String user_id = "";
    public String billing_type = "";
    public String price = "";
    public String gems = "";
    public String country = "";
    public String operator = "";
    public String message_id = "";

    public FortumoVO(String json) {
        if (json == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            sku = object.optString("sku");
            payment_code = object.optString("payment_code");
            service_id = object.optString("service_id");
            user_id = object.optString("user_id");
            billing_type = object.optString("billing_type");
            price = object.optString("price");
            gems = object.optString("gems");
            country = object.optString("country");
            operator = object.optString("operator");
            message_id = object.optString("message_id");
        } catch (JSONException ignored) {
        }
    }
}
