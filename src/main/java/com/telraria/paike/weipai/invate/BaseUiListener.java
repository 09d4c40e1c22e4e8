/*
 * Base QQ SDK callback for the invite screen. onComplete logs each reply and rejects a null result
 * or a JSON object with no keys. A non-empty object goes to onJsonComplete, which subclasses such
 * as QqShareListener override. Cancel and error only log.
 */
package com.telraria.paike.weipai.invate;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.telraria.paike.util.DebugUtils;

import org.json.JSONObject;

class BaseUiListener implements IUiListener {

    final Invate invate;

    private BaseUiListener(Invate paramInvate) {
        invate = paramInvate;
    }

    /**
     * The byte argument is not used; this constructor exists so that subclasses in this package
     * have one they can call, because the one-argument constructor is private.
     */
    BaseUiListener(Invate paramInvate, byte b) {
        this(paramInvate);
    }

    protected void onJsonComplete(JSONObject paramJSONObject) {
    }

    public void onCancel() {
        DebugUtils.logError(Invate.TAG, "onCancel: ");
    }

    public void onComplete(Object paramObject) {
        DebugUtils.logError(Invate.TAG, "BaseUiListener onComplete");
        if (paramObject == null) {
            DebugUtils.logError(Invate.TAG, "返回为空失败");
        } else {
            JSONObject localJSONObject = (JSONObject) paramObject;
            // An object with no keys is treated the same as null, so onJsonComplete only ever
            // receives a non-empty object.
            if ((localJSONObject != null) && (localJSONObject.length() == 0)) {
                DebugUtils.logError(Invate.TAG, "返回为空失败");
            } else {
                DebugUtils.logError(paramObject.toString(), "成功");

                onJsonComplete((JSONObject) paramObject);
            }
        }

    }

    public void onError(UiError paramUiError) {
        DebugUtils.logError(Invate.TAG, "onError: " + paramUiError.errorDetail);
    }

}
