// Stand-in for the media player's audio sink (the condition its release opens).
package app.core;

import android.os.ConditionVariable;

public class DefaultAudioSink {
    public final ConditionVariable releasedCondition = new ConditionVariable();
}
