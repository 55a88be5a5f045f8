/*
 * Interface that declares no members, so implementing it adds no behaviour.
 */
package download;

public interface Controller {
}
