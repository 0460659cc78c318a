/*
 * Opens a WebSocket to Coinigy's SocketCluster endpoint during construction. Once the socket
 * opens, the listener sends a handshake and then an auth frame carrying the credentials. Each
 * frame is a JSON object with event, data and cid fields, numbered 1 and 2. Event and Method hold
 * event names and channel prefixes as string constants.
 */
package jalvatec.cryptofit.coinigy.websocket;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class CoinigyWebSocket {

    private final static String DEFAULT_WS_URL = "wss://sc-02.coinigy.com/socketcluster/";

    /**
     * Set from client.newWebSocket; the connection starts in the constructor, with no separate
     * connect call.
     */
    private WebSocket webSocket;

    /**
     * Filled with TICKER, binc, btc and usdt it gives TICKER-binc--btc--usdt: the first two parts
     * join with one dash, the rest with two.
     */
    String channelFormat = "%s-%s--%s--%s";     // TICKER-binc--btc--usdt


    public CoinigyWebSocket( CoinigyWebSocketCredentials credentials ) {
        this ( DEFAULT_WS_URL, credentials );
    }


    public CoinigyWebSocket( String socketUrl, CoinigyWebSocketCredentials credentials ) {

        // Each socket gets its own OkHttpClient; newWebSocket connects asynchronously and calls
        // the listener on OkHttp's threads.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url( socketUrl ).build();
        webSocket = client.newWebSocket( request, new CoinigyWebSocketListener( credentials ) );

    }


    public static class CoinigyWebSocketListener extends WebSocketListener {

        private final CoinigyWebSocketCredentials credentials;


        public CoinigyWebSocketListener( CoinigyWebSocketCredentials credentials ) {
            this.credentials = credentials;
        }


        // SocketCluster's handshake, then the sign-in with the credentials
        @Override
        public void onOpen( WebSocket webSocket, Response response ) {

            // The handshake carries an empty data object and goes first; distinct cid values 1 and
            // 2 tag the two frames so replies can be told apart.
            webSocket.send( message( "#handshake", new JsonObject(), 1 ) );
            // Gson writes the credentials by field name, so data becomes an object with apiKey and
            // apiSecret keys.
            webSocket.send( message( Event.AUTH, new Gson().toJsonTree( credentials ), 2 ) );

        }


        /**
         * Returns text like {"event":"auth","data":{...},"cid":2}; JsonObject keeps insertion
         * order, so the keys appear as event, data, cid.
         */
        private static String message( String event, JsonElement data, int cid ) {

            JsonObject message = new JsonObject();
            message.addProperty( "event", event );
            message.add( "data", data );
            message.addProperty( "cid", cid );
            return message.toString();

        }


    }


    /**
     * Names for the event field of frames; AUTH is the one sent when the socket opens.
     */
    interface Event {
        String AUTH = "auth";
        String CHANNELS = "channels";

        String EXCHANGES = "exchanges";

    }


    /**
     * Prefixes for the first slot of channelFormat, as TICKER in its example.
     */
    interface Method {

        String TRADE = "TRADE";
        String ORDER = "ORDER";
        String BLOCK = "BLOCK";
        String TICKER = "TICKER";

    }


}
