package com.telraria.sasaservice;

import com.telraria.sasaservice.IClientCallback;

// The app's network service: posts a request's JSON to the server URL of its code and answers
// the registered callback whose filter matches.
interface IRemoteService {
    void sendRequest(int code, String json, String filter);
    void registerCallback(IClientCallback callback);
    void unregisterCallback(IClientCallback callback);
}
