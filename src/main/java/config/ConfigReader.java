/*
 * Single lookup method for configuration readers: path and default in, string out.
 */
package config;

public interface ConfigReader {
    String getString(String path, String defaultValue);
}
