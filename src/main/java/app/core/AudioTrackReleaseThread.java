/*
 * Background thread that flushes and then releases an AudioTrack. It opens the owner's
 * releasedCondition in a finally block, so anything waiting on that condition is unblocked even if
 * flush or release throws.
 */
package app.core;

import android.media.AudioTrack;

public final class AudioTrackReleaseThread extends Thread {
  public final DefaultAudioSink playbackOwner;
  public final AudioTrack track;

  public AudioTrackReleaseThread(DefaultAudioSink playbackOwner, AudioTrack track) {
    super("ExoPlayer:AudioTrackReleaseThread");
    this.playbackOwner = playbackOwner;
    this.track = track;
  }

  @Override
  public void run() {
    try {
      track.flush();
      track.release();
    } finally {
      playbackOwner.releasedCondition.open();
    }
  }
}
