/*
 * Turns a raw response object into a typed result, failing with JSON, I/O or coded API errors.
 */
package com.norlanix.client.http.parser;

import com.norlanix.client.http.exception.HttpClientApiException;

import java.io.IOException;

import org.json.JSONException;

public abstract interface IResultDataParser<T> {
	public abstract T parse(Object json) throws JSONException, HttpClientApiException, IOException;
}
