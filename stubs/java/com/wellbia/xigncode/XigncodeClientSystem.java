/* Stand-in for the XIGNCODE3 anti-cheat's callback interface (see XigncodeClient). */
package com.wellbia.xigncode;

public class XigncodeClientSystem {

    public interface Callback {
        void OnHackDetected(int code, String message);

        void OnLog(String message);

        int SendPacket(byte[] packet);
    }
}
