package com.norlanix.client.http.parser;

import com.android.volley.okhttp.VolleyManager;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.norlanix.client.http.exception.HttpClientApiException;

/**
 * Makes the parsers that turn a response text into its model.
 */
public class JsonParserFactory {

    private static final Gson GSON = new Gson();

    /**
     * A parser that reads the JSON text into an object of the given class with Gson. Text that
     * is not such JSON, or is empty, throws HttpClientApiException with the parse error code.
     */
    public static <T> IResultDataParser<T> parseBaseModel(final Class<T> clazz) {
        return new IResultDataParser<T>() {
            @Override
            public T parse(Object json) throws HttpClientApiException {
                T result;
                try {
                    result = GSON.fromJson(json == null ? null : json.toString(), clazz);
                } catch (JsonParseException e) {
                    throw new HttpClientApiException(VolleyManager.ErrorCodes.CODE_PARSE, e);
                }
                if (result == null) {
                    throw new HttpClientApiException(VolleyManager.ErrorCodes.CODE_PARSE,
                            VolleyManager.ErrorMessages.ERROR_PARSE);
                }
                return result;
            }
        };
    }
}
