package us.zoom.androidlib.util;

/**
 * The marker interface of every listener kept in a {@link ListenerList}.
 */
public interface IListener {
}
