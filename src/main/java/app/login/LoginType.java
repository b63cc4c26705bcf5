/*
 * Login providers. Ordinal order sets each channel's request code (ordinal + 39720), so reordering
 * changes those codes.
 */
package app.login;

public enum LoginType {
    NONE,
    GOOGLE,
    GOOGLEPLAY,
    FACEBOOK,
    NAVER,
    TWITTER,
    LINE,
    GUEST,
    THIRDPARTYSDK,
    APPLE,
    KAKAO
}
