/*
 * Holds the exchanges response: two base URLs plus the list of exchanges under data. Extending the
 * error response lets one parse also pick up err_num and err_msg when the server sends them.
 */
package jalvatec.cryptofit.coinigy.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jalvatec.cryptofit.coinigy.model.CoinigyExchange;

public class CoinigyExchangeListResponse extends CoinigyErrorResponse {

    @SerializedName( "BaseLinkUrl" )
    private String baseLinkUrl;

    @SerializedName( "BaseImageUrl" )
    private String baseImageUrl;

    private List<CoinigyExchange> data;


    public String getBaseLinkUrl() {
        return baseLinkUrl;
    }

    public String getBaseImageUrl() {
        return baseImageUrl;
    }

    public List<CoinigyExchange> getData() {
        return data;
    }

}
