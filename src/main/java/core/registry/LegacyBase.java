/*
 * Deprecated empty abstract class with no members to override.
 */
package core.registry;

@Deprecated
public abstract class LegacyBase {
}
