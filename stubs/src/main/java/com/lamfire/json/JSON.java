// Stand-in for lamfire's com.lamfire.json.JSON (lamfire is not served by Maven Central):
// the members the decoders call, handed on to fastjson's JSONObject.
package com.lamfire.json;

import com.alibaba.fastjson.JSONObject;

public class JSON extends JSONObject {

    public static JSON fromJSONString(String text) {
        JSON json = new JSON();
        json.putAll(JSONObject.parseObject(text));
        return json;
    }
}
