package com.telraria.sasaservice;

// A screen's end of the remote service: the service hands each answer to the callback whose
// getFilter() equals the filter the request was sent with.
interface IClientCallback {
    String getFilter();
    void onData(in byte[] data);
    void onError(String msg);
    void onResult(String msg);
}
