package co.weldania.core.types;

/**
 * A region (country, optionally a city) in which an anchor's profile is hidden.
 */
public class AnchorHideType {
    public String countryCode;
    public String city;

    public AnchorHideType(String countryCode, String city) {
        this.countryCode = countryCode;
        this.city = city;
    }
}
