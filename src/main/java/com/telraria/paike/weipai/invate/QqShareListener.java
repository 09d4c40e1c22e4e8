/*
 * QQ share callback for Invate. BaseUiListener filters out null and empty results; a non-empty one
 * is logged here and reported with a success toast.
 */
package com.telraria.paike.weipai.invate;

import android.widget.Toast;

import com.telraria.paike.util.DebugUtils;

import org.json.JSONObject;

final class QqShareListener extends BaseUiListener {

    final Invate fragment;

    QqShareListener(Invate invate) {
        super(invate, (byte) 0);
        fragment = invate;
    }

    @Override
    protected final void onJsonComplete(JSONObject result) {
        DebugUtils.logError("loginListener doComplete", "values =" + result);
        Toast.makeText(fragment.getActivity(), "QQ分享成功", 100).show();
    }

}
