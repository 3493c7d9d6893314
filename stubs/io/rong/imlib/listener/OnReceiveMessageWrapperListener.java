// Stand-in for RongCloud IMLib 5 (io.rong.imlib.listener.OnReceiveMessageWrapperListener), own code.
package io.rong.imlib.listener;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;

public abstract class OnReceiveMessageWrapperListener {
    public abstract void onReceivedMessage(Message message, ReceivedProfile profile);
}
