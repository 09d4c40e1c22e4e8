package com.telraria.paike.weipai.invate;

import android.widget.Toast;

import com.telraria.paike.util.DebugUtils;

import org.json.JSONObject;

/**
 * Shows a success toast for a non-empty QQ share result. Null and empty results are filtered out
 * earlier in BaseUiListener.onComplete.
 */
final class QqShareListener extends BaseUiListener {

    final Invate invate2;

    QqShareListener(Invate invate) {
        super(invate, (byte) 0);
        invate2 = invate;
    }

    @Override
    protected final void onJsonComplete(JSONObject paramJSONObject) {
        DebugUtils.logError("loginListener doComplete", "values =" + paramJSONObject);
        Toast.makeText(invate2.getActivity(), "QQ分享成功", 100).show();
    }

}
