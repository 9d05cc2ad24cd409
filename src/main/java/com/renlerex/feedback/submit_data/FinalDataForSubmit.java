/*
 * Wraps a JSON object that callers build key by key or replace wholesale from text, alongside a
 * separate key-value map. Only the JSON side can be read back.
 */
package com.renlerex.feedback.submit_data;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FinalDataForSubmit implements Serializable {

    private static final long serialVersionUID = -9104617694079733167L;

    private HashMap<String, Object> finalHashMap;
    private JSONObject FinalJSONData ;

    public FinalDataForSubmit() {
        finalHashMap = new HashMap<>();
        FinalJSONData = new JSONObject();
    }

    /**
     * Replaces the whole object. Malformed text throws before the assignment, so the previous
     * object stays in place.
     */
    public void setJson(String json) throws JSONException {
        this.FinalJSONData = new JSONObject(json);
    }

    public JSONObject getJson() {
        return this.FinalJSONData;
    }

    public void addStringInJSON(String key, String value) throws JSONException {
        this.FinalJSONData.put(key, value);
    }

    /**
     * Any stored value comes back through toString, so numbers and nested objects arrive as text.
     * A missing key is logged and yields an empty string instead of an exception.
     */
    public String getStringFromJSON(String key){
        try {
           return this.FinalJSONData.get(key).toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void addObjectInJSON(String key, Object value) throws JSONException {
        this.FinalJSONData.put(key, value);
    }
    public void deleteObjectInJSON(String key) throws JSONException {
            this.FinalJSONData.remove(key);
    }

    public void addMapFinalHashMap(String key, Object value) {
        this.finalHashMap.put(key, value);
    }

}
