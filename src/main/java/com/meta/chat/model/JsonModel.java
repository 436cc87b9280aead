/*
 * Base class for the JSON-backed models. Each constructor copies a JSON object's top-level values
 * into a map as strings under lowercased keys and keeps the source text for toString. Typed
 * getters lowercase the requested key and fall back to -1, false or an empty string when the key
 * is absent or its value cannot be parsed. parseList turns a loosely formed array string into a
 * list through a JsonFactory, and JsonParams is the default type.
 */
package com.meta.chat.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonModel {
	
	/**
	 * Used by parseDefaultList, so each element becomes a JsonParams.
	 */
	static JsonFactory defaultFactory = new JsonParamsFactory();
	
	private Map fields = new HashMap();
	
	private String rawJson;
	
	public JsonModel(String raw) {
		
		// Empty or null text gives a model with no fields and a null rawJson.
		if (!TextUtils.isEmpty(raw)) {		
			
			JSONObject jo = null;
			try {
				jo = new JSONObject(raw);
			} catch (JSONException e) {
				
				e.printStackTrace();
				// Invalid JSON leaves the map empty and rawJson null, so toString returns null.
				return;
			}
			
			String key = null;
			Iterator<String> keys = jo.keys();
			
			while(keys.hasNext()) {
				
				key = (String) keys.next();  
				
				String value = null;
				try {
					value = jo.getString(key);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// Keys are lowercased, so keys that differ only in case overwrite each other;
				// nested objects and arrays are stored as their JSON text, which parseDefaultList
				// can parse later.
				fields.put(key.toLowerCase(), value);
			}
			
			rawJson = raw;
		}
	}
	
	public JsonModel(JSONObject jo) {
		
		String key = null;
		Iterator<String> keys = jo.keys();
		
		while (keys.hasNext()) {
	
			key = keys.next();
			String value = null;
			try {
				value = jo.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			fields.put(key.toLowerCase(), value);
		}
		
		rawJson = jo.toString();
	}
	
	
	public void putValue(String key, Object value) {
		// The value's toString is stored so the getters see strings, just like values the
		// constructors fill in.
		fields.put(key.toLowerCase(), value.toString() );
	}
	
	public int getInt(String key) {
		
		key = key.toLowerCase();
		
		if (this.fields.containsKey(key)) {
			
			// A present but non-integer value such as "abc" returns -1, the same as a missing key.
			int v = -1;
			try {
				v = Integer.parseInt((String) this.fields.get(key));
			} 
			catch(Exception e) {
				
			}	
			
			return v;
		}
		
		return -1;
	}
	
	public boolean getBoolean(String key) {
		
		key = key.toLowerCase();
		
		if (this.fields.containsKey(key)) {
			boolean v = false;
			try {
				String s = (String) this.fields.get(key);
				// Only "1" or a case-insensitive "true" counts as true.
				if (s.equals("1") || s.toLowerCase().equals("true")) {
					return true;
				}
			} catch (Exception e) {
				
			}
			return v;
		}
		
		return false;
	}
	
	public String getString(String key) {
		
		key = key.toLowerCase();
		
		if (this.fields.containsKey(key)) {
			
			String v = "";
			
			try {
				v = (String) this.fields.get(key);
			} catch(Exception e) {
				
			}	
			
			return v;
		}
		
		return "";
	}
	
	public static List parseList(String json, JsonFactory factory) {
		
		List list = new LinkedList();
		
		try {
			
			String s = json;
			
			// A trailing comma is dropped and missing brackets are added: "{'a':1},{'a':2},"
			// becomes "[{'a':1},{'a':2}]".
			if (json.endsWith(",")) {
				s = json.substring(0, json.length() - 1 );
			}
			if (!s.startsWith("["))
				s = "[" + s + "]";
			
			JSONArray jarray = new JSONArray(s);
			
			for (int i = 0; i < jarray.length(); i++) {
				// On a parse error the list keeps the elements built before it, possibly none.
				list.add(factory.create(jarray.getJSONObject(i)));		
			}
		} 
		catch (JSONException e) 
		{		
			e.printStackTrace();
		}
		
		return list;
	}
		
	public static List parseDefaultList(String json) {
		return JsonModel.parseList(json, defaultFactory);
	}
	
	public String toString() {
		return this.rawJson;
	}
	
	/**
	 * Returns the live map, so changes made through it show up in the getters.
	 */
	public Map getMap() {
		return this.fields;
	}
}
