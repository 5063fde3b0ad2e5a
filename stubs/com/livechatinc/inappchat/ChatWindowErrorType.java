// Stand-in for the LiveChat in-app chat library (com.livechatinc.inappchat; no registry serves it):
// where a chat window error came from, as handed to ChatWindowView.ChatWindowEventsListener.onError.
package com.livechatinc.inappchat;

public enum ChatWindowErrorType {
    WebViewClient,
    WebViewConsole,
    InitialConfiguration,
    NoNetworkConnection
}
