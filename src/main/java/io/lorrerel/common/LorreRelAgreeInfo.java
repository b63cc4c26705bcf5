/*
 * Holds three boolean agree flags, a GDPR status, an optional list of GDPR option items and an
 * emailVerified string, and converts them to and from JSON text. toJsonString writes the status
 * only when it is not the unset marker -1, and writes the list as one comma-joined string only
 * when it is non-null. The string constructor reads the same keys back, so toJsonString output can
 * be fed to it.
 */
package io.lorrerel.common;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelAgreeInfo {
    private boolean agree;
    private boolean agreePush;
    private boolean agreeNight;
    private int agreeGDPRStatus;
    private List<String> agreeGDPR; //GDPR option items
    private String emailVerified;

    //constructor
    public LorreRelAgreeInfo(boolean agree, boolean agreePush, boolean agreeNight, String emailVerified) {
        this.agree = agree;
        this.agreePush = agreePush;
        this.agreeNight = agreeNight;
        this.emailVerified = emailVerified;
        //-1: GDPR status not set
        this.agreeGDPRStatus = -1;
        this.agreeGDPR = null;
    }

    //getter
    public List<String> getAgreeGDPR() {
        // Returns the held list itself, so a caller's edits to it change what toJsonString writes.
        return this.agreeGDPR;
    }
    public int getAgreeGDPRStatus() { return this.agreeGDPRStatus; }
    public String getEmailVerified() { return this.emailVerified; }
    public boolean getAgree() { return this.agree; }
    public boolean getAgreeNight() { return this.agreeNight; }
    public boolean getAgreePush() { return this.agreePush; }


    //setter
    public void setAgree(boolean _agree) {
        this.agree = _agree;
    }

    /**
     * Keeps the caller's list by reference; passing null makes toJsonString omit the key again.
     */
    public void setAgreeGDPR(List<String> _agreeGDPR) {
        this.agreeGDPR = _agreeGDPR;
    }

    public void setAgreeGDPRStatus(int _agreeGDPRStatus) {
        this.agreeGDPRStatus = _agreeGDPRStatus;
    }

    public void setAgreeNight(boolean _agreeNight) {
        this.agreeNight = _agreeNight;
    }

    public void setAgreePush(boolean _agreePush) {
        this.agreePush = _agreePush;
    }

    public String toJsonString(){
        JSONObject jsonObject= new JSONObject();
        try {
            jsonObject.put("agree",this.agree);
            jsonObject.put("agreePush",this.agreePush);
            jsonObject.put("agreeNight",this.agreeNight);
            // Any status equal to -1, even one set explicitly, is left out of the JSON.
            if(this.agreeGDPRStatus != -1){
                jsonObject.put("agreeGDPRStatus",this.agreeGDPRStatus);
            }
            if(this.agreeGDPR != null) {
                // Joins the items with commas, e.g. [a, b] becomes "a,b"; an empty list becomes an
                // empty string, which the JSON constructor skips, so it reads back as null.
                jsonObject.put("agreeGDPR", TextUtils.join(",", this.agreeGDPR));
            }
            // Android's JSONObject.put removes the key for a null value, so a null emailVerified
            // is absent from the output.
            jsonObject.put("emailVerified", this.emailVerified);
        } catch (JSONException e) {
            // After a failure the error is logged and the keys already put are still returned.
            LorrerelLog.logError("LorreRelAgreeInfo toJSONString fail!",e);
        }
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        return "LorreRelAgreeInfo{" +
                "agree=" + agree +
                ", agreePush=" + agreePush +
                ", agreeNight=" + agreeNight +
                ", agreeGDPRStatus=" + agreeGDPRStatus +
                ", agreeGDPR=" + agreeGDPR +
                ", emailVerified=" + emailVerified +
                '}';
    }

    /**
     * Keys that are absent or empty leave their field at its default: false, -1 for the GDPR
     * status (unset, as in the other constructor) or null.
     */
    public LorreRelAgreeInfo(String agreesJson) throws JSONException {
        JSONObject agreesObj = new JSONObject(agreesJson);
        this.agreeGDPRStatus = -1;

        // key check
        if(!TextUtils.isEmpty(agreesObj.optString("agree"))) {
            setAgree(agreesObj.optBoolean("agree"));
        }
        if (!TextUtils.isEmpty(agreesObj.optString("agreePush"))) {
            //Push 키 있음
            setAgreePush(agreesObj.optBoolean("agreePush"));
        }

        if (!TextUtils.isEmpty(agreesObj.optString("agreeNight"))) {
            //Night 키 있음
            setAgreeNight(agreesObj.optBoolean("agreeNight"));
        }
        if (!TextUtils.isEmpty(agreesObj.optString("agreeGDPRStatus"))) {
            //agreeGDPRStatus 키 있음
            setAgreeGDPRStatus(agreesObj.optInt("agreeGDPRStatus", -1));
        }
        if (!TextUtils.isEmpty(agreesObj.optString("agreeGDPR"))) {
            //agreeGDPR 키 있음
            String agreeGDPRs = agreesObj.optString("agreeGDPR");
            // split drops trailing empty pieces, so "a,b," gives [a, b], and an item holding a
            // comma comes back as two; the ArrayList copy is growable, unlike the fixed-size
            // Arrays.asList view.
            String[] agreeGDPRsArray = agreeGDPRs.split(",");
            List<String> agreeGDPRList = new ArrayList<String>(Arrays.asList(agreeGDPRsArray));
            setAgreeGDPR(agreeGDPRList);
        }
        if (!TextUtils.isEmpty(agreesObj.optString("emailVerified"))) {
            //emailVerified 키 있음
            this.emailVerified = agreesObj.optString("emailVerified", "");
        }
    }
}
