/*
 * Holds a value plus a start/end pair; setRange overwrites the pair with its start and end
 * arguments and returns the held value unchanged, while getValue reads it under the instance lock.
 */
package app.core;

public class ValueHolder<T>
{
    public final MutablePair<T> pair = new MutablePair<>();
    public T value = null;

    public ValueHolder(T inputValue)
    {
        value = inputValue;
    }

    public final T setRange(float startFrame, float endFrame, T start, T end, float linearProgress, float interpolatedProgress, float overallProgress)
    {
        pair.first = start;
        pair.second = end;
        return value;
    }

    public final synchronized T getValue()
    {
        return value;
    }
}
