// Stand-in for the analytics SDK's script string value.
package measurement;

public final class StringValue implements Value {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public String asString() {
        return value;
    }
}
