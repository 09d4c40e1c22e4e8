// Stand-in for the QQ connect SDK (how the QQ side answers the app).
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
