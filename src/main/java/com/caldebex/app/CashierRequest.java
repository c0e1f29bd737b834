/*
 * Builds its JSON through the base class helper with the values "cashier" and "main", and always
 * reports itself disabled.
 */
package com.caldebex.app;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierRequest extends BaseRequest {

    @Override
    public JSONObject buildJson() throws JSONException {
        return buildPayload("cashier", "main");
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
