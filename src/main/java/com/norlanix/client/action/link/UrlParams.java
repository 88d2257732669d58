/*
 * Splits a URL into a base path and a map of query parameters, lets callers read, add or remove
 * parameters, and joins them back into a URL. Parsing runs once in the constructor. Puts and
 * removes change only the map, so getUrl keeps returning the original string while buildUrl
 * reflects the edits.
 */
package com.norlanix.client.action.link;

import android.text.TextUtils;

import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class UrlParams {

    private String url;
    private String basePath;
    /**
     * Keys are unique; a key repeated in the query keeps the last value parsed.
     */
    private Map<String, String> params = new HashMap<>();

    public UrlParams(String url) {
        this.url = url;
        parseUrl();
    }


    /**
     * Splits at the first '?', then on '&', and each pair at its first '=' only, so values may
     * contain '='; pieces without '=' are dropped. Example: p?a=1&b=x=y&c gives basePath p with
     * a=1 and b=x=y, while c is skipped. An empty url leaves basePath null and the map empty.
     */
    private void parseUrl() {
        if (!StringUtils.isEmpty(url)) {
            params.clear();

            final int qmIdx = url.indexOf("?");
            if (qmIdx == -1) {// not found
                basePath = url;
            } else {
                basePath = url.substring(0, qmIdx);
                final String query = url.substring(qmIdx + 1);

                if (StringUtils.isNotEmpty(query)) {
                    String[] kvArr = query.split("&");

                    for (int i = 0; i < kvArr.length; i++) {
                        if (StringUtils.isNotEmpty(kvArr[i])) {
                            String[] kv = kvArr[i].split("=", 2);
                            if (kv.length > 1) {
                                params.put(kv[0], kv[1]);// k-v
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends each pair, with '?' before the first and '&' before the rest, writing values as
     * stored with no encoding. Order follows HashMap iteration, not the original query order. A
     * blank basePath yields an empty string even when parameters exist.
     */
    private String joinQuery() {
        String res = basePath;
        if (StringUtils.isBlank(res)) {
            res = "";
        } else {
            if (!ListUtils.isEmpty(params)) {
                final Iterator<Entry<String, String>> it = params.entrySet().iterator();

                while (it.hasNext()) {
                    final Entry<String, String> entry = it.next();
                    final String kvQuery = entry.getKey() + "=" + entry.getValue();

                    if (res.indexOf("?") == -1) {
                        res += ("?" + kvQuery);
                    } else {
                        if (res.endsWith("&")) {
                            res += kvQuery;
                        } else {
                            res += ("&" + kvQuery);
                        }
                    }
                }
            }
        }
        return res;
    }

    public void putAll(Map<String, String> params) {
        if (params == null) {
            return;
        }
        final Iterator<Entry<String, String>> it = params.entrySet().iterator();

        while (it.hasNext()) {
            final Entry<String, String> entry = it.next();
            final String key = entry.getKey();
            final String value = entry.getValue();

            put(key, value);
        }

    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }


    public void put(String key, float value) {
        put(key, String.valueOf(value));
    }


    public void put(String key, double value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    /**
     * Empty keys are ignored; a null or empty value is stored as an empty string, so buildUrl
     * writes it as key=.
     */
    public void put(String key, String value) {
        if (!StringUtils.isEmpty(key)) {
            params.put(key, TextUtils.isEmpty(value) ? "" : value);
        }
    }

    public void remove(String key) {
        if (!StringUtils.isEmpty(key)) {
            if (!ListUtils.isEmpty(params)) {
                params.remove(key);
            }
        }
    }

    public String get(String key) {
        String res = null;
        if (!StringUtils.isEmpty(key)) {
            if (!ListUtils.isEmpty(params)) {
                res = params.get(key);
            }
        }

        return res;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 构建url
     *
     * @return
     */
    public String buildUrl() {
        return joinQuery();
    }

    public String getBasePath() {
        return basePath;
    }

    /**
     * Returns the live map, so changes made through it also show in get and buildUrl.
     */
    public Map<String, String> getParams() {
        return params;
    }
}
