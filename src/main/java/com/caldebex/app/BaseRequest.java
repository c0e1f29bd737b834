package com.caldebex.app;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON request whose payload names the namespace and the API it is sent to.
 */
public abstract class BaseRequest {

    public abstract JSONObject buildJson() throws JSONException;

    public abstract boolean isEnabled();

    protected JSONObject buildPayload(String namespace, String apiName) throws JSONException {
        JSONObject payload = new JSONObject();
        payload.put("namespace", namespace);
        payload.put("api_name", apiName);
        return payload;
    }
}
