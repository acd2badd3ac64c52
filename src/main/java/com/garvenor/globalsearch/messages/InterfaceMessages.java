/*
 * Callback pair through which MyMessagesManager reports the start and the result of an
 * asynchronous message load.
 */
package com.garvenor.globalsearch.messages;

import java.util.ArrayList;

public interface InterfaceMessages {

    void onLoadStarted();
    void onMessagesLoaded(ArrayList<ModelMessage> messages);
}
