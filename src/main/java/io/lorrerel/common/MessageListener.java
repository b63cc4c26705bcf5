/*
 * Callback that ChatClient calls with each parsed incoming chat message.
 */
package io.lorrerel.common;

public interface MessageListener {
    void onMessage(Message2 message);
}
