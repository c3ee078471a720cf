package com.umeng.message.entity;

import org.json.JSONObject;

/**
 * Stand-in for Umeng's UMessage, which cannot run here (remote push service): holds the
 * "custom" text of the message JSON, read from its "body" object when there is one.
 */
public class UMessage {
    public String custom;

    public UMessage(JSONObject json) {
        JSONObject body = json.optJSONObject("body");
        custom = (body != null ? body : json).optString("custom", null);
    }
}
