/*
 * Class with no fields that ChatClient uses as the Gson target type for each incoming chat
 * message.
 */
package io.lorrerel.common;

public class Message2 {
}
