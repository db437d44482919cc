// Stand-in for the ads SDK's per-request component.
package app.core;

public interface RequestComponent {
    AdLoadSession getSession();
}
