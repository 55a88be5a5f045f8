package requests;

/**
 * The request that app/network2/RequestFilter accepts and transforms; the filter calls none of
 * its members.
 */
public class Request {
}
