package app.core;

public class ValueHolder<T>
{
    public final MutablePair<T> pair = new MutablePair<>();
    public T value = null;

    public ValueHolder(T inputValue)
    {
        value = inputValue;
    }

    public final T setRange(float unusedFloat1, float unusedFloat2, T start, T end, float unusedFloat3, float unusedFloat4, float unusedFloat5)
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
