package jalvatec.cryptofit.coinigy.model;

public class CoinigyKeys {

    /**
     * Name of the top-level field that wraps the payload in Coinigy replies.
     */
    public static final String KEY_DATA = "data";       // {"data":....}

}
