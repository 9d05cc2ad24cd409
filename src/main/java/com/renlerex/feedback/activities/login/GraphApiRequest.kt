/*
 * Volley JSON request fixed to GET that forwards its URL, body and listeners unchanged and
 * authenticates with a Bearer token.
 */
package com.renlerex.feedback.activities.login

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class GraphApiRequest(
    url: String,
    requestBody: JSONObject,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener,
    private val accessToken: String
) : JsonObjectRequest(Method.GET, url, requestBody, listener, errorListener) {
    /**
     * Builds a fresh map, so only the Authorization header is sent and any default headers are
     * dropped.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Authorization"] = "Bearer $accessToken"
        return headers
    }
}
