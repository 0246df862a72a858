/*
 * A caller's callback pair for one request: it keeps the reply class, a log tag and the context
 * set by HttpHelper, and it builds the Volley listeners that route replies to onSuccess or
 * onError.
 */
package com.melsabex.driverhost.api;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ResponseHandler<T> {
	/**
	 * Used only for object replies; array replies skip parsing, so T should be JSONArray then.
	 */
	Class responseClass;
	Context context;
	
	String tag;
	
	public ResponseHandler(Class<T> clazz, String tag){
		this.responseClass = clazz;
		this.tag = tag;
	}

	public Response.ErrorListener errorListener() {
				
		return new ErrorListener(this);
	}
	
	public Response.Listener<JSONObject> responseListener() {
		
		return new JsonObjectListener(this);
	}
	
	public Response.Listener<JSONArray> jsonArrayListener() {
		
		return new JsonArrayListener(this);
	}

	/**
	 * Reusing one handler for a new request replaces the context that earlier pending replies will
	 * log with.
	 */
	public void setContext(Context context){
		this.context = context;
	}
	
	public abstract void onSuccess(T t);
	
	public abstract void onError(VolleyError volleyError);
	
}
