/*
 * Stand-in for the push/marketing SDK's message-center callback (not served): takes the messages
 * the endpoint answered.
 */
package com.pelteno.insider;

import org.json.JSONArray;

public interface MessageCenterData {
    void loadMessageCenterData(JSONArray messages);
}
