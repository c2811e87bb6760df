// Stand-in for the serialization library's serializer; no caller here serializes, so it has no members.
package serialization;

public interface SerializationStrategy {
}
