package app.lifecycle3;

/**
 * 标记
 */
public interface Marker {
}
