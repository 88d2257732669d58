/*
 * Stand-in for the Meiqia customer-service SDK (not served by any registry): the short name under
 * which part of the app calls the chat intent builder; a() is MQIntentBuilder.build().
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

public class s extends MQIntentBuilder {

    public s(Context context) {
        super(context);
    }

    public Intent a() {
        return build();
    }
}
