/*
 * Carries the ids attached to a purchase and converts them to and from a string joined by #p&; it
 * also writes the first four to JSON. Fields start null, but the getters turn null into an empty
 * string, so serialize, writeTo and toJsonString never handle null values.
 */
package io.lorrerel.common;

import android.text.TextUtils;

import org.json.JSONObject;

public class PurchaseExtraData {
    private String uniqueId;
    private String serverId;
    private String playerId;
    private String etc;
    private String orderId;

    /**
     * #p& contains no regex metacharacters, so split matches it literally. Trailing empty pieces
     * are dropped and any piece past the fifth is ignored. For example, u1#p&s1#p&pl1 gives u1, s1
     * and pl1 and leaves etc and orderId null; null or empty input leaves every field null.
     */
    public PurchaseExtraData(String data) {
        if (TextUtils.isEmpty(data)) {
            LorrerelLog.logDebug("sharedData is empty!");
            return;
        }

        try {
            String[] detachedData = data.split("#p&");
            for (int i = 0; i < detachedData.length; i++) {
                switch (i) {
                    case 0:
                        uniqueId = detachedData[i];
                        break;
                    case 1:
                        serverId = detachedData[i];
                        break;
                    case 2:
                        playerId = detachedData[i];
                        break;
                    case 3:
                        etc = detachedData[i];
                        break;
                    case 4:
                        orderId = detachedData[i];
                        break;
                }
            }

            LorrerelLog.logInfo("detached data - " + uniqueId + ", " + serverId + ", " + playerId + ", " + etc + ", " + orderId);
        } catch (Exception e) {
            LorrerelLog.logError("LorreRelPurchaseExtraBuilder constructor error! -" + data, e);
        }
    }

    /**
     * orderId stays null here until setOrderId is called.
     */
    public PurchaseExtraData(String uniqueId, String serverId, String playerId, String etc) {
        this.uniqueId = uniqueId;
        this.serverId = serverId;
        this.playerId = playerId;
        this.etc = etc;
    }

    /**
     * Adds four keys to the given object and returns it, leaving orderId out. A null argument
     * fails inside the try, gets logged, and null is returned.
     */
    public JSONObject writeTo(JSONObject json) {
        try {
            json.put("unique_id", getUniqueId());
            json.put("server_id", getServerId());
            json.put("player_id", getPlayerId());
            json.put("etc", getEtc());
        } catch (Exception e) {
            LorrerelLog.logError("toJSONString error!", e);
        }

        return json;
    }

    /**
     * If uniqueId is the only non-empty value among the first four, it is returned alone. orderId
     * is not part of that test, so u1 with only orderId o1 set gives u1. Otherwise all five values
     * are joined: u1, s1 and three empty values give u1#p&s1#p&#p&#p&, and the string constructor
     * parses this back to u1 and s1.
     */
    public String serialize() {
        String join = "";
        if (!TextUtils.isEmpty(getUniqueId()) &&
                TextUtils.isEmpty(getServerId()) &&
                TextUtils.isEmpty(getPlayerId()) &&
                TextUtils.isEmpty(getEtc())) {
            join = getUniqueId();
        } else {
            try {
                join = TextUtils.join("#p&", new String[]{
                        getUniqueId(),
                        getServerId(),
                        getPlayerId(),
                        getEtc(),
                        getOrderId()
                });
            } catch (Exception e) {
                LorrerelLog.logError("join exception", e);

                // The fallback builds the same five-part string by plain concatenation.
                join = getUniqueId() + "#p&" +
                        getServerId() + "#p&" +
                        getPlayerId() + "#p&" +
                        getEtc() + "#p&" +
                        getOrderId();
            }
        }

        return join;
    }


    public String getEtc() {
        return etc != null ? etc : "";
    }

    public String getPlayerId() {
        return playerId != null ? playerId : "";
    }

    public String getServerId() {
        return serverId != null ? serverId : "";
    }

    public String getUniqueId() {
        return uniqueId != null ? uniqueId : "";
    }

    public String getOrderId() {
        return orderId != null ? orderId : "";
    }

    public PurchaseExtraData setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    /**
     * Writes the same four keys as writeTo, but into a new object.
     */
    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("unique_id", getUniqueId());
            json.put("server_id", getServerId());
            json.put("player_id", getPlayerId());
            json.put("etc", getEtc());
        } catch (Exception e) {
            LorrerelLog.logError("toJSONString error!", e);
        }

        return json.toString();
    }
}
