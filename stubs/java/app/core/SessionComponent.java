// Stand-in for the ads SDK's session component.
package app.core;

public class SessionComponent {
    public InstanceProvider<Session> sessionProvider;
}
