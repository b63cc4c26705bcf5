/*
 * Holds a channel user's profile plus the LorreRel member id and token. Every string starts as ""
 * and the five-argument constructor overwrites only with non-empty values.
 */
package app.login;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class UserInfo {
    private String email = "";
    private String memberId = "";
    private String name = "";
    private String profileUrl = "";
    private String token = "";
    private String userId = "";
    private JSONObject kakaoRawData;

    public UserInfo() {
    }

    public String getEmail() {
        return this.email;
    }

    public JSONObject getKakaoRawData() {
        // Returns a new empty JSONObject while the field is null, so toString and callers never
        // get null.
        return this.kakaoRawData == null ? new JSONObject() : this.kakaoRawData;
    }

    @NonNull
    public String getMemberId() {
        return this.memberId;
    }

    @NonNull
    public String getToken() {
        return this.token;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getName() {
        return this.name;
    }

    public String getProfileUrl() {
        return this.profileUrl;
    }

    /**
     * ChannelManager calls this and setToken after login or linking; other fields keep the values
     * the channel supplied.
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "userinfo{memberid='" + this.memberId + '\'' + ", userid='" + this.userId + '\'' + ", name='" + this.name + '\'' + ", profileUrl='" + this.profileUrl + '\'' + ", token='" + this.token + '\'' + ", email='" + this.email + '\'' + ", kakaorawdata='" + getKakaoRawData().toString() + '\'' + '}';
    }

    /**
     * Example: new UserInfo("id1", null, "", "mail", null) keeps name, profileUrl and token as "",
     * because null and empty arguments are both skipped.
     */
    public UserInfo(String userId, String name, String profileUrl, String email, String token) {
        if (!TextUtils.isEmpty(userId)) {
            this.userId = userId;
        }
        if (!TextUtils.isEmpty(name)) {
            this.name = name;
        }
        if (!TextUtils.isEmpty(profileUrl)) {
            this.profileUrl = profileUrl;
        }
        if (!TextUtils.isEmpty(email)) {
            this.email = email;
        }
        if (!TextUtils.isEmpty(token)) {
            this.token = token;
        }
    }
}
