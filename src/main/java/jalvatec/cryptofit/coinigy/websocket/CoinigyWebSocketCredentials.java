/*
 * Carries the API key and secret that the socket listener serializes with Gson as the auth message
 * data.
 */
package jalvatec.cryptofit.coinigy.websocket;

public class CoinigyWebSocketCredentials {

    private String apiKey;
    private String apiSecret;


    public CoinigyWebSocketCredentials( String apiKey, String apiSecret ) {

        this.apiKey = apiKey;
        this.apiSecret = apiSecret;

    }

}
