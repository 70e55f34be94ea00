// Stand-in for lamfire's com.lamfire.json.JSONArray (lamfire is not served by Maven Central),
// handed on to fastjson's JSONArray.
package com.lamfire.json;

public class JSONArray extends com.alibaba.fastjson.JSONArray {
}
