package network;

/** The app's Retrofit client (api.ApiClient) under the name the sign-in code sender reads it by. */
public final class ApiClient {
    public static final api.ApiClient instance = api.ApiClient.instance;
}
