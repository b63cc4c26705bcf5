/*
 * Stand-in for the Facebook SDK's FacebookCallback, under the member names the code calls:
 * a = onSuccess, b = onError, c = onCancel.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void a(RESULT result);

    void b(FacebookException error);

    void c();
}
