package jalvatec.cryptofit.coinigy.websocket;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class CoinigyWebSocket {

    private final static String DEFAULT_WS_URL = "wss://sc-02.coinigy.com/socketcluster/";

    private WebSocket webSocket;

    String channelFormat = "%s-%s--%s--%s";     // TICKER-binc--btc--usdt


    public CoinigyWebSocket() {
        this ( DEFAULT_WS_URL );
    }


    public CoinigyWebSocket( String socketUrl ) {

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url( socketUrl ).build();
        webSocket = client.newWebSocket( request, new CoinigyWebSocketListener() );

    }


    public static class CoinigyWebSocketListener extends WebSocketListener {


    }


    interface Event {
        String AUTH = "auth";
        String CHANNELS = "channels";

        String EXCHANGES = "exchanges";

    }


    interface Method {

        String TRADE = "TRADE";
        String ORDER = "ORDER";
        String BLOCK = "BLOCK";
        String TRICKER = "TICKER";

    }


}
