// Stands in for the Mobile Ads options (not served) that FlagsParcel copies: three flags.
package ads;

public final class FlagOptions {
    public boolean flagOne;
    public boolean flagTwo;
    public boolean flagThree;
}
