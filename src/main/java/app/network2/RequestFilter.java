/*
 * Abstract filter that decides whether to accept a Request and transforms it into an object.
 */
package app.network2;

import requests.Request;

public abstract class RequestFilter {
    public abstract Object transform(Request value);

    public abstract boolean accept(Request value);

    public RequestFilter() {
    }
}
