// Stand-in for Facebook's LoginResult: never produced, since no login can complete here.
package com.facebook.login;

public final class LoginResult {
}
