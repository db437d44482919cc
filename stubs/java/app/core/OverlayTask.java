// Stand-in for the ads SDK's overlay task of an OMID session.
package app.core;

public class OverlayTask implements Runnable {
    public OverlayTask(OmidAdSessionHolder holder) {
    }

    @Override
    public void run() {
    }
}
