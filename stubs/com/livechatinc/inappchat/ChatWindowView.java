// Stand-in for the LiveChat in-app chat library (com.livechatinc.inappchat; no registry serves it).
// The app only implements the chat window's events listener (CustomerCareActivity, HelpFragment);
// no chat window is shown, so nothing calls the listener. Customer chat is a sign-in service of
// LiveChat's and is not rebuilt.
package com.livechatinc.inappchat;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ChatWindowView extends FrameLayout {

    public ChatWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Events of a chat window. */
    public interface ChatWindowEventsListener {
        /** The chat window was set up. */
        void onWindowInitialized();

        /** A new message arrived. */
        void onNewMessage();

        void onChatWindowVisibilityChanged(boolean visible);

        /** The chat wants a file picked; the listener starts the intent for a result. */
        void onStartFilePickerActivity(Intent intent);

        void onError(ChatWindowErrorType errorType, int errorCode);
    }
}
