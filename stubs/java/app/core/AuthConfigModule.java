// Stand-in for the ads SDK's auth config module.
package app.core;

public class AuthConfigModule {
    public AuthConfig config;
}
