/*
 * TypeToken subclass whose generic superclass lets Gson read QiniuImageUrlModel as the parse
 * target at runtime.
 */
package com.norlanix.client.module.profile;

import com.google.gson.reflect.TypeToken;
import com.norlanix.client.model.QiniuImageUrlModel;

class QiniuImageUrlTypeToken extends TypeToken<QiniuImageUrlModel> {
final MyAccountQiniuUploadHandler outer;

    QiniuImageUrlTypeToken(MyAccountQiniuUploadHandler outer) {
        this.outer = outer;
   }
}
