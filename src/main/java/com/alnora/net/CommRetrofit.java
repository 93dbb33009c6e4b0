/*
 * Wraps plain strings as text/plain request bodies, the value type that the multipart @PartMap
 * methods take.
 */
package com.alnora.net;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommRetrofit {

    private static final String CONTENT_TYPE_TEXT = "text/plain";

    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse(CONTENT_TYPE_TEXT), value);
    }

}
